/*
 * Starts an email sign-in from the sign-in screen's quick button. It passes the raw text of the
 * email and password fields and records a QUICK_SIGNIN analytics event first.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.signup.SignInActivity;
import com.meldario.paycloud.modules.account.SignInWithEmail;

public class SignInQuickClickListener implements View.OnClickListener
{
	final SignInActivity activity;

	public SignInQuickClickListener(SignInActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Both fields are read as typed, with no trimming or empty check here; any validation
		// happens inside signIn.
		String email = SignInActivity.getEmailField(activity).getText().toString();
		String password = SignInActivity.getPasswordField(activity).getText().toString();
		
		PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent("QUICK_SIGNIN", activity);
		// The sign-in helper gets the screen's hostActivity, not the screen itself, along with its
		// dialog manager.
		new SignInWithEmail(activity.hostActivity, SignInActivity.getDialogManager(activity)).signIn(email, password);
	}
}
