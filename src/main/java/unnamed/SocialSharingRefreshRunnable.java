/*
 * Runnable that reloads the user into the social sharing settings screen, using the activity held
 * by the update listener that created it.
 */
package unnamed;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

class SocialSharingRefreshRunnable implements Runnable
{
	final SocialSharingUpdateUserListener2 owner;

	SocialSharingRefreshRunnable(SocialSharingUpdateUserListener2 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		SocialSharingSettingsActivity.accessLoadUser(owner.activity);
	}
}
