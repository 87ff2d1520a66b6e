/*
 * Sends a Facebook-based sign-up with the user's profile fields and OAuth token through the
 * application's API client, and handles the result as the SignupListener. No field is validated
 * before sending, and the progress dialog appears at once. On success the returned session and
 * device values are stored, the cache is cleared, a new session starts and the next screen opens.
 * On error the server's message is shown as-is.
 */
package com.meldario.paycloud.modules.account;

import android.app.Activity;
import android.content.Intent;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.api.listeners.SignupListener;
import com.meldario.paycloud.modules.api.objects.SignupParams;
import com.meldario.paycloud.modules.api.operations.SignupOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.components.DialogManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * signupParams persists across calls, so a birthday set by an earlier call stays in place when a
 * later call has no birthday or one that fails to parse.
 */
public class SignUpWithFacebook implements SignupListener {

	private Activity activity;
	private SignupParams signupParams;
	private DialogManager dialogManager;

	public SignUpWithFacebook(Activity activity, DialogManager dialogManager) {
		this.activity = activity;
		this.dialogManager = dialogManager;
		this.signupParams = new SignupParams();
	}

	public void signUpWithFacebook(String email, String firstName,
			String lastName, String birthday, String facebookToken) {
		// The dialog is shown before any work, and every path reaches the signup request, so
		// onSignupCompleted is what hides it.
		dialogManager.showStickyWithResources(R.string.dialog_title_signing_in,
				R.string.dialog_message_creating_account);
		// convert birthday
		if (birthday != null) {
			// The birthday is read as month/day/year and rewritten as year-month-day, so
			// "07/04/1990" becomes "1990-07-04". SimpleDateFormat is lenient by default, so
			// "13/01/1990" rolls over and becomes "1991-01-01" rather than failing.
			SimpleDateFormat fbFormat = new SimpleDateFormat("MM/dd/yyyy");
			Date date = null;
			try {
				date = fbFormat.parse(birthday);
				SimpleDateFormat apiDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				this.signupParams.setBirthday(apiDateFormat.format(date));
			} catch (Exception e) {
				// A birthday that cannot be parsed is only logged; the birthday stays unset and
				// sign-up continues without it.
				e.printStackTrace();
			}
		}
		this.signupParams.setFirstName(firstName);
		this.signupParams.setLastName(lastName);
		this.signupParams.setEmail(email);
		// The provider name "Facebook" and the token identify the account, and sharing the email
		// is always requested.
		this.signupParams.setOauthProvider("Facebook");
		this.signupParams.setOauthToken(facebookToken);
		this.signupParams.setShareEmail(true);
		String uuid = PaycloudApplication.getInstance().infoManager.getUuid();
		this.signupParams.setZooshKey(uuid);
		PaycloudApplication.getInstance().getApiClient()
				.signup(this.signupParams, this);
	}

	@Override
	public void onSignupCompleted(SignupOperation operation) {
		this.dialogManager.hide();
		if (operation != null) {
			// Errors are shown exactly as the server returned them, with no mapping to a generic
			// message.
			if (operation.hasError())
				ErrorLookup.showError(this.activity, operation.getErrorMessage());
			else {
				// update infoManager with api key
				PaycloudInfoManager infoManager = PaycloudApplication.getInstance().infoManager;
				String sessionKey = operation.getSessionKey();
				int zooshDevId = operation.getZooshDevId();
				int zooshCounter = operation.getZooshCounter();
				long epoch = operation.getEpoch();
				infoManager.setSessionId(sessionKey);
				infoManager.zooshProperties.devId = String.valueOf(zooshDevId);
				infoManager.zooshProperties.counter = zooshCounter;
				infoManager.zooshProperties.epoch = epoch;
				PaycloudApplication.getInstance().infoManager.saveProperties();
				PaycloudApplication.getInstance().infoManager.setActive(true);
				// The universal card id is replaced only when the server returns a non-empty scan
				// code, so an empty or null code keeps the stored id.
				if (operation.getGlobalScanCode() != null && operation.getGlobalScanCode().length() > 0)
					infoManager.setUniversalCardId(operation.getGlobalScanCode());
				PaycloudApplication.getInstance().getApiCache().clear();
				PaycloudApplication.startNewSession();
				// Merchant builds open the account screen for MERCH_PROG_ID; other builds start
				// home and then card linking, which ends on top.
				if (PaycloudApplication.getInstance().isMerchant()) {
					final Intent detailIntent = new Intent(this.activity,
							ViewAccountActivity.class);
					detailIntent.putExtra("program_id",
							PaycloudApplication.getInstance().getConfigInt(
									"MERCH_PROG_ID"));
					activity.startActivity(detailIntent);
				} else {
					Intent intent = new Intent(this.activity,
							HomeScreenActivity.class);
					final Intent registerUniversalCard = new Intent(
							activity, LinkCardActivity.class);
					registerUniversalCard.putExtra("link_universal_card", true);
					activity.startActivity(intent);
					activity.startActivity(registerUniversalCard);
				}
				this.activity.finish();
			}
		}

	}

}
