/*
 * Handles confirming a new PIN on the profile screen. Both fields must match and be exactly 4
 * characters long. If a PIN is already stored, the user must first enter it through a verify
 * callback; otherwise the new PIN is saved at once, an enable event is tracked and the require-PIN
 * checkbox is ticked on the UI thread. Every path ends by removing dialog 6.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ProfileActivity;

public class PinConfirmClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity profileActivity;
    final EditText pinField;
    final EditText confirmField;

    public PinConfirmClickListener(ProfileActivity activity, EditText pinField, EditText confirmField) {
        this.profileActivity = activity;
        this.pinField = pinField;
        this.confirmField = confirmField;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pin = pinField.getText().toString();
        String confirm = confirmField.getText().toString();

        // The raw texts are compared here, whereas PinMatchWatcher compares digits only, so the
        // icon can show a match while this check fails.
        if (pin.equals(confirm)) {
            // Length is checked only after equality, so "12"/"12" gets the length alert while
            // "1234"/"1235" gets the mismatch alert.
            if (confirm.length() != 4) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(profileActivity.activity);
                dialogBuilder.setMessage(R.string.pin_length);
                dialogBuilder.setNegativeButton(R.string.button_ok, new PinLengthDismissListener(this));
                AlertDialog alert = dialogBuilder.create();

                alert.show();
            } else {

                String previous = PaycloudApplication.getInstance().infoManager.getPin();

                // A null or empty stored PIN counts as none, so no verification is asked for.
                if (previous != null && previous.length() > 0) {
                    // The new PIN is saved only after the user re-enters the stored one;
                    // PinVerifyCallback2 does the comparison.
                    PinVerifyCallback2 callback = new PinVerifyCallback2(this, confirm, previous);
                    ProfileActivity.accessPromptNumericPin(profileActivity, callback);
                } else {
                    PaycloudApplication.getInstance().infoManager.setPin(confirm);
                    ProfileActivity.accessTrackEvent(profileActivity, "ENABLE_PIN");
                    profileActivity.activity.runOnUiThread(new PinEnableRunnable(this));
                }
            }
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(profileActivity.activity);
            dialogBuilder.setMessage(R.string.pin_mismatch);
            dialogBuilder.setNegativeButton(R.string.button_ok, new PinMismatchDismissListener(this));
            AlertDialog alert = dialogBuilder.create();

            alert.show();
        }

        // This runs after either alert is shown, so the PIN dialog is dropped even when the input
        // was rejected.
        profileActivity.removeDialog(6);
    }
}
