/*
 * Shows and edits the signed-in user's profile and security settings as a preference screen.
 * onCreate registers for screen-off broadcasts and for user updates from the API cache, feeds in
 * the cached user, and then asks the cache to refresh. Each loaded user re-applies the summaries
 * and listeners through setupPreferences. Password and PIN changes run through numbered dialogs, a
 * confirmation step and updateUser, which sends the changed user with the session token. The
 * resumed and startingActivity flags, together with the startActivity override, decide when
 * leaving this screen brings up the PIN screen.
 */
package com.meldario.paycloud.activities.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.PIN.PINRequiredActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.PaycloudFormatLibrary.USPhoneNumberTextWatcher;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.PaycloudApiClient;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;
import com.meldario.paycloud.views.components.DialogManager;

import java.util.Calendar;

import unnamed.ProfileUserListener;
import unnamed.ProfileFocusChangeListener;
import unnamed.ProfileAccountSettingsClickListener;
import unnamed.ProfileSocialSharingClickListener;
import unnamed.ProfileValueChangeListener;
import unnamed.ProfileNameChangeListener;
import unnamed.ProfileZipChangeListener;
import unnamed.ProfileTermsClickListener;
import unnamed.EmailChangeListener;
import unnamed.PhoneChangeListener;
import unnamed.BirthdayClickListener;
import unnamed.BirthdayDateSetListener;
import unnamed.PasswordClickListener;
import unnamed.ThemeClickListener;
import unnamed.PinToggleListener;
import unnamed.ChangePinClickListener;
import unnamed.SignOutClickListener;
import unnamed.UpdateUserResultListener;
import unnamed.ProfileDismissListener;
import unnamed.ProfileCloseListener;
import unnamed.ProfileFieldUpdateCallback;
import unnamed.ProfileCancelListener;
import unnamed.PasswordMatchWatcher;
import unnamed.TextInputConfirmListener;
import unnamed.ProfileOkListener;
import unnamed.SoftInputFocusListener;
import unnamed.EditorDoneListener;
import unnamed.TextInputDialogListener;
import unnamed.ProfileConfirmListener;
import unnamed.SoftInputDialogFocusListener;
import unnamed.DialogEditorDoneListener;
import unnamed.ScreenOffReceiver;
import unnamed.DialogRemoveListener;
import unnamed.DualTextSubmitListener;
import unnamed.DialogFocusListener;
import unnamed.PinMatchWatcher;
import unnamed.DismissDialogListener;
import unnamed.PinConfirmClickListener;
import unnamed.PinCallback;

public class ProfileActivity extends PreferenceActivity {
	
	/**
	 * Reference to this screen, passed to the dialog builders and to the analytics screen-name
	 * lookup.
	 */
	public final Activity activity = this;
	
	public PaycloudUser user = null;
	public DialogManager dialogManager;

