/*
 * Checks a PIN typed into the numeric prompt against the PIN read when the toggle was tapped. A
 * match tracks PIN_CORRECT, stores an empty PIN and unchecks the preference. A mismatch tracks
 * PIN_INCORRECT and shows an error alert with a dismiss button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ProfileActivity;

class PinVerifyCallback implements PinCallback
{
	final PinToggleListener owner;
	final String	            pin;
	
	PinVerifyCallback(PinToggleListener owner, final String checkAgainst)
	{
		this.owner = owner;
		this.pin = checkAgainst;
	}

	@Override
	public void checkPin(String attempted)
	{
		// The stored pin is never null here, because PinToggleListener builds this only for a
		// four-character PIN. A null attempt simply fails the equals check.
		if(this.pin.equals(attempted))
		{
			this.onSuccess();
		}
		else
		{
			this.showPinError();
		}
	}

	@Override
	public void onSuccess()
	{
		ProfileActivity.accessTrackEvent(this.owner.activity, "PIN_CORRECT");
		// After this the stored PIN has length 0, which PinToggleListener reads as no PIN set.
		PaycloudApplication.getInstance().infoManager.setPin("");
		this.owner.preference.setChecked(false);
	}
	
	public void showPinError()
	{
		ProfileActivity.accessTrackEvent(this.owner.activity, "PIN_INCORRECT");
		AlertDialog.Builder alert = new AlertDialog.Builder(this.owner.activity.activity);
		alert.setMessage(R.string.profile_activity_pin_error);
		DialogInterface.OnClickListener dismissListener = new PinIncorrectDismissListener(this);
		alert.setNegativeButton(R.string.profile_activity_dismiss, dismissListener);
		alert.create().show();
	}
}
