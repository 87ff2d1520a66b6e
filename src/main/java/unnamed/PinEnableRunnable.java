/*
 * UI-thread step after a first PIN is set. It ticks the require-PIN checkbox and has the profile
 * screen set up its PIN preference again; the cast expects that key to hold a CheckBoxPreference.
 */
package unnamed;

import android.preference.CheckBoxPreference;

import com.meldario.paycloud.activities.home.ProfileActivity;

class PinEnableRunnable implements Runnable {
    final PinConfirmClickListener owner;

    PinEnableRunnable(PinConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CheckBoxPreference pinPreference = (CheckBoxPreference) owner.profileActivity.findPreference("require_pin_preference");
        pinPreference.setChecked(true);
        ProfileActivity.accessSetupPinPreference(owner.profileActivity);
    }
}
