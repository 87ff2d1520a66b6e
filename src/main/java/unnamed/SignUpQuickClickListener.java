/*
 * Starts an email sign-up from the sign-up screen's quick button. It records a QUICK_SIGNUP event
 * and then passes the raw email and password text to the sign-up helper.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.signup.SignupActivity;
import com.meldario.paycloud.modules.account.SignUpWithEmail;

public class SignUpQuickClickListener implements View.OnClickListener
{
	final SignupActivity activity;
	
	public SignUpQuickClickListener(SignupActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent("QUICK_SIGNUP", activity);
		String email = SignupActivity.getEmailField(activity).getText().toString();
		String password = SignupActivity.getPasswordField(activity).getText().toString();
		// Unlike the sign-in listener, this passes the activity itself as the helper's context,
		// together with its dialog manager.
		new SignUpWithEmail(activity, SignupActivity.getDialogManager(activity)).signUp(email, password);
	}
}
