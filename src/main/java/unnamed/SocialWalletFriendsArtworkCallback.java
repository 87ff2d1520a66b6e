/*
 * Receives downloaded artwork for the friends offers screen. It moves the image update onto the UI
 * thread, where the artwork manager draws the bitmap as square artwork into the bound view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meldario.paycloud.activities.social.SocialWalletFriendsOffersActivity;
import com.meldario.paycloud.modules.ArtworkDownloadCallback;
import com.meldario.paycloud.modules.ArtworkManager;

public class SocialWalletFriendsArtworkCallback implements ArtworkDownloadCallback
{
	final SocialWalletFriendsOffersActivity activity;
	final ArtworkManager manager;
	final ImageView view;
	
	public SocialWalletFriendsArtworkCallback(SocialWalletFriendsOffersActivity activity, ArtworkManager manager, ImageView view)
	{
		super();
		this.activity = activity;
		this.manager = manager;
		this.view = view;
	}

	@Override
	public void onArtworkDownloaded(Bitmap artwork)
	{
		// runOnUiThread runs the update immediately when already on the UI thread and queues it
		// otherwise.
		activity.runOnUiThread(new SocialWalletFriendsArtworkRunnable(this, artwork));
	}
}
