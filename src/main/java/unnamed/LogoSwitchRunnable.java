/*
 * Swaps the banner's title out of the artwork layout for the banner image and logs it. Unlike
 * BannerLogoSwitcher2, it leaves the image background unchanged. It runs on the UI thread, as
 * LogoDownloadCallback arranges.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meldario.paycloud.modules.LoggingManager;

class LogoSwitchRunnable implements Runnable
{
	final LogoDownloadCallback parent;

	LogoSwitchRunnable(LogoDownloadCallback parent)
	{
		this.parent = parent;
	}

	public void run()
	{
		parent.banner.artworkLayout.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		params.addRule(13);
		parent.banner.artworkLayout.addView(parent.banner.bannerImage, params);
		LoggingManager.logDebug("switched from banner_title to program_logo");
	}
}
