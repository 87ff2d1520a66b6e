/*
 * Runnable that hands the downloaded bitmap and the callback's image view to that callback's
 * artwork manager, showing it as square artwork.
 */
package unnamed;

import android.graphics.Bitmap;

class SocialWalletFriendsArtworkRunnable implements Runnable
{
	final SocialWalletFriendsArtworkCallback owner;
	final Bitmap bitmap;
	
	SocialWalletFriendsArtworkRunnable(SocialWalletFriendsArtworkCallback owner, Bitmap bitmap)
	{
		super();
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		owner.manager.setSquareArtwork(bitmap, owner.view);
	}
}
