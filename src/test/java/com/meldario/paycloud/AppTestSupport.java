package com.meldario.paycloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meldario.paycloud.activities.signup.SignupActivity;
import com.meldario.paycloud.modules.account.SignUpWithEmail;
import com.meldario.paycloud.modules.errors.ErrorLookup;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;

/**
 * Shared test steps: the replacement server on the port SERVER_URL names, waiting for the app's
 * background calls, and a signed-in user made through the app's own sign-up.
 */
public final class AppTestSupport {

	private static final AtomicInteger users = new AtomicInteger();

	private AppTestSupport() {
	}

	/** Starts the replacement server before a test class and stops it after. */
	public static final class ServerRule extends ExternalResource {
		public Server server;

		@Override
		protected void before() throws Exception {
			server = Server.start(8089, "stubs/server/seed.json");
		}

		@Override
		protected void after() {
			server.stop();
			screens.clear();
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The controllers of the screens that start opened, kept until the test ends. */
	static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.put(controller.get(), controller);
		return controller.get();
	}

	/** Destroys a screen that start opened, as the system does once it is closed. */
	public static void destroy(Activity screen) {
		screens.get(screen).pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the error dialog, once it is the dialog shown last. */
	public static String errorMessage() {
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() == ErrorLookup.getDialog()
				&& ErrorLookup.getDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	public static String newEmail() {
		return "user" + users.incrementAndGet() + "." + System.nanoTime() + "@example.com";
	}

	/** Signs a new user up through the app's sign-up and waits until the session is stored. */
	public static String signUp() {
		String email = newEmail();
		SignupActivity screen = start(SignupActivity.class, new Intent());
		new SignUpWithEmail(screen, SignupActivity.getDialogManager(screen)).signUp(email, "secret123");
		await(() -> PaycloudApplication.getInstance().infoManager.isActive());
		return email;
	}
}
