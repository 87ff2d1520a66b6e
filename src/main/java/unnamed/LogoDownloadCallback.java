/*
 * When banner artwork finishes downloading, posts a LogoSwitchRunnable to the banner's activity so
 * the view swap runs on the UI thread; the bitmap itself is not used here.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meldario.paycloud.modules.ArtworkDownloadCallback;
import com.meldario.paycloud.views.cardview.components.ProgramBanner;

public class LogoDownloadCallback implements ArtworkDownloadCallback
{
	final ProgramBanner banner;

	public LogoDownloadCallback(ProgramBanner banner)
	{
		this.banner = banner;
	}

	public void onArtworkDownloaded(Bitmap bitmap)
	{
		banner.activity.runOnUiThread(new LogoSwitchRunnable(this));
	}
}
