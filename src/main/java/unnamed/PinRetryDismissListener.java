/*
 * OK handler for the wrong-PIN alert. It dismisses the alert and prompts for the current PIN again
 * with the same verify callback, so the user can retry with no limit on attempts.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

class PinRetryDismissListener implements DialogInterface.OnClickListener {
    final PinVerifyCallback2 owner;

    PinRetryDismissListener(PinVerifyCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ProfileActivity.accessPromptNumericPin(owner.owner.profileActivity, owner.callback);
    }
}
