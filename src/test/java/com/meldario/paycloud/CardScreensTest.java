/*
 * Robolectric tests that walk the account-card screens against the replacement server: each test
 * signs a new user up, enrolls in or links a program card, opens screens by clicking, tapping or
 * pulling real views, and follows each started Intent into a started activity. Static helpers
 * search the view tree by type or text, wait on the main looper with await, drive location fixes
 * through the app's LocationTracker, and read the server's stored user to check what reached it.
 * Programs 101 and 104 come from the server's seed data.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.activities.cardview.AccountAboutActivity;
import com.meldario.paycloud.activities.cardview.AccountBalanceActivity;
import com.meldario.paycloud.activities.cardview.AccountHistoryActivity;
import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.activities.cardview.AccountSettingsActivity;
import com.meldario.paycloud.activities.cardview.BarcodeActivity;
import com.meldario.paycloud.activities.cardview.CheckinActivity;
import com.meldario.paycloud.activities.cardview.InfoOfferActivity;
import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;
import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.modules.location.LocationTracker;
import com.meldario.paycloud.views.cardview.AccountViewFormList;
import com.meldario.paycloud.views.cardview.LinkAccountView;
import com.meldario.paycloud.views.cardview.components.BarcodeView;
import com.meldario.paycloud.views.cardview.components.ClockView;
import com.meldario.paycloud.views.cardview.components.LocationInfoView;
import com.meldario.paycloud.views.cardview.components.ProgressLayout;
import com.meldario.paycloud.views.components.CustomButton;
import com.meldario.paycloud.views.components.OfferRow;
import com.meldario.paycloud.views.components.UniversalInfoLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ProgramLoadListener;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	/**
	 * Depth-first walk that collects v and every descendant that is an instance of type, in tree
	 * order; a leaf that does not match gives an empty list.
	 */
	static <T extends View> List<T> all(View v, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(v))
			found.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				found.addAll(all(((ViewGroup) v).getChildAt(i), type));
		return found;
	}

	/**
	 * Returns the first TextView, in all's order, whose text equals text exactly, or null;
	 * subclasses such as buttons and edit fields match too.
	 */
	static View withText(View v, String text) {
		for (TextView t : all(v, TextView.class))
			if (text.equals(t.getText().toString()))
				return t;
		return null;
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/**
	 * Sends a down and an up at point (1,1) with the same timestamp, so views that react to touch
	 * rather than to performClick receive a full tap.
	 */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Waits until some view shows the text, since screens may fill it in after a server answer,
	 * then clicks that view.
	 */
	static void clickText(Activity a, String text) {
		await(() -> withText(root(a), text) != null);
		withText(root(a), text).performClick();
	}

	/**
	 * Takes the next Intent the shadow recorded for from, asserts it names screen, and starts
	 * screen with it; each call consumes one started Intent, so calls must follow the order in
	 * which screens were started.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = nextStarted(from);
		assertNotNull(next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	/** Enrolls through the program teaser and returns the account card it opens. */
	static ViewAccountActivity enrolledCard(int programId) {
		ViewProgramActivity teaser = start(ViewProgramActivity.class, new Intent().putExtra("program_id", programId));
		clickText(teaser, teaser.getString(R.string.enroll_text));
		// Enrollment waits on the server's answer, so the teaser's finish is awaited before its
		// started Intents are read.
		await(teaser::isFinishing);
		nextStarted(teaser); // social sharing, on top of the card
		ViewAccountActivity card = follow(teaser, ViewAccountActivity.class);
		// The card counts as loaded once a ProgressLayout appears in its view.
		await(() -> all((View) card.cardView, ProgressLayout.class).size() > 0);
		return card;
	}

	/**
	 * Index counts from the form list's first child; as the tests use it, 1 opens the balance
	 * screen, 2 offers, 3 about, 4 history and 5 settings.
	 */
	static UniversalInfoLayout menuRow(ViewAccountActivity card, int index) {
		AccountViewFormList list = all((View) card.cardView, AccountViewFormList.class).get(0);
		return (UniversalInfoLayout) list.getChildAt(index);
	}

	/**
	 * Reads the user's accounts array from the replacement server's stored state, turning any
	 * failure into an AssertionError so that it fails the test.
	 */
	JSONArray accounts(String email) {
		try {
			return server.server.user(email).getJSONArray("accounts");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * First CustomButton, in tree order, that has a descendant TextView showing exactly text, or
	 * null.
	 */
	static CustomButton button(View root, String text) {
		for (CustomButton b : all(root, CustomButton.class))
			if (withText(b, text) != null)
				return b;
		return null;
	}

	/**
	 * Clicks the positive button of the latest dialog, then idles the main looper so the work its
	 * click posted runs before the caller goes on.
	 */
	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A location fix near the given point, through the app's location tracker. */
	static void fixNear(double lat, double lng) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		LocationTracker tracker = PaycloudApplication.getInstance().locationTracker;
		tracker.startTracking();
		// The fix is simulated only after the tracker's listener is registered with the manager,
		// since the shadow hands simulated fixes to registered listeners.
		await(() -> shadowOf(manager).getLocationUpdateListeners().contains(tracker.locationListener));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setAccuracy(20);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		// Returns only once the tracker has stored the fix.
		await(() -> tracker.getLastLocation() != null);
	}

	/** Checks in from the card's expired balance row and returns the check-in screen once it has answered. */
	static View checkIn(ViewAccountActivity card) {
		// The view details button appears on the card only after the account has loaded, so it is
		// awaited before the click.
		await(() -> button((View) card.cardView, card.getString(R.string.view_details)) != null);
		button((View) card.cardView, card.getString(R.string.view_details)).performClick();
		// Check-in passes through the transaction handler screen, which starts CheckinActivity.
		TransactionViewHandlerActivity handler = follow(card, TransactionViewHandlerActivity.class);
		CheckinActivity checkin = follow(handler, CheckinActivity.class);
		// The reward screen comes two seconds after the answer, so the clock moves on while waiting.
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The pending text disappears once the server has answered, whether the screen then
			// shows a success, an error or a reward.
			return CheckinActivity.getCurrentView(checkin).findViewById(R.id.checkin_pending_text) == null;
		});
		// The view returned is the one current after the answer, so callers read subtitle,
		// errorResponse or checkinTitle from it.
		return CheckinActivity.getCurrentView(checkin);
	}

	@Test
	public void enrollFromTheTeaserOpensTheCardAndAnAlreadyEnrolledAnswerToo() {
		AppTestSupport.signUp();
		assertEquals(101, enrolledCard(101).getProgramId());
		// The same flow run again now meets an existing enrollment and must still reach the card
		// for program 101.
		assertEquals(101, enrolledCard(101).getProgramId());
	}

	@Test
	public void accountCardShowsBannerBalanceRowsAndMenuRowsAndPullRefreshes() {
		AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(101);
		View v = (View) card.cardView;
		// The new account starts at a zero balance and shows the program's goal text from the seed
		// data.
		assertNotNull(withText(v, "$0.00"));
		assertNotNull(withText(v, "Buy 5 coffees, get 1 free"));
		AccountViewFormList list = all(v, AccountViewFormList.class).get(0);
		assertEquals(6, list.getChildCount()); // the balance rows' container, the balance card row and four menu rows
		assertTrue(all(list.getChildAt(0), ProgressLayout.class).size() > 0);
		// A visit checked in elsewhere shows on the goal row after a pull down.
		PaycloudApplication app = PaycloudApplication.getInstance();
		AtomicBoolean done = new AtomicBoolean();
		// The check-in goes straight through the API client, so the open card stays stale until it
		// is refreshed.
		app.getApiClient().checkin(app.infoManager.getSessionId(), 101, 37.7699f, -122.4222f, 10f,
				op -> done.set(!op.hasError()));
		await(done::get);
		ListView list2 = card.listView.getRefreshableView();
		// Row 0 of the refreshable list holds the label watched below; it turns VISIBLE during the
		// pull and GONE once the refresh completes.
		TextView label = (TextView) ((ViewGroup) list2.getAdapter().getView(0, null, list2)).getChildAt(0);
		// Each pull is a down at y 0, moves to y 150 and 300 and an up at 300, all at x 10 with
		// event times of zero.
		int[][] pull = { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 150 },
				{ MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 300 } };
		for (int i = 0; i < 3 && label.getVisibility() != View.VISIBLE; i++) // first drags scroll the list to its top
			for (int[] e : pull)
				card.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
		assertEquals(View.VISIBLE, label.getVisibility());
		// Progress 1 on a balance row is the visit checked in above, seen only after the refresh
		// fetched the account again.
		await(() -> all(v, ProgressLayout.class).stream().anyMatch(row -> row.getBalance().progress == 1));
		await(() -> label.getVisibility() == View.GONE);
	}

	@Test
	public void offersOfAnAccountOneOfferAloneAndOfferInfo() {
		AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(101);
		tap(menuRow(card, 2));
		AccountOffersActivity offers = follow(card, AccountOffersActivity.class);
		// The offers screen fills from the server, so the seeded offer's text is awaited.
		await(() -> withText(root(offers), "20% off pastries") != null);
		button(root(offers), "Info").performClick();
		InfoOfferActivity info = follow(offers, InfoOfferActivity.class);
		await(() -> withText(root(info), "20% off pastries") != null);
		// The offer alone, as the list of all offers opens it.
		AccountOffersActivity single = start(AccountOffersActivity.class, new Intent().putExtra("program_id", 101)
				.putExtra("offer", info.getIntent().getSerializableExtra("offer"))
				.putExtra("destination_view_id_override", "SINGLE_OFFER"));
		// With the SINGLE_OFFER override and the offer extra taken from the info screen, exactly
		// one OfferRow is drawn.
		await(() -> all(root(single), OfferRow.class).size() == 1);
	}

	@Test
	public void historyAndAboutWithLocationsAndAMapLink() {
		AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(101);
		tap(menuRow(card, 4));
		AccountHistoryActivity history = follow(card, AccountHistoryActivity.class);
		// History shows the enrollment entry the server recorded.
		await(() -> withText(root(history), "Enrolled in Bean Street Coffee") != null);
		tap(menuRow(card, 3));
		AccountAboutActivity about = follow(card, AccountAboutActivity.class);
		// The about screen lists three locations for program 101, each as a LocationInfoView.
		await(() -> all(root(about), LocationInfoView.class).size() == 3);
		assertNotNull(withText(root(about), "Bean Street Coffee"));
		// A form rebuilt for a refreshed account takes the old one's place among the cache's listeners.
		List<?> listening = PaycloudApiCache.getProgramListeners(PaycloudApplication.getInstance().getApiCache());
		long forms = listening.stream().filter(ProgramLoadListener.class::isInstance).count();
		about.refreshAccount();
		// Idling lets the refresh's posted work run before the second count.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(forms, listening.stream().filter(ProgramLoadListener.class::isInstance).count());
		((View) withText(root(about), about.getString(R.string.location_view_map_title)).getParent()).performClick();
		// Clicking the map row's parent must start an ACTION_VIEW Intent.
		assertEquals(Intent.ACTION_VIEW, nextStarted(about).getAction());
	}

	@Test
	public void settingsSaveTheSharingFlagsAndUnenrollRemovesTheCard() throws Exception {
		String email = AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(101);
		tap(menuRow(card, 5));
		AccountSettingsActivity settings = follow(card, AccountSettingsActivity.class);
		// Boxes in tree order: index 0 is the flag whose clearing brings the SHARE_EMAIL_REQUIRED
		// error, and 1 the phone flag saved below.
		List<CheckBox> boxes = all(root(settings), CheckBox.class);
		// Box 0 comes checked once the account's sharing settings have loaded.
		await(() -> boxes.get(0).isChecked());
		boxes.get(1).setChecked(true);
		all(root(settings), CustomButton.class).get(0).performClick();
		// Polls the server's stored first account until its sharing object has sharePhone set.
		await(() -> accounts(email).optJSONObject(0).optJSONObject("sharing").optBoolean("sharePhone"));
		boxes.get(0).setChecked(false);
		all(root(settings), CustomButton.class).get(0).performClick();
		// The dialog is dismissed next so later dialogs are not confused with this one.
		assertEquals(ErrorLookup.lookupMessage("SHARE_EMAIL_REQUIRED"), errorMessage());
		ErrorLookup.getDialog().dismiss();
		((View) withText(root(settings), settings.getString(R.string.unenrollText)).getParent()).performClick();
		// Confirms unenrolling; the settings screen then finishes and the server holds no accounts
		// for the user.
		confirm();
		await(settings::isFinishing);
		assertEquals(0, accounts(email).length());
	}

	@Test
	public void checkInShowsProgressThenTheDailyLimitThenAReward() {
		AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(104);
		fixNear(37.7830, -122.4652); // by 640 Clement St
		// The first check-in of the day succeeds and shows the success subtitle.
		assertEquals(card.getString(R.string.successful_checkin_text),
				((TextView) checkIn(card).findViewById(R.id.subtitle)).getText().toString());
		// This second check-in's result is not checked; the third, still on the same server day,
		// must show the limit error.
		checkIn(card);
		assertEquals(card.getString(R.string.checkin_limit_error),
				((TextView) checkIn(card).findViewById(R.id.errorResponse)).getText().toString());
		// After the server moves on one day, the next check-in shows the reward view.
		server.server.advanceDays(1);
		View reward = checkIn(card);
		assertEquals("Free noodle bowl", ((TextView) reward.findViewById(R.id.checkinTitle)).getText().toString());
	}

	@Test
	public void checkInFarFromTheProgramOrWithoutAFixShowsTheError() {
		AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(104);
		// No fix has been simulated yet in this test, so the check-in reports that no location
		// could be found.
		assertEquals(card.getString(R.string.failed_get_location),
				((TextView) checkIn(card).findViewById(R.id.errorResponse)).getText().toString());
		fixNear(45.5152, -122.6784); // Portland
		// A fix far from program 104's locations gets the failed check-in message.
		assertEquals(card.getString(R.string.checkin_failed),
				((TextView) checkIn(card).findViewById(R.id.errorResponse)).getText().toString());
	}

	@Test
	public void timerRedeemOfARewardCountsDownAndConfirmsToTheServer() {
		String email = AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(101);
		PaycloudApplication app = PaycloudApplication.getInstance();
		for (int day = 0; day < 4; day++, server.server.advanceDays(1)) { // four visits, the fifth earns the reward
			AtomicBoolean done = new AtomicBoolean();
			// The callback only records that an answer came, error or not.
			app.getApiClient().checkin(app.infoManager.getSessionId(), 101, 37.7699f, -122.4222f, 10f, op -> done.set(true));
			await(done::get);
		}
		// The fifth visit goes through the check-in screen, with a fix at the same point the API
		// check-ins used.
		fixNear(37.7699, -122.4222);
		checkIn(card);
		tap(menuRow(card, 2));
		AccountOffersActivity offers = follow(card, AccountOffersActivity.class);
		await(() -> button(root(offers), "Redeem") != null);
		// Exactly one offer row shows the earned reward.
		assertEquals(1, all(root(offers), OfferRow.class).stream().filter(row -> withText(row, "Free coffee") != null).count());
		button(root(offers), "Redeem").performClick();
		TransactionViewHandlerActivity handler = follow(offers, TransactionViewHandlerActivity.class);
		// Confirms the handler's dialog, after which it starts the timer screen.
		confirm();
		TimerRedeemRewardActivity timer = follow(handler, TimerRedeemRewardActivity.class);
		assertEquals("Free coffee", ((TextView) timer.findViewById(R.id.timerTitle)).getText().toString());
		// The countdown has just started, so the clock must not yet be expired.
		assertFalse(((ClockView) timer.findViewById(R.id.timerClockText)).isExpired());
		timer.findViewById(R.id.timerRedeemButton).performClick();
		confirm();
		// Redeeming from the timer and confirming finishes it with RESULT_OK; the server's history
		// then records the redemption.
		assertTrue(timer.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
		await(() -> serverHistory(email).contains("Redeemed: Free coffee"));
	}

	/**
	 * Returns the first account's history array as JSON text, so a plain substring check can find
	 * an entry.
	 */
	private String serverHistory(String email) {
		try {
			return server.server.user(email).getJSONArray("accounts").getJSONObject(0).getJSONArray("history").toString();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void balanceCardOrdersWithABarcodeAndOpensHistory() {
		AppTestSupport.signUp();
		ViewAccountActivity card = enrolledCard(104);
		tap(menuRow(card, 1));
		AccountBalanceActivity balance = follow(card, AccountBalanceActivity.class);
		await(() -> button(root(balance), balance.getString(R.string.order_more_title)) != null);
		button(root(balance), balance.getString(R.string.order_more_title)).performClick();
		TransactionViewHandlerActivity handler = follow(balance, TransactionViewHandlerActivity.class);
		// For program 104 the handler goes on to a barcode screen showing the card number with one
		// BarcodeView.
		BarcodeActivity barcode = follow(handler, BarcodeActivity.class);
		String code = ((TextView) barcode.findViewById(R.id.barcodeview_scan_code)).getText().toString();
		assertEquals(card.account.cardNumber, code);
		assertEquals(1, all(root(barcode), BarcodeView.class).size());
		// The history row is found by its title among the balance screen's rows and tapped.
		for (UniversalInfoLayout row : all(root(balance), UniversalInfoLayout.class))
			if (row.titleText.getText().toString().equals(balance.getString(R.string.open_account_history_title)))
				tap(row);
		// follow is called without using its result because it asserts that the history screen was
		// started.
		follow(balance, AccountHistoryActivity.class);
		// A program that is not Premium has nothing to order: the handler only closes.
		ViewAccountActivity plusCard = enrolledCard(101);
		tap(menuRow(plusCard, 1));
		AccountBalanceActivity plus = follow(plusCard, AccountBalanceActivity.class);
		await(() -> button(root(plus), plus.getString(R.string.order_more_title)) != null);
		button(root(plus), plus.getString(R.string.order_more_title)).performClick();
		assertTrue(follow(plus, TransactionViewHandlerActivity.class).isFinishing());
	}

	@Test
	public void linkAProgramCardFromTheTeaserAfterAnotherProgramsCardAndAWrongPin() {
		AppTestSupport.signUp();
		ViewProgramActivity teaser = start(ViewProgramActivity.class, new Intent().putExtra("program_id", 101));
		clickText(teaser, teaser.getString(R.string.link_button_text));
		LinkCardActivity link = follow(teaser, LinkCardActivity.class);
		LinkAccountView form = (LinkAccountView) link.cardView;
		form.numberField.setText("6004000000000018"); // another program's card
		form.pinField.setText("9999");
		button(root(link), link.getString(R.string.submit_button_text)).performClick();
		// The first attempt must be rejected with the not-associated message, and the form's own
		// dialog must be closed again.
		assertEquals(link.getString(R.string.NotAssociatedWithThisProgram), errorMessage());
		assertFalse(form.dialogs.dialog.isShowing());
		form.numberField.setText("6001000000000011");
		form.pinField.setText("0000");
		button(root(link), link.getString(R.string.submit_button_text)).performClick();
		// The right program's number with a wrong PIN gets the looked-up Invalid card or PIN
		// message.
		assertEquals(ErrorLookup.lookupMessage("Invalid card or PIN"), errorMessage());
		assertFalse(form.dialogs.dialog.isShowing());
		form.pinField.setText("1234");
		button(root(link), link.getString(R.string.submit_button_text)).performClick();
		await(link::isFinishing);
		ViewAccountActivity card = follow(link, ViewAccountActivity.class);
		// The linked card shows the $15.00 balance stored on the server.
		await(() -> withText((View) card.cardView, "$15.00") != null);
	}

	@Test
	public void linkTheUniversalCardFromHome() {
		String email = AppTestSupport.signUp();
		HomeScreenActivity home = start(HomeScreenActivity.class, new Intent());
		// The home card button opens LinkCardActivity.
		home.findViewById(R.id.homeCardButton).performClick();
		LinkCardActivity link = follow(home, LinkCardActivity.class);
		((EditText) link.findViewById(R.id.linkCardNumberField)).setText("600");
		// A three-digit number gets the screen's validation message.
		link.onLinkCardPressed(null);
		assertEquals(link.getString(R.string.errorMessageValidateLinkCard), errorMessage());
		((EditText) link.findViewById(R.id.linkCardNumberField)).setText("6002000000000010");
		((EditText) link.findViewById(R.id.linkCardPinField)).setText("2468");
		// With a full number and PIN, submitting ends with one account stored on the server for
		// the user.
		clickText(link, link.getString(R.string.submit_button_text));
		await(() -> accounts(email).length() == 1);
	}
}
