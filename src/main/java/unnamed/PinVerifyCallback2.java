/*
 * Verifies the stored PIN before replacing it. The profile prompt passes the entered PIN to
 * checkPin. A match saves the new PIN, ticks the require-PIN checkbox and posts a preference
 * refresh to the UI thread. A mismatch shows an alert whose OK button prompts again with this same
 * callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;

class PinVerifyCallback2 implements PinCallback {
    final PinConfirmClickListener owner;
    final String pin;
    final String expectedPin;
    final PinCallback callback;

    PinVerifyCallback2(PinConfirmClickListener owner, String pin, String expectedPin) {
        this.owner = owner;
        this.pin = pin;
        this.expectedPin = expectedPin;
        // The callback field points to this object, so PinRetryDismissListener can reuse it for
        // the next prompt.
        this.callback = this;
    }

    @Override
    public void onSuccess() {
        PaycloudApplication.getInstance().infoManager.setPin(pin);
        CheckBoxPreference pinPreference = (CheckBoxPreference) owner.profileActivity.findPreference("require_pin_preference");
        pinPreference.setChecked(true);
        owner.profileActivity.activity.runOnUiThread(new ProfileRefreshRunnable2(this));
    }

    public void showMismatchError() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.profileActivity.activity);
        dialogBuilder.setMessage(R.string.pin_nomatch);
        dialogBuilder.setNegativeButton(R.string.button_ok, new PinRetryDismissListener(this));
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    @Override
    public void checkPin(String providedPin) {
        // PinConfirmClickListener only builds this with a non-empty expectedPin, and a null
        // providedPin simply counts as a mismatch.
        if (expectedPin.equals(providedPin)) {
            onSuccess();
        } else {
            showMismatchError();
        }
    }
}
