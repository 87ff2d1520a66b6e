package unnamed;

import android.view.View;

import com.meldario.paycloud.PaycloudConstants;
import com.meldario.paycloud.activities.InitialLaunchActivity;

/**
 * The Facebook button of the initial screen: asks Facebook for the user, and
 * FacebookSignUpDialogListener signs up with the answer.
 */
public final class FacebookConnectListener implements View.OnClickListener {

	final InitialLaunchActivity activity;

	public FacebookConnectListener(InitialLaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InitialLaunchActivity.getFacebook(activity).authorize(activity, PaycloudConstants.permissions,
				new FacebookSignUpDialogListener(activity));
	}
}
