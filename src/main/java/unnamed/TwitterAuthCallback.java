/*
 * Handles the outcomes of a TwitterDialog login for TwitterRequestTokenActivity. Success with both
 * token values stores them as the activity's result; errors show a dialog first; every outcome
 * ends by running the shared TwitterAuthFinisher, which finishes the activity.
 */
package unnamed;

import android.content.Intent;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.social.TwitterRequestTokenActivity;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.popups.TwitterDialog;

public final class TwitterAuthCallback implements TwitterDialog.TwitterDialogListener {
    final TwitterRequestTokenActivity activity;
    /**
     * One finisher instance is reused for success, cancel and the error dialog's dismissal, so all
     * three paths close the activity in the same way.
     */
    private Runnable finishAction;

    public TwitterAuthCallback(TwitterRequestTokenActivity activity) {
        super();
        this.activity = activity;
        this.finishAction = new TwitterAuthFinisher(this);
    }

    @Override
    public void onSuccess(String oauthToken, String oauthVerifier) {
        // If either value is null, no result is set, yet the activity still finishes below.
        if((oauthToken != null) && (oauthVerifier != null)) {
            Intent data = new Intent();
            data.putExtra("twitterToken", oauthToken);
            data.putExtra("twitterSecret", oauthVerifier);
            // -1 is Activity.RESULT_OK; the caller reads the token and the verifier from the
            // "twitterToken" and "twitterSecret" extras.
            this.activity.setResult(-1, data);
        }
        this.finishAction.run();
    }

    @Override
    public void onError(String message) {
        String displayBuf = this.activity.getString(R.string.twitter_error_with_description);
        // The dialog message is a localized format string with the error text substituted; the
        // activity finishes only after the dialog hands control to finishAction.
        String displayMsg = String.format(displayBuf, new Object[]{message});
        ErrorLookup.showDialog(this.activity, displayMsg, this.finishAction);
    }

    @Override
    public void onCancel() {
        this.finishAction.run();
    }

}
