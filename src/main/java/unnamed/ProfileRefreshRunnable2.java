/*
 * UI-thread step after a replaced PIN is verified, asking the profile screen to set up its PIN
 * preference again.
 */
package unnamed;

import com.meldario.paycloud.activities.home.ProfileActivity;

class ProfileRefreshRunnable2 implements Runnable {
    final PinVerifyCallback2 owner;

    ProfileRefreshRunnable2(PinVerifyCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProfileActivity.accessSetupPinPreference(owner.owner.profileActivity);
    }
}
