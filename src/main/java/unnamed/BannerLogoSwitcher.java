package unnamed;

import android.widget.RelativeLayout;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.cardview.components.AccountBanner;
import com.meldario.paycloud.views.theme.Theme;

/**
 * Swaps the banner's title for its logo view in topRow, in the same way as BannerLogoSwitchTask.
 * It then sets the logo image from a theme drawable resource instead of using downloaded artwork,
 * so it needs no download callback.
 */
public class BannerLogoSwitcher implements Runnable {

	final AccountBanner banner;
	
	public BannerLogoSwitcher(AccountBanner ab) {
		this.banner = ab;
	}

	public void run() {
		// Clearing the row first leaves the logo as topRow's only child.
		banner.topRow.removeAllViews();
		RelativeLayout.LayoutParams logoParamsRl;
		logoParamsRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		logoParamsRl.addRule(RelativeLayout.CENTER_IN_PARENT);
		banner.topRow.addView(banner.logoView, logoParamsRl);
		LoggingManager.logDebug("switched from banner_title to program_logo");
		banner.logoView.setImageResource(Theme.getDrawableResource( banner.activity, 15));
	}

}
