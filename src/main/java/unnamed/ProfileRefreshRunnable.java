/*
 * Runs on the UI thread after a password update succeeds and reruns the activity's password setup.
 */
package unnamed;

import com.meldario.paycloud.activities.home.ProfileActivity;

class ProfileRefreshRunnable implements Runnable
{
	final ProfileFieldUpdateCallback owner;
	
	ProfileRefreshRunnable(ProfileFieldUpdateCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		ProfileActivity.accessSetupPassword(this.owner.activity);
	}
}
