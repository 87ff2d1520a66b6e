/*
 * Drives the email sign-up and sign-in screens against the server from AppTestSupport.ServerRule,
 * typing into their fields and pressing their buttons. A success is checked by which screens were
 * started and by the session state in the application's infoManager. A failure is checked by the
 * text errorMessage reports, with the screen still open and no active session.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.await;
import static com.meldario.paycloud.AppTestSupport.errorMessage;
import static com.meldario.paycloud.AppTestSupport.nextStarted;
import static com.meldario.paycloud.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.activities.signup.SignInActivity;
import com.meldario.paycloud.activities.signup.SignupActivity;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.errors.ErrorLookup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInAndSignUpTest {

	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	/**
	 * Sets the text of the EditText with the given id; the cast fails if that id names a different
	 * kind of view.
	 */
	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/**
	 * A success finishes the form screen and starts two screens. The first intent from nextStarted
	 * must be link card with link_universal_card set to true, and the next must be home, so the
	 * order of these two calls matters.
	 */
	private static void assertLandsOnHomeWithLinkCard(Activity screen) {
		await(screen::isFinishing);
		// The card linking screen is started last, on top of home.
		Intent link = nextStarted(screen);
		assertEquals(LinkCardActivity.class.getName(), link.getComponent().getClassName());
		assertTrue(link.getBooleanExtra("link_universal_card", false));
		assertEquals(HomeScreenActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
	}

	/**
	 * Each call starts a fresh sign-up screen, fills both fields and presses the button, leaving
	 * the outcome for the caller to check.
	 */
	private static SignupActivity signUpScreen(String email, String password) {
		SignupActivity screen = start(SignupActivity.class, new Intent());
		type(screen, R.id.signup_email_field, email);
		type(screen, R.id.signup_pass_field, password);
		screen.findViewById(R.id.button_singup).performClick();
		return screen;
	}

	private static SignInActivity signInScreen(String email, String password) {
		SignInActivity screen = start(SignInActivity.class, new Intent());
		type(screen, R.id.email_field, email);
		type(screen, R.id.pass_field, password);
		screen.findViewById(R.id.button_login).performClick();
		return screen;
	}

	@Test
	public void signUpStoresTheSessionAndOpensHomeWithLinkCardAndARestartGoesHome() {
		String email = AppTestSupport.newEmail();
		assertLandsOnHomeWithLinkCard(signUpScreen(email, "secret123"));

		// After sign-up the manager is active and holds both a session id and a universal card id.
		PaycloudInfoManager info = PaycloudApplication.getInstance().infoManager;
		assertTrue(info.isActive());
		String session = info.getSessionId();
		assertNotNull(info.getUniversalCardId());

		// A new info manager reads the session back from the encrypted properties file.
		PaycloudInfoManager reloaded = new PaycloudInfoManager();
		assertTrue(reloaded.isActive());
		assertEquals(session, reloaded.getSessionId());

		// With a stored session, AppLaunch goes straight to home.
		AppLaunch launch = start(AppLaunch.class, new Intent());
		assertEquals(HomeScreenActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
	}

	@Test
	public void aTakenEmailShowsTheServerError() {
		String email = AppTestSupport.signUp();
		// Signing out with a null activity clears the local session while the server account
		// remains, so the same email can be tried again below.
		PaycloudApplication.getInstance().signOut(null);

		SignupActivity screen = signUpScreen(email, "secret123");
		// Signing up again with a taken email is expected to show the
		// INVALID_OR_MISSING_SIGNIN_CREDENTIALS message.
		assertEquals(ErrorLookup.lookupMessage("INVALID_OR_MISSING_SIGNIN_CREDENTIALS"), errorMessage());
		assertFalse(screen.isFinishing());
		assertFalse(PaycloudApplication.getInstance().infoManager.isActive());
	}

	@Test
	public void signUpChecksItsFieldsBeforeAsking() {
		// Each case fails a check on the screen: a blank email, a malformed email, then a
		// three-letter password. None of them signs in.
		Activity screen = signUpScreen("", "secret123");
		assertEquals(screen.getString(R.string.error_invalid_email_blank), errorMessage());
		signUpScreen("not-an-email", "secret123");
		assertEquals(screen.getString(R.string.error_invalid_email), errorMessage());
		signUpScreen(AppTestSupport.newEmail(), "abc");
		assertEquals(screen.getString(R.string.error_invalid_pass), errorMessage());
		assertFalse(PaycloudApplication.getInstance().infoManager.isActive());
	}

	@Test
	public void signInOpensHomeWithLinkCard() {
		String email = AppTestSupport.signUp();
		PaycloudApplication.getInstance().signOut(null);

		assertLandsOnHomeWithLinkCard(signInScreen(email, "secret123"));
		assertTrue(PaycloudApplication.getInstance().infoManager.isActive());
	}

	@Test
	public void signInRejectsAWrongPasswordAndBadInputBeforeAsking() {
		String email = AppTestSupport.signUp();
		PaycloudApplication.getInstance().signOut(null);

		// The server refuses a wrong password with the same credentials message used for a taken
		// email at sign-up.
		signInScreen(email, "wrong-password");
		assertEquals(ErrorLookup.lookupMessage("INVALID_OR_MISSING_SIGNIN_CREDENTIALS"), errorMessage());
		assertFalse(PaycloudApplication.getInstance().infoManager.isActive());

		// A malformed email and an empty password are caught on the screen itself.
		Activity screen = signInScreen("not-an-email", "secret123");
		assertEquals(screen.getString(R.string.error_invalid_email), errorMessage());
		signInScreen(email, "");
		assertEquals(screen.getString(R.string.error_invalid_pass), errorMessage());
	}

	@Test
	public void forgotPasswordOpensItsAddress() {
		SignInActivity screen = start(SignInActivity.class, new Intent());
		// The forgot button starts an ACTION_VIEW whose data is exactly the action_forgotpw
		// string.
		screen.findViewById(R.id.forgot_button).performClick();
		Intent view = nextStarted(screen);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(screen.getString(R.string.action_forgotpw), view.getData().toString());
	}
}
