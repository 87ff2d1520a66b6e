/*
 * Runnable that reloads the user on the social wallet screen, using the activity held by the
 * update listener that created it.
 */
package unnamed;

import com.meldario.paycloud.activities.social.SocialWalletActivity;

class SocialWalletRefreshRunnable implements Runnable
{
	final SocialWalletUpdateUserListener owner;
	
	SocialWalletRefreshRunnable (SocialWalletUpdateUserListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		SocialWalletActivity.accessLoadUser(owner.activity);
	}
}
