/*
 * Handles a dialog button on the profile screen by removing managed dialog 6, so that the activity
 * builds that dialog afresh the next time it is shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    public DismissDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(6);
    }
}
