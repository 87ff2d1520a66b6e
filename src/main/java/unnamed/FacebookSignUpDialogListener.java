/*
 * Handles the Facebook login dialog at first launch and turns a completed login into a sign-up. On
 * completion it logs an analytics event, fetches the user's profile, reads the email and the
 * optional birthday and names, and passes them with the access token to SignUpWithFacebook. Login
 * and dialog errors are shown in a dialog under the OAuth error title; cancelling does nothing.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.account.SignUpWithFacebook;

import org.json.JSONObject;

public final class FacebookSignUpDialogListener implements Facebook.DialogListener {

	final InitialLaunchActivity activity;

	FacebookSignUpDialogListener(InitialLaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		// Without a Facebook session the completion is ignored: no event is logged and no sign-up
		// starts.
		if (InitialLaunchActivity.getFacebook(activity) != null) {
			PaycloudApplication.getInstance().infoManager.analytics
					.trackActivityEvent("FB_SIGNUP", activity);

			// Optional fields default to empty strings so the sign-up call gets non-null values
			// for them.
			String birthday = "";
			String firstName = "";
			String lastName = "";

			try {
				// Any failure in the profile request or its parsing jumps to the catches below and
				// skips the sign-up.
				JSONObject me = Util.parseJson(InitialLaunchActivity.getFacebook(activity).request("me"));

				// Email is required: getString throws when the key is missing, abandoning the
				// sign-up.
				String email = me.getString("email");

				// Checking both has and isNull keeps the empty default when the field is absent or
				// a JSON null.
				if (me.has("birthday") && !me.isNull("birthday")) {
					birthday = me.getString("birthday");
				}

				if (me.has("first_name") && !me.isNull("first_name")) {
					firstName = me.getString("first_name");
				}

				if (me.has("last_name") && !me.isNull("last_name")) {
					lastName = me.getString("last_name");
				}

				SignUpWithFacebook signUp = new SignUpWithFacebook(activity,
						InitialLaunchActivity.getDialogManager(activity));

				signUp.signUpWithFacebook(email, firstName, lastName, birthday, InitialLaunchActivity.getFacebook(activity).getAccessToken());
			} catch (FacebookError fbe) {
				LoggingManager.logException("Error communicating with Facebook: ", fbe);
			} catch (Exception jse) {
				LoggingManager.logException("Json error: ", jse);
			}
		}
	}

	@Override
	public void onFacebookError(FacebookError e) {
		InitialLaunchActivity.getDialogManager(activity).showWithTitleRes(R.string.sso_dialog_oauth_error_title,
				e.getLocalizedMessage());
	}

	@Override
	public void onError(DialogError e) {
		InitialLaunchActivity.getDialogManager(activity).showWithTitleRes(R.string.sso_dialog_oauth_error_title,
				e.getLocalizedMessage());
	}

	@Override
	public void onCancel() {
	}
};
