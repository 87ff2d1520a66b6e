/*
 * Opens the forgot-password page when its view is clicked on the sign-in screen. It records a
 * FORGOT_PASSWORD analytics event, then views the URI held in a string resource.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.signup.SignInActivity;

public class SignInForgotPasswordClickListener implements View.OnClickListener
{
	final SignInActivity activity;
	
	public SignInForgotPasswordClickListener(SignInActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent("FORGOT_PASSWORD", activity);
		// The target address comes from the action_forgotpw string resource, and ACTION_VIEW lets
		// the system pick the app that opens it.
		Uri uri = Uri.parse(activity.getString(R.string.action_forgotpw));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
}
