/*
 * Runs on the UI thread once the program artwork has downloaded. It replaces whatever is in the
 * banner's topRow, normally the title text, with the logo view, centred and filling the row. It
 * reaches the banner through its adapter and then through that adapter's loader.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meldario.paycloud.modules.LoggingManager;

class BannerLogoSwitchTask implements Runnable {
	final ArtworkCallbackAdapter owner;

	BannerLogoSwitchTask(ArtworkCallbackAdapter artworkCallbackAdapter) {
		this.owner = artworkCallbackAdapter;
	}

	@Override
	public void run() {
		owner.owner.banner.topRow.removeAllViews();
		RelativeLayout.LayoutParams logoParamsRl;
		logoParamsRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		logoParamsRl.addRule(RelativeLayout.CENTER_IN_PARENT);
		owner.owner.banner.topRow.addView(owner.owner.banner.logoView, logoParamsRl);
		LoggingManager.logDebug("switched from banner_title to program_logo");
	}
}
