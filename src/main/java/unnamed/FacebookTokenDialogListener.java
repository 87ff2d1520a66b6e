/*
 * Handles the outcome of a Facebook login dialog opened by the token-request activity. Success
 * copies the access token into an OK result and finishes the activity. Both error callbacks show a
 * formatted error dialog and hand it the same finish action. Cancelling finishes at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.social.FacebookRequestTokenActivity;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public final class FacebookTokenDialogListener implements DialogListener
{
	final FacebookRequestTokenActivity activity;
	private Activity dialogActivity;
	private Runnable finishAction;
	
	public FacebookTokenDialogListener(FacebookRequestTokenActivity activity)
	{
		this.activity = activity;
		this.dialogActivity = activity;
		// One finish runnable is built per listener and reused for every outcome; it closes the
		// activity stored in the activity field.
		this.finishAction = new FacebookTokenFinishRunnable(this);
	}
	
	@Override
	public void onComplete(Bundle values)
	{
    	// read the token and create the result
		if (FacebookRequestTokenActivity.getFacebook(activity) != null)
		{
	    	// Only reached when getFacebook returns an object, and the token is taken from that
	    	// object rather than from values; otherwise the activity finishes without a result set
	    	// here.
	    	Intent result = new Intent();
	    	result.putExtra("facebookToken", FacebookRequestTokenActivity.getFacebook(activity).getAccessToken());
	    	activity.setResult(Activity.RESULT_OK, result);
		}
    	finishAction.run();
	}
	
	@Override
	public void onFacebookError(FacebookError e)
	{
		// The error_general string is used as a format pattern, and the error's localized message
		// fills it; onError builds the same text from a DialogError.
		String message = String.format(activity.getString(R.string.error_general), e.getLocalizedMessage());
		ErrorLookup.showDialog(dialogActivity, message, finishAction);
	}
	
	@Override
	public void onError(DialogError e)
	{
		String message = String.format(activity.getString(R.string.error_general), e.getLocalizedMessage());
		ErrorLookup.showDialog(dialogActivity, message, finishAction);
	}

	@Override
	public void onCancel()
	{
		finishAction.run();
	}
}
