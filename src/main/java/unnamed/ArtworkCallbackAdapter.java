/*
 * Receives the download callback started by BannerProgramLogoLoader and posts BannerLogoSwitchTask
 * with runOnUiThread, so the view changes run on the UI thread; the bitmap itself is not used.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meldario.paycloud.modules.ArtworkDownloadCallback;

class ArtworkCallbackAdapter implements ArtworkDownloadCallback {
	final BannerProgramLogoLoader owner;

	ArtworkCallbackAdapter(BannerProgramLogoLoader bannerProgramLogoLoader) {
		this.owner = bannerProgramLogoLoader;
	}

	@Override
	public void onArtworkDownloaded(Bitmap bm) {
		owner.banner.activity
				.runOnUiThread(new BannerLogoSwitchTask(this));
	}

}
