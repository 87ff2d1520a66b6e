/*
 * Robolectric tests of the signed-out start: AppLaunch forwards to InitialLaunchActivity and
 * finishes, each of three buttons on that screen starts its own activity, and the back key raises
 * an exit dialog whose negative button keeps the screen while the positive one finishes it.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.nextStarted;
import static com.meldario.paycloud.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.signup.SignInActivity;
import com.meldario.paycloud.activities.signup.SignupActivity;
import com.meldario.paycloud.activities.signup.WhatIsPaycloudActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

	/**
	 * Starts AppLaunch with an empty Intent, asserts that it forwarded to InitialLaunchActivity
	 * and is finishing, then starts that screen with the very Intent AppLaunch sent so any extras
	 * carry over.
	 */
	private InitialLaunchActivity launchSignedOut() {
		AppLaunch launch = start(AppLaunch.class, new Intent());
		Intent intent = nextStarted(launch);
		assertEquals(InitialLaunchActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(launch.isFinishing());
		return start(InitialLaunchActivity.class, intent);
	}

	/**
	 * Clicks the button, reads the Intent it started from the shadow, and starts the target screen
	 * with it; a screen that finishes at once on that Intent fails the check.
	 */
	private void assertOpens(InitialLaunchActivity initial, int buttonId, Class<? extends Activity> screen) {
		Button button = initial.findViewById(buttonId);
		assertTrue(button.performClick());
		Intent intent = nextStarted(initial);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertFalse(start(screen, intent).isFinishing());
	}

	@Test
	public void signedOutStartShowsTheInitialScreenWhoseButtonsOpenTheirScreens() {
		InitialLaunchActivity initial = launchSignedOut();
		assertEquals("Connect with Facebook",
				((Button) initial.findViewById(R.id.launchview_facebook_connect_button)).getText().toString());
		assertOpens(initial, R.id.launchview_signup_button, SignupActivity.class);
		assertOpens(initial, R.id.launchview_sign_in_using_email, SignInActivity.class);
		assertOpens(initial, R.id.launchview_what_is_paycloud_button, WhatIsPaycloudActivity.class);
	}

	@Test
	public void backAsksToExitNoKeepsTheScreenYesClosesIt() {
		InitialLaunchActivity initial = launchSignedOut();

		initial.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the button click posted before the dialog and the
		// finishing state are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(initial.isFinishing());

		initial.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(initial.isFinishing());
	}
}
