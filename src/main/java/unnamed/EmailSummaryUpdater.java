/*
 * Posted to the UI thread after an email update succeeds; it shows the user's email as the summary
 * and reruns the activity's email setup.
 */
package unnamed;

import com.meldario.paycloud.activities.home.ProfileActivity;

class EmailSummaryUpdater implements Runnable
{
	final EmailUpdateCallback owner;
	
	EmailSummaryUpdater(EmailUpdateCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		this.owner.owner.preference.setSummary(this.owner.owner.activity.user.email);
		ProfileActivity.accessSetupEmail(this.owner.owner.activity);
	}
}