	/**
	 * Both watchers are kept as fields so setupPhone can remove these exact instances before
	 * adding them again.
	 */
	final PhoneNumberFormattingTextWatcher phoneTextWatcher = new PhoneNumberFormattingTextWatcher();
	final USPhoneNumberTextWatcher usPhoneTextWatcher = new USPhoneNumberTextWatcher();

	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
	 * because unregisterReceiver throws for a receiver that is not registered.
	 */
	BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);
	
	/**
	 * resumed is set in onResume and cleared in onUserLeaveHint. startingActivity is set by every
	 * startActivity call from this screen and cleared on resume.
	 */
	public boolean resumed = false;
	public boolean startingActivity = false;

	/**
	 * Kept so that onDestroy removes the same listener instance that onCreate added to the API
	 * cache.
	 */
	private GetUserListener userListener;

	/**
	 * These static accessors let code outside the class run this screen's private setup, prompt,
	 * tracking and update steps.
	 */
	public static void accessSetupPinPreference(ProfileActivity activity) {
		activity.setupPinPreference();
	}

	public static void accessUpdateUser(ProfileActivity activity, PaycloudUser updated, PinCallback callback) {
		activity.updateUser(updated, callback);
	}

	public static void accessOnUserLoaded(ProfileActivity activity, GetUserOperation operation) {
		activity.onUserLoaded(operation);
	}

	public static void accessPromptNumericPin(ProfileActivity activity, PinCallback callback) {
		activity.promptNumericPin(callback);
	}

	public static void accessTrackEvent(ProfileActivity activity, String eventType) {
		activity.trackEvent(eventType);
	}

	public static void accessConfirmPasswordChange(ProfileActivity activity, String password,
			String passwordConfirmation) {
		activity.confirmPasswordChange(password, passwordConfirmation);
	}

	public static void accessSetupEmail(ProfileActivity activity) {
		activity.setupEmail();
	}

	public static void accessPromptPassword(ProfileActivity activity, PinCallback callback) {
		activity.promptPassword(callback);
	}

	public static void accessSetupPassword(ProfileActivity activity) {
		activity.setupPassword();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogManager = new DialogManager(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, filter);

		final PaycloudApiCache apiCache = PaycloudApplication.getInstance()
				.getApiCache();

		userListener = new ProfileUserListener(this);

		// The listener is added before the cached user is applied and before the refresh is
		// requested, so the result of requestUser reaches it. If the cache has no user yet,
		// onUserLoaded returns without building anything.
		apiCache.addUserListener(userListener);
		onUserLoaded(apiCache.createUserOperation());
		apiCache.requestUser();
	}

	private void onUserLoaded(GetUserOperation user) {
		// A null operation, or one without a user, is ignored, and the screen stays empty until a
		// later load.
		if (user == null || user.getUser() == null) {
			return;
		}
		// Preference XML is added only for the first user, because addPreferencesFromResource
		// appends entries and a refresh would otherwise duplicate them. Merchants get the merchant
		// preferences placed above the standard ones.
		if (this.user == null) {
			if (PaycloudApplication.getInstance().isMerchant()) {
				addPreferencesFromResource(R.xml.profile_merchant);
			}
			addPreferencesFromResource(R.xml.profile_standard);
		}
		this.user = user.getUser();
		if (this.user != null) {
			// Runs on every load, so the summaries show the newest user values and every listener
			// is set again.
			setupPreferences();
		}
	}

	@Override
	protected void onDestroy() {
		final PaycloudApplication application = PaycloudApplication
				.getInstance();
		final PaycloudApiCache apiCache = application.getApiCache();

		apiCache.removeUserListener(userListener);
		unregisterReceiver(screenOffReceiver);

		super.onDestroy();
	}

	// initialize the click listeners
	private void setupPreferences() {
		// Sharing settings are wired up only for merchants, which is the same condition under
		// which the merchant preferences are added.
		if (PaycloudApplication.getInstance().isMerchant()) {
			setupSharingSettings();
		}
		setupWalletTheme();
		setupClearData();
		setupSocialSharing();
		setupEmail();
		setupPassword();
		setupPhone();
		setupPinPreference();
		setupRequirePin();
		setupVersion();
		setupBirthday();
		setupFirstName();
		setupLastName();
		setupZip();
		setupTerms();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case 5: {
			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View layout = li.inflate(R.layout.dialog_password,
					(ViewGroup) findViewById(R.id.password_dialog_layout));
			final EditText passwordBox = (EditText) layout
					.findViewById(R.id.password_edittext);
			final EditText confirmBox = (EditText) layout
					.findViewById(R.id.password_confirm_edittext);
			final ImageView image = (ImageView) layout
					.findViewById(R.id.password_dialog_image);

			confirmBox.addTextChangedListener(new PasswordMatchWatcher(this,
					passwordBox, confirmBox, image));

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.profile_update_password);
			builder.setView(layout);
			builder.setNegativeButton(android.R.string.cancel,
					new DialogRemoveListener(this));
			builder.setPositiveButton(android.R.string.ok,
					new DualTextSubmitListener(this, passwordBox, confirmBox));

			dialog = builder.create();

			passwordBox.setOnFocusChangeListener(new DialogFocusListener(this,
					dialog));
			passwordBox.requestFocus();

			break;
		}
		case 6: {
			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View layout = li.inflate(R.layout.dialog_pin,
					(ViewGroup) findViewById(R.id.pin_dialog_layout));
			final EditText pinBox = (EditText) layout
					.findViewById(R.id.pin_edittext);
			final EditText confirmBox = (EditText) layout
					.findViewById(R.id.pin_confirm_edittext);
			final ImageView image = (ImageView) layout
					.findViewById(R.id.pin_dialog_image);

			confirmBox.addTextChangedListener(new PinMatchWatcher(this, pinBox,
					confirmBox, image));

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.profile_update_pin);
			builder.setView(layout);
			builder.setNegativeButton(android.R.string.cancel,
					new DismissDialogListener(this));
			builder.setPositiveButton(android.R.string.ok,
					new PinConfirmClickListener(this, pinBox, confirmBox));

			dialog = builder.create();

			pinBox.setOnFocusChangeListener(new ProfileFocusChangeListener(
					this, dialog));
			pinBox.requestFocus();

			break;
		}
		case 7: {
			Preference birthdayPreference = findPreference("birthday_preference");
			BirthdayDateSetListener dateSetListener = new BirthdayDateSetListener(
					this, birthdayPreference);
			if (user.birthday != null) {
				// The birthday is split on dashes as year, month and day. For "1990-04-15" this
				// gives year 1990, month 3 and day 15, because DatePickerDialog counts months from
				// 0. A value without three numeric parts throws here.
				String[] dateParts = user.birthday.split("-");
				int year = Integer.parseInt(dateParts[0]);
				int month = Integer.parseInt(dateParts[1]) - 1;
				int day = Integer.parseInt(dateParts[2]);
				dialog = new DatePickerDialog(this, dateSetListener, year,
						month, day);
			} else {
				// With no stored birthday, the picker opens on today's date. Calendar.MONTH
				// already counts from 0, so no adjustment is needed.
				Calendar today = Calendar.getInstance();
				int year = today.get(Calendar.YEAR);
				int month = today.get(Calendar.MONTH);
				int day = today.get(Calendar.DAY_OF_MONTH);
				dialog = new DatePickerDialog(this, dateSetListener, year,
						month, day);
			}
			break;
		}
		}

		return dialog;
	}

	private void setupSharingSettings() {
		Preference sharingSettings = findPreference("sharing_settings_preference");
		// This lookup is null-checked, so a missing key is tolerated. The setup methods without
		// such a check require their keys to exist in the loaded XML and throw otherwise.
		if (sharingSettings != null) {
			sharingSettings
					.setOnPreferenceClickListener(new ProfileAccountSettingsClickListener(
							this));
		}
	}

	private void setupSocialSharing() {
		Preference socialSharing = findPreference("social_sharing_preference");
		if (socialSharing != null) {
			socialSharing
					.setOnPreferenceClickListener(new ProfileSocialSharingClickListener(
							this));
		}
	}

	private void setupFirstName() {
		EditTextPreference firstName = (EditTextPreference) findPreference("first_name_preference");
		firstName.setSummary(user.firstName);
		firstName
				.setOnPreferenceChangeListener(new ProfileValueChangeListener(
						this));
	}

	private void setupLastName() {
		EditTextPreference lastName = (EditTextPreference) findPreference("last_name_preference");
		lastName.setSummary(user.lastName);
		lastName.setOnPreferenceChangeListener(new ProfileNameChangeListener(
				this));
	}

	private void setupZip() {
		EditTextPreference zip = (EditTextPreference) findPreference("zip_preference");
		zip.setSummary(user.zip);
		zip.setOnPreferenceChangeListener(new ProfileZipChangeListener(this));
	}

	private void setupTerms() {
		Preference terms = findPreference("terms_preference");
		terms.setOnPreferenceClickListener(new ProfileTermsClickListener(this));
	}

	private void setupEmail() {
		EditTextPreference emailPref = (EditTextPreference) findPreference("email_preference");
		emailPref.setSummary(user.email);
		emailPref.setOnPreferenceChangeListener(new EmailChangeListener(this, emailPref));
	}

	private void setupPhone() {
		EditTextPreference phonePref = (EditTextPreference) findPreference("phone_preference");
		// setupPreferences runs on every user load, so both watchers are removed before being
		// added. Otherwise each reload would stack another copy on the same EditText. The platform
		// formatter is added before the US one.
		phonePref.getEditText().removeTextChangedListener(phoneTextWatcher);
		phonePref.getEditText().removeTextChangedListener(usPhoneTextWatcher);
		phonePref.getEditText().addTextChangedListener(phoneTextWatcher);
		phonePref.getEditText().addTextChangedListener(usPhoneTextWatcher);
		phonePref.setSummary(user.phone);
		phonePref.setOnPreferenceChangeListener(new PhoneChangeListener(this, phonePref));
	}

	private void setupBirthday() {
		Preference b = findPreference("birthday_preference");
		// The summary is set in US date format only when a birthday exists; otherwise it is left
		// as it was.
		if (user.birthday != null) {
			b.setSummary(PaycloudFormatLibrary.formatDateUs(user.birthday));
		}
		b.setOnPreferenceClickListener(new BirthdayClickListener(this));
	}

	private void setupPassword() {
		Preference passwordPreference = findPreference("password_preference");
		passwordPreference
				.setOnPreferenceClickListener(new PasswordClickListener(this));
	}

	private void setupWalletTheme() {
		Preference walletThemePreference = findPreference("wallet_theme_preference");
		walletThemePreference
				.setOnPreferenceClickListener(new ThemeClickListener(this));
	}

	private void setupRequirePin() {
		CheckBoxPreference pinRequiredPref = (CheckBoxPreference) findPreference("require_pin_preference");
		String pin = PaycloudApplication.getInstance().infoManager.getPin();

		// The checkbox reflects whether the stored PIN has exactly four characters. "1234" checks
		// it, while null, "" or "12345" leave it unchecked.
		if (pin == null || pin.length() != 4) {
			pinRequiredPref.setChecked(false);
		} else {
			pinRequiredPref.setChecked(true);
		}

		pinRequiredPref.setOnPreferenceChangeListener(
				new PinToggleListener(this, pinRequiredPref));
	}

	private void setupPinPreference() {
		Preference pinPreference = findPreference("pin_preference");
		pinPreference
				.setOnPreferenceClickListener(new ChangePinClickListener(this));
	}

	private void setupClearData() {
		Preference clearDataPreference = (Preference) findPreference("clear_data_preference");
		clearDataPreference.setOnPreferenceClickListener(new SignOutClickListener(this));
	}

	private void setupVersion() {
		Preference versionPreference = (Preference) findPreference("version_preference");
		String version = PaycloudApplication.getInstance().getConfigString(
				"VERSION");
		versionPreference.setSummary(version);
	}

	/**
	 * The argument becomes the event type, and the current view is always this activity's screen
	 * name.
	 */
	private void trackEvent(String currentViewId) {
		AnalyticsEvent evt = new AnalyticsEvent();
		evt.eventType = currentViewId;
		evt.currentViewId = AnalyticsCore.screenNameForActivity(activity);
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);
	}

	private void updateUser(PaycloudUser updated, PinCallback callback) {
		PaycloudApiClient apiClient = PaycloudApplication.getInstance()
				.getApiClient();
		String sessionToken = PaycloudApplication.getInstance().infoManager
				.getSessionId();
		// A sticky please-wait dialog is shown before the request is sent. The result listener
		// receives both this activity and the caller's callback.
		dialogManager.showStickyWithResources(
				R.string.please_wait,
				R.string.processing);
		apiClient.updateUser(sessionToken, updated, new UpdateUserResultListener(
				this, callback));
	}

	private void confirmPasswordChange(String oldPassword,
			String passwordConfirmation) {
		// Both arguments are the new password typed twice. The checks run in order: mismatch,
		// empty, then minimum length, each with its own message. A valid password goes into the
		// callback. If the user already has a password, they must enter it in promptPassword
		// first; otherwise updateUser is called at once with the password set on user.copy()
		// rather than on user.
		if (oldPassword.equals(passwordConfirmation)) {
			if (passwordConfirmation.length() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.profile_password_is_empty);
				builder.setNegativeButton(R.string.ok,
						new ProfileDismissListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else if (!PaycloudFormatLibrary
					.hasMinimumLength(oldPassword)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.profile_password_min_length);
				builder.setNegativeButton(R.string.ok,
						new ProfileCloseListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				ProfileFieldUpdateCallback callback = new ProfileFieldUpdateCallback(
						this, passwordConfirmation);
				if (user.hasPassword) {
					promptPassword(callback);
				} else {
					PaycloudUser currentUser = user.copy();
					currentUser.password = passwordConfirmation;
					updateUser(currentUser, callback);
				}
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.profile_password_mismatch);
			builder.setNegativeButton(R.string.ok,
					new ProfileCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// Runs on every path, so dialog 5 is rebuilt next time with empty boxes instead of reusing
		// the cached one.
		removeDialog(5);
	}

	@SuppressWarnings("deprecation")
	private void promptPassword(final PinCallback callback) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setTitle(R.string.profile_enter_password);
		alert.setMessage(R.string.profile_update_password);

		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		input.setImeOptions(EditorInfo.IME_ACTION_GO);
		input.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(input);

		alert.setPositiveButton(
				R.string.ok,
				new TextInputConfirmListener(this, input, callback));
		alert.setCancelable(true);
		alert.setNegativeButton(R.string.cancel,
				new ProfileOkListener(this));

		// The dialog is created and shown before the input listeners are attached, because the
		// focus and editor listeners are built with this dialog object.
		AlertDialog dialog = alert.create();
		dialog.show();

		input.setOnFocusChangeListener(new SoftInputFocusListener(this,
				dialog));
		input.setOnEditorActionListener(new EditorDoneListener(this,
				dialog, callback, input));
		input.requestFocus();
	}

	@SuppressWarnings("deprecation")
	private void promptNumericPin(final PinCallback callback) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setTitle(R.string.profile_enter_password);
		alert.setMessage(R.string.profile_enter_pin);

		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setImeOptions(EditorInfo.IME_ACTION_GO);
		input.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(input);

		alert.setPositiveButton(
				R.string.ok,
				new TextInputDialogListener(this, input, callback));
		alert.setCancelable(true);
		alert.setNegativeButton(R.string.cancel,
				new ProfileConfirmListener(this));

		AlertDialog dialog = alert.create();
		dialog.show();

		input.setOnFocusChangeListener(new SoftInputDialogFocusListener(
				this, dialog));
		input.setOnEditorActionListener(new DialogEditorDoneListener(this,
				dialog, callback, input));
		input.requestFocus();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning to this screen clears the own-launch flag, so a later leave hint is judged
		// afresh. If the session is no longer active, the screen closes.
		startingActivity = false;
		resumed = true;

		if (!PaycloudApplication.getInstance().infoManager.isActive()) {
			finish();
		}
	}
	
	@Override
	public void onUserLeaveHint() {
		// onUserLeaveHint also fires when this screen starts another activity, which is why
		// startActivity sets startingActivity. Any non-empty stored PIN brings up the PIN screen,
		// which is looser than the four-character rule used for the checkbox. That launch also
		// goes through startActivity and so sets the flag.
		super.onUserLeaveHint();
		resumed = false;
		
		// Don't trip the PIN check once we hit one of our own Activites.
		if (!startingActivity) {
			String pin = PaycloudApplication.getInstance().infoManager.getPin();
			if (pin != null && pin.length() > 0) {
				Intent intent = new Intent(this, PINRequiredActivity.class);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		// Every launch from this screen, including the PIN screen, sets startingActivity before
		// handing off.
		startingActivity = true;
		super.startActivity(intent);
	}
}
