/*
 * Tests the profile screen, the PIN lock and the wallet theme against the test server. openProfile
 * signs up, opens the profile from the home button and waits for the user to load. Helpers call
 * preference listeners directly as if the user had confirmed a value, then idle the main looper so
 * that posted work and dialogs appear. They fill or press the latest dialog. Server state is read
 * through server.server.user(email), and local state through PaycloudInfoManager; a fresh manager
 * shows what was persisted.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.await;
import static com.meldario.paycloud.AppTestSupport.errorMessage;
import static com.meldario.paycloud.AppTestSupport.nextStarted;
import static com.meldario.paycloud.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.TextView;

import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.PIN.PINRequiredActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.home.WalletActivity;
import com.meldario.paycloud.activities.profile.SelectWalletThemeActivity;
import com.meldario.paycloud.activities.profile.TermsActivity;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter.WalletTheme;
import com.meldario.paycloud.views.theme.Theme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	/**
	 * The current account email, used by optStored to find the user; it must be updated after the
	 * test changes the email.
	 */
	private String email;
	/**
	 * Kept so that the sign-out test can pause and resume the profile through its lifecycle.
	 */
	private ActivityController<ProfileActivity> profileScreen;

	/** Signs up, opens the profile from home's button and waits for the user to load. */
	private ProfileActivity openProfile() {
		email = AppTestSupport.signUp();
		// Home starts directly here, not through AppLaunch. Its profile button's intent is then
		// used to build the profile.
		HomeScreenActivity home = start(HomeScreenActivity.class, new Intent());
		home.findViewById(R.id.homeProfileButton).performClick();
		// setup() runs create, start and resume; the controller allows lifecycle calls later.
		profileScreen = Robolectric.buildActivity(ProfileActivity.class, nextStarted(home)).setup();
		ProfileActivity profile = profileScreen.get();
		await(() -> profile.user != null);
		return profile;
	}

	@SuppressWarnings("deprecation")
	private static Preference pref(ProfileActivity profile, String key) {
		return profile.findPreference(key);
	}

	/** What a preference does with a value the user confirms in its dialog. */
	private static boolean change(ProfileActivity profile, String key, Object value) {
		Preference p = pref(profile, key);
		boolean kept = p.getOnPreferenceChangeListener().onPreferenceChange(p, value);
		shadowOf(Looper.getMainLooper()).idle();
		return kept;
	}

	private static void click(ProfileActivity profile, String key) {
		Preference p = pref(profile, key);
		p.getOnPreferenceClickListener().onPreferenceClick(p);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		// Idles first, so a dialog shown by posted work is already the latest one.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message() {
		return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the field of the prompt shown last (password or PIN) and presses OK. */
	private static void answerPrompt(String text) {
		AlertDialog prompt = dialog();
		((EditText) shadowOf(prompt).getView()).setText(text);
		press(prompt, DialogInterface.BUTTON_POSITIVE);
	}

	/** Fills the two fields of the password (5) or PIN (6) dialog and presses OK. */
	private static void fillPair(int first, int second, String a, String b) {
		AlertDialog d = dialog();
		((EditText) d.findViewById(first)).setText(a);
		((EditText) d.findViewById(second)).setText(b);
		press(d, DialogInterface.BUTTON_POSITIVE);
	}

	private static String summary(ProfileActivity profile, String key) {
		// String.valueOf turns a null summary into "null" instead of throwing.
		return String.valueOf(pref(profile, key).getSummary());
	}

	@Test
	public void profileShowsTheUserAndSavesNameZipEmailPhoneBirthdayAndPassword() {
		ProfileActivity profile = openProfile();
		assertEquals(email, summary(profile, "email_preference"));

		change(profile, "first_name_preference", "Ada");
		await(() -> "Ada".equals(optStored("firstName")));
		change(profile, "last_name_preference", "Lovelace");
		await(() -> "Lovelace".equals(optStored("lastName")));
		change(profile, "zip_preference", "10001");
		await(() -> "10001".equals(optStored("zip")));
		// The summary changes only once the server has accepted the value.
		await(() -> "Lovelace".equals(summary(profile, "last_name_preference")));
		// The body goes as UTF-8, so a letter outside Latin-1 reaches the server as typed.
		change(profile, "last_name_preference", "\u0141ukasiewicz");
		await(() -> "\u0141ukasiewicz".equals(optStored("lastName")));

		// Email and phone need the current password of a user who has one.
		String newEmail = AppTestSupport.newEmail();
		change(profile, "email_preference", newEmail);
		// The sign-up password; a user who has a password must confirm an email or phone change
		// with it.
		answerPrompt("secret123");
		await(() -> newEmail.equals(summary(profile, "email_preference")));
		// From here on, the server knows the user by the new email.
		email = newEmail;
		change(profile, "phone_preference", "(212) 555-0100");
		answerPrompt("secret123");
		await(() -> "(212) 555-0100".equals(optStored("phone")));

		click(profile, "birthday_preference");
		DatePickerDialog picker = (DatePickerDialog) dialog();
		// DatePicker months are zero based, so month 6 is July. It is stored as 1985-07-04 and
		// shown as 07-04-1985.
		picker.updateDate(1985, 6, 4);
		press(picker, DialogInterface.BUTTON_POSITIVE);
		await(() -> "1985-07-04".equals(optStored("birthday")));
		assertEquals("07-04-1985", summary(profile, "birthday_preference"));

		click(profile, "password_preference");
		// After the new password is filled twice, a prompt asks for the current password.
		fillPair(R.id.password_edittext, R.id.password_confirm_edittext, "newsecret", "newsecret");
		answerPrompt("secret123");
		await(() -> "newsecret".equals(optStored("password")));
	}

	private String optStored(String key) {
		try {
			// optString(key, null) gives null when the stored user lacks the field; any failure
			// fails the test.
			return server.server.user(email).optString(key, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void badEmailPhoneAndPasswordsShowTheirMessagesAndAWrongPasswordTheServerError() {
		ProfileActivity profile = openProfile();

		// Invalid email and phone values are rejected locally, with no password prompt, and a
		// message dialog is shown.
		assertFalse(change(profile, "email_preference", "not-an-email"));
		assertEquals(profile.getString(R.string.profile_activity_email_invalid), message());
		assertFalse(change(profile, "phone_preference", "12345"));
		assertEquals(profile.getString(R.string.profile_activity_phone_invalid), message());

		click(profile, "password_preference");
		fillPair(R.id.password_edittext, R.id.password_confirm_edittext, "newsecret", "othersecret");
		// Mismatch, empty and too-short passwords are each caught locally with their own message;
		// "abc" is below the minimum length.
		assertEquals(profile.getString(R.string.profile_password_mismatch), message());
		click(profile, "password_preference");
		fillPair(R.id.password_edittext, R.id.password_confirm_edittext, "", "");
		assertEquals(profile.getString(R.string.profile_password_is_empty), message());
		click(profile, "password_preference");
		fillPair(R.id.password_edittext, R.id.password_confirm_edittext, "abc", "abc");
		assertEquals(profile.getString(R.string.profile_password_min_length), message());

		change(profile, "email_preference", AppTestSupport.newEmail());
		answerPrompt("wrong-password");
		// A wrong current password reaches the server, whose error code is shown, and the stored
		// email stays unchanged.
		assertEquals(ErrorLookup.lookupMessage("OLD_PASSWORD_IS_INVALID"), errorMessage());
		assertEquals(email, optStored("email"));
	}

	@Test
	public void pinIsSetChangedAndRequiredAfterScreenOffOrLeaving() {
		ProfileActivity profile = openProfile();
		PaycloudInfoManager info = PaycloudApplication.getInstance().infoManager;
		CheckBoxPreference require = (CheckBoxPreference) pref(profile, "require_pin_preference");
		assertFalse(require.isChecked());

		click(profile, "pin_preference");
		fillPair(R.id.pin_edittext, R.id.pin_confirm_edittext, "1234", "1234");
		assertEquals("1234", info.getPin());
		// Setting a PIN turns the require-PIN checkbox on.
		assertTrue(require.isChecked());

		// A change asks for the old PIN first.
		click(profile, "pin_preference");
		fillPair(R.id.pin_edittext, R.id.pin_confirm_edittext, "5678", "5678");
		answerPrompt("5678");
		// A wrong old PIN shows pin_nomatch. Dismissing that message leaves the old-PIN prompt to
		// answer again with 1234.
		assertEquals(profile.getString(R.string.pin_nomatch), message());
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		answerPrompt("1234");
		// A fresh manager reads the stored PIN, which shows that the change was persisted.
		assertEquals("5678", new PaycloudInfoManager().getPin());

		// Screen off on a signed-in screen asks for the PIN.
		HomeScreenActivity home = start(HomeScreenActivity.class, new Intent());
		// Screen off while a signed-in screen is shown starts the PIN screen.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = nextStarted(home);
		assertEquals(PINRequiredActivity.class.getName(), lock.getComponent().getClassName());

		PINRequiredActivity pin = start(PINRequiredActivity.class, lock);
		EditText entry = pin.findViewById(R.id.pinentry);
		entry.setText("56");
		pin.findViewById(R.id.submitpin).performClick();
		assertEquals(pin.getString(R.string.error_pin_incorrect), errorMessage());
		// A wrong entry shows an error, clears the field and keeps the lock screen open.
		assertEquals("", entry.getText().toString());
		assertFalse(pin.isFinishing());
		entry.setText("5678");
		pin.findViewById(R.id.submitpin).performClick();
		assertTrue(pin.isFinishing());
		// The right PIN closes the lock without forcing a logout.
		assertFalse(PaycloudApplication.isForceLogout());

		// Leaving the profile asks for it too, but not when the profile opens a screen of its own.
		profile.onUserLeaveHint();
		assertEquals(PINRequiredActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		click(profile, "terms_preference");
		// Once the profile has started terms itself, leaving it starts terms only, with no PIN
		// screen after.
		profile.onUserLeaveHint();
		assertEquals(TermsActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
		assertNull(nextStarted(profile));
	}

	@Test
	public void pinScreenIsShownOnceBackLeavesForTheDeviceHomeAndAWaitingScreenIsNotLocked() {
		AppTestSupport.signUp();
		PINRequiredActivity lock = start(PINRequiredActivity.class, new Intent());
		// With no PIN stored any entry passes.
		lock.findViewById(R.id.submitpin).performClick();
		assertTrue(lock.isFinishing());
		// The flag is still up, so a second lock screen closes at once.
		assertTrue(start(PINRequiredActivity.class, new Intent()).isFinishing());
		// Back on the lock screen starts the device's home screen rather than returning to the
		// app.
		lock.onBackPressed();
		assertTrue(nextStarted(lock).hasCategory(Intent.CATEGORY_HOME));
		assertFalse(PaycloudApplication.isForceLogout());

		// A screen waiting for a result ignores screen off and leaving.
		PaycloudApplication.getInstance().infoManager.setPin("1234");
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// While home awaits a result from terms, neither screen off nor user leaving starts the
		// PIN screen.
		home.get().startActivityForResult(new Intent(home.get(), TermsActivity.class), 1);
		assertEquals(TermsActivity.class.getName(), nextStarted(home.get()).getComponent().getClassName());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		home.userLeaving();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextStarted(home.get()));
	}

	@Test
	public void pinDialogChecksLengthAndMatchAndTheRightPinTurnsTheLockOff() {
		ProfileActivity profile = openProfile();
		PaycloudInfoManager info = PaycloudApplication.getInstance().infoManager;
		click(profile, "pin_preference");
		fillPair(R.id.pin_edittext, R.id.pin_confirm_edittext, "1234", "1243");
		// A mismatch and a three-digit PIN are both rejected, and no PIN is stored.
		assertEquals(profile.getString(R.string.pin_mismatch), message());
		click(profile, "pin_preference");
		fillPair(R.id.pin_edittext, R.id.pin_confirm_edittext, "123", "123");
		assertEquals(profile.getString(R.string.pin_length), message());
		assertEquals("", info.getPin());

		click(profile, "pin_preference");
		fillPair(R.id.pin_edittext, R.id.pin_confirm_edittext, "1234", "1234");
		CheckBoxPreference require = (CheckBoxPreference) pref(profile, "require_pin_preference");
		// Turning the lock off asks for the PIN. A wrong one shows an error and keeps the PIN; the
		// right one unchecks the box and clears the PIN.
		change(profile, "require_pin_preference", false);
		answerPrompt("9999");
		assertEquals(profile.getString(R.string.profile_activity_pin_error), message());
		assertEquals("1234", info.getPin());
		change(profile, "require_pin_preference", false);
		answerPrompt("1234");
		assertFalse(require.isChecked());
		assertEquals("", info.getPin());
	}

	@Test
	public void signOutAsksThenReturnsToTheInitialScreenWithoutSession() {
		ProfileActivity profile = openProfile();
		click(profile, "clear_data_preference");
		AlertDialog confirm = dialog();
		assertEquals(profile.getString(R.string.profile_activity_signout_confirm_dialog), message());
		// Cancelling the confirmation keeps the session active.
		press(confirm, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(PaycloudApplication.getInstance().infoManager.isActive());

		click(profile, "clear_data_preference");
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Confirming signs out and starts the initial screen. Both the live and a fresh manager
		// report no session.
		Intent initial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InitialLaunchActivity.class.getName(), initial.getComponent().getClassName());
		assertFalse(PaycloudApplication.getInstance().infoManager.isActive());
		assertFalse(new PaycloudInfoManager().isActive());
		// On resume after sign-out, the profile finishes itself.
		profileScreen.pause().resume();
		assertTrue(profile.isFinishing());
	}

	@Test
	public void pickedWalletThemeShowsInTheWalletAndSurvivesARestart() {
		ProfileActivity profile = openProfile();
		click(profile, "wallet_theme_preference");
		SelectWalletThemeActivity select = start(SelectWalletThemeActivity.class, nextStarted(profile));
		int pick = java.util.Arrays.asList(WalletBackgroundsAdapter.getThemes()).indexOf(WalletTheme.Bacon);
		select.gallery.setSelection(pick);
		// The item click picks the theme and closes the chooser.
		select.gallery.performItemClick(null, pick, pick);
		assertTrue(select.isFinishing());

		WalletActivity wallet = start(WalletActivity.class, new Intent());
		android.view.View list = ((android.view.ViewGroup) wallet.findViewById(android.R.id.content)).getChildAt(0);
		// The wallet's root content view uses the picked theme's drawable as its background.
		assertEquals(WalletTheme.Bacon.drawableRes, shadowOf(list.getBackground()).getCreatedFromResId());

		Theme.setWalletBackground(WalletTheme.BlackPerf.name());
		// Changing the theme in memory and then building a manager restores the stored choice,
		// Bacon.
		new PaycloudInfoManager();
		assertEquals(WalletTheme.Bacon, Theme.getWalletTheme());
	}

	@Test
	public void termsOpenFromTheProfileWhichShowsTheVersion() {
		ProfileActivity profile = openProfile();
		click(profile, "terms_preference");
		TermsActivity terms = start(TermsActivity.class, nextStarted(profile));
		assertFalse(terms.isFinishing());
		android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) terms
				.findViewById(android.R.id.content)).getChildAt(0);
		// The terms page's first child shows terms_text, and the profile's version summary is the
		// VERSION string.
		assertEquals(terms.getString(R.string.terms_text), ((TextView) page.getChildAt(0)).getText().toString());
		assertEquals(profile.getString(R.string.VERSION), summary(profile, "version_preference"));
	}
}
