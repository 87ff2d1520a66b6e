/*
 * Sends a password change once the current password has been entered. checkPin copies the user,
 * sets the new password and the old one, and passes itself as the update callback. On success it
 * posts ProfileRefreshRunnable to the UI thread.
 */
package unnamed;

import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;

public class ProfileFieldUpdateCallback implements PinCallback
{
	final ProfileActivity	activity;
	final String			value;
	final PinCallback       callback;
	
	public ProfileFieldUpdateCallback(ProfileActivity activity, final String value)
	{
		// The callback is this same object, so the update result returns to its own onSuccess.
		this.callback = (PinCallback) this;
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onSuccess()
	{
		this.activity.activity.runOnUiThread(new ProfileRefreshRunnable(this));
	}

	@Override
	public void checkPin(String pin)
	{
		PaycloudUser update = this.activity.user.copy();
		update.password = this.value;
		update.oldPassword = pin;
		ProfileActivity.accessUpdateUser(this.activity, update, this.callback);
	}
}
