/*
 * Clears the banner's artwork layout, adds the banner image in its place, logs the switch and sets
 * the image background to a themed drawable.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.cardview.components.ProgramBanner;
import com.meldario.paycloud.views.theme.Theme;

public class BannerLogoSwitcher2 implements Runnable
{
	final ProgramBanner banner;

	public BannerLogoSwitcher2(ProgramBanner banner)
	{
		this.banner = banner;
	}

	public void run()
	{
		// Clearing first drops the title view that BannerSetupTask put there, so only the image
		// remains.
		banner.artworkLayout.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		params.addRule(13);
		banner.artworkLayout.addView(banner.bannerImage, params);
		LoggingManager.logDebug("switched from banner_title to program_logo");
		banner.bannerImage.setBackgroundResource(Theme.getDrawableResource(banner.activity, 15));
	}
}
