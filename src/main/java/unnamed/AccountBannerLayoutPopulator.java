/*
 * Builds the skeleton of an account banner as a horizontal row: a title container holding a
 * centred title text view, followed by a logo container. It only creates and places views. The
 * title text, the logo image and the logo container's contents are set later by
 * AccountBannerUpdater and the logo runnables, which rely on topRow, bottomRow, logoView and
 * titleView already existing.
 */
package unnamed;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.views.cardview.components.AccountBanner;
import com.meldario.paycloud.views.theme.Theme;

/**
 * A runnable for populating an account banner's layout.
 */
public class AccountBannerLayoutPopulator implements Runnable {
	final AccountBanner banner;

	public AccountBannerLayoutPopulator(AccountBanner ab) {
		this.banner = ab;
	}

	public void run() {
		banner.self.removeAllViews();

		banner.self.setOrientation(LinearLayout.HORIZONTAL);

		// The title container sizes itself to half the offered width (see BannerTitleContainer),
		// and the logo container, added second with fill-parent width, takes what is left.
		banner.topRow = new BannerTitleContainer(this, banner.context);
		banner.bottomRow = new BannerLogoContainer(this, banner.context);
		banner.self.logoView = new ImageView(banner.context);
		// The logo view is created here but not attached; the logo runnables later put it into
		// topRow in place of the title.
		banner.logoView.setPadding(10,20,10,20);
		banner.self.titleView = new TextView(banner.context);

		banner.logoView.setAdjustViewBounds(true);
		banner.titleView.setGravity(Gravity.CENTER);
		banner.titleView.setTextSize(Theme.titleTextSize);
		banner.titleView.setTypeface(Theme.titleTypeface);
		banner.topRow.addView(banner.titleView, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		banner.self.addView(banner.topRow, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		banner.self.addView(banner.bottomRow, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

	}
}
