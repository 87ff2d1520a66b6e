/*
 * Exercises signed-in screens against the test server from AppTestSupport.ServerRule, covering the
 * shared options menu, new sessions after a trip to the background, analytics events kept in the
 * local database and posted in batches, and handling of a properties file carrying an older
 * VERSION. Tests go through the application singleton's infoManager and its database, so the
 * static helpers here read that shared state instead of holding their own. Several tests first set
 * a static field such as AnalyticsCore.sessionStart to zero, so a later non-zero value can only
 * mean the code under test wrote it.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.await;
import static com.meldario.paycloud.AppTestSupport.nextStarted;
import static com.meldario.paycloud.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.activities.profile.TermsActivity;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.database.PaycloudDatabase;
import com.meldario.paycloud.modules.errors.ErrorLookup;

import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SessionAndAnalyticsTest {

	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	/**
	 * Looks the database up through the application's infoManager on each call, so it follows
	 * whatever manager the application holds at that moment.
	 */
	private static PaycloudDatabase database() {
		return PaycloudApplication.getInstance().infoManager.getDatabase();
	}

	/**
	 * Scans the list from getAnalyticsEvents(5000) for any event of the given type, returning
	 * false when the list is empty or has no match.
	 */
	private static boolean stored(String eventType) {
		for (AnalyticsEvent e : (List<AnalyticsEvent>) database().getAnalyticsEvents(5000))
			if (eventType.equals(e.eventType))
				return true;
		return false;
	}

	/**
	 * Selects the menu item with the given id on the screen, then returns the intent that
	 * selection started, as nextStarted reports it.
	 */
	private static Intent pick(LoggedInActivity screen, RoboMenu menu, int item) {
		screen.onOptionsItemSelected(menu.findItem(item));
		return nextStarted(screen);
	}

	@Test
	public void aSignedInScreenHasTheMenuToAccountProfileAndSearch() {
		AppTestSupport.signUp();
		// TermsActivity serves as one LoggedInActivity; the menu built by onCreateOptionsMenu is
		// expected to carry ids 1, 2 and 3 for account, profile and search.
		LoggedInActivity screen = start(TermsActivity.class, new Intent());
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals(screen.getString(R.string.menu_account), menu.findItem(1).getTitle().toString());
		Intent account = pick(screen, menu, 1);
		assertEquals(HomeScreenActivity.class.getName(), account.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP makes the account item return to an existing home and drop the
		// screens above it, rather than stacking a second home.
		assertTrue((account.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(ProfileActivity.class.getName(), pick(screen, menu, 2).getComponent().getClassName());
		assertEquals(SearchProgramsActivity.class.getName(), pick(screen, menu, 3).getComponent().getClassName());
	}

	@Test
	public void signedInScreenClosesWhenSignedOutOrAfterExitAndABackgroundReturnStartsANewSessionWithoutOldDialogs() {
		AppTestSupport.signUp();
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		// A dialog is opened before leaving so that the return can be shown to close it.
		ErrorLookup.showMessage(home.get(), "left open");
		await(() -> ErrorLookup.getDialog() != null && ErrorLookup.getDialog().isShowing());
		// userLeaving, pause and stop together act as the app going to the background; restart,
		// start and resume bring it back.
		home.userLeaving().pause().stop();
		// Zeroing sessionStart here means the non-zero value checked next can only come from the
		// return starting a new session.
		AnalyticsCore.sessionStart = 0;
		home.restart().start().resume();
		assertTrue(AnalyticsCore.sessionStart > 0);
		assertFalse(home.get().isFinishing());
		// A dialog left open when the app went away is closed on return.
		assertFalse(ErrorLookup.getDialog().isShowing());

		// Without a trip to the background the session stays.
		AnalyticsCore.sessionStart = 0;
		// Pause and resume without stop keep the app in the foreground, so sessionStart stays at
		// the zero set just before.
		home.pause().resume();
		assertEquals(0, AnalyticsCore.sessionStart);

		// Exit on home closes the screens left open; AppLaunch starts afresh.
		ActivityController<TermsActivity> terms = Robolectric.buildActivity(TermsActivity.class).setup();
		// The back key on home opens an AlertDialog, and its positive button confirms the exit.
		home.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(home.get()::isFinishing);
		// The terms screen was already open before the exit and is expected to finish when it is
		// next resumed.
		terms.pause().resume();
		assertTrue(terms.get().isFinishing());
		// After an exit, a fresh AppLaunch is expected to leave splashShown false.
		start(AppLaunch.class, new Intent());
		assertFalse(PaycloudApplication.splashShown);

		// Signing out while a screen is open makes that screen finish on its next resume.
		ActivityController<TermsActivity> again = Robolectric.buildActivity(TermsActivity.class).setup();
		PaycloudApplication.getInstance().signOut(again.get());
		again.pause().resume();
		assertTrue(again.get().isFinishing());
	}

	@Test
	public void screenAndClickEventsAreStoredAndPostedInBatches() throws Exception {
		AppTestSupport.signUp();
		HomeScreenActivity home = start(HomeScreenActivity.class, new Intent());
		home.findViewById(R.id.homeProfileButton).performClick();
		// Opening profile from home stores an ENTER_VIEW event, and preparing the options menu
		// stores a CONTEXT_MENU event; the server count is still zero afterwards, so neither has
		// been posted yet.
		await(() -> stored("ENTER_VIEW"));
		RoboMenu menu = new RoboMenu(home);
		home.onPrepareOptionsMenu(menu);
		await(() -> stored("CONTEXT_MENU"));
		assertEquals(0, server.server.analyticsCount());

		// Sixty more menu events bring the store to at least 62 events. The server is then
		// expected to hold exactly 50, a single batch, and the posted events are expected to leave
		// the local store, so its count falls below 50.
		for (int i = 0; i < 60; i++)
			home.onPrepareOptionsMenu(menu);
		await(() -> server.server.analyticsCount() == 50);
		JSONObject first = server.server.analyticsEvents().get(0);
		// Each posted event carries the current session id in its api_key field.
		assertEquals(PaycloudApplication.getInstance().infoManager.getSessionId(), first.getString("api_key"));
		await(() -> database().getAnalyticsEventCount() < 50);
	}

	@Test
	public void eventsStayQueuedWhileTheAnalyticsAddressCannotBeReached() {
		AppTestSupport.signUp();
		// The server is stopped before any events exist, so nothing can be posted and all sixty
		// menu events stay in the database.
		server.server.stop();
		HomeScreenActivity home = start(HomeScreenActivity.class, new Intent());
		RoboMenu menu = new RoboMenu(home);
		for (int i = 0; i < 60; i++)
			home.onPrepareOptionsMenu(menu);
		await(() -> database().getAnalyticsEventCount() >= 60);
	}

	/**
	 * Replaces the properties file with the given text, opened in mode 0 (Context.MODE_PRIVATE)
	 * and encoded with the default charset, so a test controls what a new PaycloudInfoManager
	 * reads when it is built.
	 */
	private static void writeProperties(String text) throws Exception {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("paycloud_properties.dat", 0)) {
			out.write(text.getBytes());
		}
	}

	@Test
	public void aChangedVersionRewritesTheFileResetsTheDatabaseAndRestartsAtAppLaunch() throws Exception {
		// VERSION=1.9 counts as a changed version. Building a manager is therefore expected to
		// clear the single stored analytics row and start AppLaunch, while the session stays
		// active.
		writeProperties("SessionID=s-1\nUUID=u-1\nPIN=\nVERSION=1.9\nWalletBackground=Bacon\n");
		database().insertAnalyticsEvent(new AnalyticsEvent());
		assertEquals(1, database().getAnalyticsEventCount());

		PaycloudInfoManager upgraded = new PaycloudInfoManager();
		assertTrue(upgraded.isActive());
		assertEquals(0, database().getAnalyticsEventCount());
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AppLaunch.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The file now carries this VERSION, so the next start keeps the data and goes on.
		PaycloudInfoManager next = new PaycloudInfoManager();
		// The session id s-1 from the file survives the rewrite, and no second restart is started.
		assertEquals("s-1", next.getSessionId());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void upgradeFrom2_0SendsTheZooshKeyAndSignsOutWhenTheServerRefuses() throws Exception {
		String email = AppTestSupport.signUp();
		String session = PaycloudApplication.getInstance().infoManager.getSessionId();
		// The real session from sign-up is written with VERSION=2.0 and UUID=u-2. The server's
		// device record for the user is then expected to receive u-2 as its zooshKey.
		writeProperties("SessionID=" + session + "\nUUID=u-2\nPIN=\nVERSION=2.0\n");
		new PaycloudInfoManager();
		await(() -> "u-2".equals(device(email).optString("zooshKey")));
		assertTrue(PaycloudApplication.getInstance().infoManager.isActive());

		// On the same upgrade path, a session id the server does not know leaves the application
		// signed out.
		writeProperties("SessionID=unknown\nUUID=u-3\nPIN=\nVERSION=2.0\n");
		new PaycloudInfoManager();
		await(() -> !PaycloudApplication.getInstance().infoManager.isActive());
	}

	/**
	 * Turns any failure to read the user or its device object into an AssertionError, so callers
	 * such as the await condition need no throws clause.
	 */
	private JSONObject device(String email) {
		try {
			return server.server.user(email).getJSONObject("device");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
