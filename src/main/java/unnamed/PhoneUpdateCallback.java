package unnamed;

import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;

/**
 * Carries a new phone number through the password prompt and then the update request, and
 * refreshes the screen once the update succeeds.
 */
class PhoneUpdateCallback implements PinCallback
{
	final PhoneChangeListener owner;
	final Object			       value;
	final PinCallback            callback;
	
	PhoneUpdateCallback(PhoneChangeListener owner, final Object value)
	{
		// The callback refers to this object, so the update's result comes back to its own
		// onSuccess.
		this.callback = (PinCallback) this;
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void onSuccess()
	{
		final ProfileActivity activity = this.owner.activity;
		// The summary runnable is posted to the UI thread because preference views must be changed
		// there.
		activity.activity.runOnUiThread(new PhoneSummaryUpdater(this));
	}

	@Override
	public void checkPin(String pin)
	{
		PaycloudUser update = this.owner.activity.user.copy();
		update.phone = this.value.toString();
		// The entered password goes in oldPassword next to the new phone.
		update.oldPassword = pin;
		ProfileActivity.accessUpdateUser(this.owner.activity, update, this.callback);
	}
}
