/*
 * Validates an email and password, sends a sign-in request through the application's API client,
 * and receives its result as the SigninListener. The sticky progress dialog appears only once
 * validation passes. onSigninCompleted hides it, then either shows an error or stores the returned
 * session and device values, resets the cache and session, opens the next screen and finishes the
 * calling activity.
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
import com.meldario.paycloud.modules.api.listeners.SigninListener;
import com.meldario.paycloud.modules.api.objects.SigninParameters;
import com.meldario.paycloud.modules.api.operations.SigninOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.components.DialogManager;

public class SignInWithEmail implements SigninListener {

	private Activity activity;
	private DialogManager dialogManager;

	public SignInWithEmail(Activity activity, DialogManager dialogManager) {
		this.activity = activity;
		this.dialogManager = dialogManager;
	}

	/**
	 * Only the email format and a non-empty password are checked here. A failed check shows an
	 * error resource and returns without showing the dialog or sending anything.
	 */
	public void signIn(String email, String password) {
		// make sure correct format
		String apiKey = PaycloudApplication.getInstance().infoManager.getSessionId();
		// The current session id goes out as the request key, and the device uuid goes out as the
		// zoosh key in the parameters.
		String uuid = PaycloudApplication.getInstance().infoManager.getUuid();
		if (!PaycloudFormatLibrary.isValidEmail(email))
			ErrorLookup.showErrorResource(this.activity, R.string.error_invalid_email);
		else if (password == null || password.length() == 0)
			ErrorLookup.showErrorResource(this.activity, R.string.error_invalid_pass);
		else {
			dialogManager.showStickyWithResources(R.string.dialog_title_signing_in,
					R.string.dialog_message_signing_in);
			SigninParameters signinParams = new SigninParameters();
			signinParams.setEmail(email);
			signinParams.setPassword(password);
			signinParams.setZooshKey(uuid);
			PaycloudApplication.getInstance().getApiClient()
					.signin(apiKey, signinParams, this);

		}
	}

	@Override
	public void onSigninCompleted(SigninOperation operation) {
		this.dialogManager.hide();
		// A null operation only hides the dialog, and the activity stays open.
		if (operation != null) {
			if (operation.hasError()) {
				String operationError = operation.getErrorMessage();
				// Every error except the no-network case is shown as the generic credentials
				// error. Whatever message the server returns for a bad login, the user sees
				// INVALID_OR_MISSING_SIGNIN_CREDENTIALS.
				if (!operation.getErrorMessage().equalsIgnoreCase(
						"NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY")) {
					operationError = "INVALID_OR_MISSING_SIGNIN_CREDENTIALS";
				}
				ErrorLookup.showError(this.activity, operationError);
			} else {
				PaycloudInfoManager infoManager = PaycloudApplication.getInstance().infoManager;
				String sessionKey = operation.getSessionKey();
				int zooshDevId = operation.getZooshDevId();
				int zooshCounter = operation.getZooshCounter();
				long epoch = operation.getEpoch();
				// The session key, universal card id and device id, counter and epoch are all set
				// before saveProperties, so the save includes them. Marking the account active,
				// clearing the API cache and starting a new session follow the save.
				infoManager.setSessionId(sessionKey);
				infoManager.setUniversalCardId(operation.getGlobalScanCode());
				infoManager.zooshProperties.devId = String
						.valueOf(zooshDevId);
				infoManager.zooshProperties.counter = zooshCounter;
				infoManager.zooshProperties.epoch = epoch;
				PaycloudApplication.getInstance().infoManager.saveProperties();
				PaycloudApplication.getInstance().infoManager.setActive(true);
				PaycloudApplication.getInstance().getApiCache().clear();
				PaycloudApplication.startNewSession();
				// Merchant builds open the account screen for the configured MERCH_PROG_ID. Other
				// builds start the home screen and then the card-linking screen, so the
				// card-linking screen lands on top of home.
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
				// Finishing removes the sign-in form, so Back leads to the screens just opened
				// rather than to the form.
				this.activity.finish();
			}
		}

	}

}
