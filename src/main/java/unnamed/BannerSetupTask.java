/*
 * Rebuilds a banner from scratch: clears its root layout, creates the artwork container and the
 * banner image, and places a themed title view inside the container. The image is created but not
 * added here. The logo-switch runnables later swap it in for the title.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.views.cardview.components.ProgramBanner;
import com.meldario.paycloud.views.theme.Theme;

public class BannerSetupTask implements Runnable
{
	final ProgramBanner banner;

	public BannerSetupTask(ProgramBanner banner)
	{
		this.banner = banner;
	}

	public void run()
	{
		banner.self.removeAllViews();
		banner.self.setMinimumHeight(80);
		banner.self.setOrientation(1);

		// Must exist before the title is added to it and before it is added to the root at the
		// end.
		banner.artworkLayout = new BannerImageContainer(this, banner.context);

		banner.bannerImage = new ImageView(banner.context);
		banner.bannerImage.setAdjustViewBounds(true);
		banner.bannerImage.setPadding(10, 20, 10, 20);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.gravity = 1;

		banner.titleView = new TextView(banner.context);
		banner.titleView.setGravity(17);
		banner.titleView.setTextSize(Theme.titleTextSize);
		banner.titleView.setTypeface(Theme.titleTypeface);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
		params2.addRule(13);
		banner.artworkLayout.addView(banner.titleView, params2);

		banner.self.addView(banner.artworkLayout, params);
	}
}
