/*
 * Runnable that hands the downloaded bitmap and the callback's image view to the callback's
 * artwork manager as square artwork.
 */
package unnamed;

import android.graphics.Bitmap;

class SocialWalletArtworkRunnable implements Runnable
{
	final SocialWalletArtworkCallback owner;
	final Bitmap bitmap;
	
	SocialWalletArtworkRunnable(SocialWalletArtworkCallback owner, Bitmap bitmap)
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
