/*
 * Validates an email and password, sends a sign-up request through the application's API client,
 * and receives the result as the SignupListener. On success it stores the returned session key,
 * universal card id and device values, clears the API cache, starts a new session, opens either
 * the merchant account screen or the home and card-linking screens, and finishes the calling
 * activity. Any error hides the progress dialog and shows a message instead.
 */
package com.meldario.paycloud.modules.account;

import android.app.Activity;
import android.content.Intent;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.api.listeners.SignupListener;
import com.meldario.paycloud.modules.api.objects.SignupParams;
import com.meldario.paycloud.modules.api.operations.SignupOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.components.DialogManager;

public class SignUpWithEmail implements SignupListener {

	private Activity activity;
	/**
	 * One parameter object is created per instance and reused. Each signUp call overwrites email,
	 * password and zoosh key on the same object before sending it.
	 */
	private SignupParams signupParams;
	private DialogManager dialogManager;

	public SignUpWithEmail(Activity activity, DialogManager dialogManager) {
		this.activity = activity;
		this.dialogManager = dialogManager;
		this.signupParams = new SignupParams();
	}

	/**
	 * The checks run in order: a blank or null email, then the email format, then the minimum
	 * password length. The first failure shows its own message and nothing is sent.
	 */
	public void signUp(String email, String password) {
		// validate params
		if (email == null || email.length() == 0)
			ErrorLookup.showErrorResource(this.activity,
					R.string.error_invalid_email_blank);
		else if (!PaycloudFormatLibrary.isValidEmail(email))
			ErrorLookup.showErrorResource(this.activity,
					R.string.error_invalid_email);
		else if (!PaycloudFormatLibrary.hasMinimumLength(password))
			ErrorLookup.showErrorResource(this.activity,
					R.string.error_invalid_pass);
		else {
			dialogManager.showStickyWithResources(R.string.dialog_title_signing_in,
					R.string.dialog_message_creating_account);
			// if valid send signupParameters
			this.signupParams.setEmail(email);
			this.signupParams.setPassword(password);
			String uuid = PaycloudApplication.getInstance().infoManager
					.getUuid();
			this.signupParams.setZooshKey(uuid);
			// Unlike sign-in, no session id is passed; only the parameters and this listener go to
			// the API client.
			PaycloudApplication.getInstance().getApiClient()
					.signup(this.signupParams, this);
		}
	}

	@Override
	public void onSignupCompleted(SignupOperation operation) {
		this.dialogManager.hide();
		// A null operation only hides the dialog and leaves the activity open.
		if (operation != null) {
			if (operation.hasError()) {
				String operationError = operation.getErrorMessage();
				// Two server messages are passed through unchanged: the no-network case and the
				// reset-password prompt. Any other error is shown as the generic credentials
				// error, so the user still learns when a password reset is needed.
				if (!operation.getErrorMessage().equalsIgnoreCase(
						"NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY")
						&& !operation.getErrorMessage()
								.equalsIgnoreCase(
										"PASSWORD NEEDED GO TO RESET PASSWORD")) {
					operationError = "INVALID_OR_MISSING_SIGNIN_CREDENTIALS";
				}
				ErrorLookup.showError(this.activity, operationError);
			} else {
				PaycloudInfoManager infoManager = PaycloudApplication
						.getInstance().infoManager;
				// Everything returned is copied into the info manager before saveProperties, so
				// the saved properties include the new session and device values.
				infoManager.setSessionId(operation.getSessionKey());
				infoManager.setUniversalCardId(operation.getGlobalScanCode());
				infoManager.zooshProperties.devId = String
						.valueOf(operation.getZooshDevId());
				infoManager.zooshProperties.counter = operation.getZooshCounter();
				infoManager.zooshProperties.epoch = operation.getEpoch();
				PaycloudApplication.getInstance().infoManager.saveProperties();
				PaycloudApplication.getInstance().infoManager.setActive(true);
				PaycloudApplication.getInstance().getApiCache().clear();
				PaycloudApplication.startNewSession();
				// Merchant builds go straight to the account screen for MERCH_PROG_ID. Otherwise
				// home starts first and card linking second, so card linking shows on top.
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
				// The sign-up screen is finished, so Back does not return to the form.
				this.activity.finish();
			}
		}

	}

}
