/*
 * Starts SignupActivity on click, with the held InitialLaunchActivity as the Intent's context and
 * as the launcher; the clicked view is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.signup.SignupActivity;

public class SignupEmailListener implements View.OnClickListener
{
	final InitialLaunchActivity activity;

	public SignupEmailListener(InitialLaunchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, SignupActivity.class));
	}
}
