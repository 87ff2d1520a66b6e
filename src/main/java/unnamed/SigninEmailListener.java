/*
 * Starts SignInActivity on click, with the held InitialLaunchActivity as the Intent's context and
 * as the launcher; the clicked view is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.signup.SignInActivity;

public class SigninEmailListener implements View.OnClickListener
{
	final InitialLaunchActivity activity;

	public SigninEmailListener(InitialLaunchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, SignInActivity.class));
	}
}
