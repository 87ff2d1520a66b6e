/*
 * Drives the home screen and the screens it opens through Robolectric, against the test server
 * that the ServerRule provides. Each test signs up and starts home through the launch screen, and
 * may enroll in programs or set a GPS fix first. It then taps views and checks which activity
 * intent was started and which texts the views show. Helpers find views by type or text, tap list
 * rows by adapter position, replay touch sequences and run animations to their end. Server answers
 * arrive on other threads, so checks wait with await instead of asserting at once.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.await;
import static com.meldario.paycloud.AppTestSupport.nextStarted;
import static com.meldario.paycloud.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.ViewMapActivity;
import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.home.RecommendedActivity;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.activities.home.WalletActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.LocationInfoView;
import com.meldario.paycloud.views.components.lists.LocationListView;
import com.meldario.paycloud.views.mapview.components.LocationBubble;
import com.meldario.paycloud.views.mapview.components.PaycloudMap;
import com.meldario.paycloud.views.search.SearchViewCombined;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	/**
	 * Tests reach the running server through server.server; the failed-refresh test stops it so
	 * that the next pull fails.
	 */
	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	/**
	 * Signs up, then starts AppLaunch and starts from the intent AppLaunch fired. Callers assign
	 * the result to HomeScreenActivity, so that intent must target the home screen.
	 */
	private static HomeScreenActivity home() {
		AppTestSupport.signUp();
		HomeScreenActivity home = start(HomeScreenActivity.class, nextStarted(start(AppLaunch.class, new Intent())));
		// Empties the queue of started intents, so later nextStarted and assertStarted calls see
		// only intents that the test itself causes.
		shadowOf(PaycloudApplication.getInstance()).clearNextStartedActivities();
		return home;
	}

	/** Enrolls the user and caches the accounts, as the program screen's enroll does. */
	private static void enroll(int... programIds) {
		PaycloudApplication app = PaycloudApplication.getInstance();
		String session = app.infoManager.getSessionId();
		// One counter serves both phases: it reaches programIds.length when every enroll callback
		// has run, and one more after the accounts are cached; for example, enroll(101, 102) waits
		// for 2, then for 3.
		AtomicInteger done = new AtomicInteger();
		for (int programId : programIds)
			app.getApiClient().enroll(session, programId, operation -> done.incrementAndGet());
		// Accounts are fetched only after every enrollment has answered, so the cached list
		// includes all of them. With no ids given, this wait passes at once (0 == 0).
		await(() -> done.get() == programIds.length);
		app.getApiClient().getAccounts(session, operation -> {
			app.getApiCache().cacheOperation(operation);
			done.incrementAndGet();
		});
		await(() -> done.get() > programIds.length);
	}

	/** A GPS fix at the point. */
	private static void at(double lat, double lng) {
		android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setAccuracy(20);
		fix.setTime(System.currentTimeMillis());
		// Hands the fix to the shadowed system location manager. One test waits for the tracker's
		// listener to register before calling this, so that the fix reaches it.
		shadowOf((LocationManager) PaycloudApplication.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/**
	 * Latitude first, then longitude. Tests that start here expect six stores nearby from the test
	 * server.
	 */
	private static final double[] SAN_FRANCISCO = { 37.7749, -122.4194 };

	/** Taps the home menu button and starts the screen it opened. */
	private static <T extends Activity> T open(HomeScreenActivity home, int button) {
		home.findViewById(R.id.hamburger).performClick();
		home.findViewById(button).performClick();
		return startNext(home);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T startNext(Activity from) {
		Intent next = nextStarted(from);
		try {
			return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Pops the next started intent, checks its target class, and returns it so that the test can
	 * read its extras.
	 */
	private static Intent assertStarted(Activity from, Class<?> screen) {
		Intent next = nextStarted(from);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The texts of the TextViews shown under the view. */
	private static List<String> texts(View view) {
		List<String> found = new ArrayList<>();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			found.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return found;
	}

	/** The first view of the type under the view (a TextView: with the text, when one is given). */
	private static <T extends View> T find(View view, Class<T> type, String... text) {
		if (type.isInstance(view) && (text.length == 0 || text[0].equals(((TextView) view).getText().toString())))
			return type.cast(view);
		// A view that isn't a ViewGroup ends the loop at once, through the instanceof in its
		// condition.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Turns the adapter position into a child index by subtracting the first visible position; for
	 * example, position 2 with the first visible at 0 is child 2. The row must be laid out, or
	 * getChildAt gives null.
	 */
	private static void tapRow(ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getAdapter().getItemId(position));
	}

	/**
	 * All events share one down time, and event i is stamped i*50 ms later. ys[i] pairs with
	 * actions[i], so ys needs at least as many entries as actions; x stays fixed.
	 */
	private static void touch(View view, float x, float[] ys, int... actions) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Robolectric draws no frames, so a view's animation is run to its end here. */
	private static void endAnimation(View view) {
		// The first call fixes the animation's start at time 0, and the call at 1000 ms ends it,
		// firing its end listener, when start offset plus duration is at most 1000 ms.
		view.getAnimation().getTransformation(0, new Transformation());
		view.getAnimation().getTransformation(1000, new Transformation());
	}

	/** Pulls the list down from its top by 300 px and lets go. */
	private static void pull(PullToRefreshListView view) {
		// Down at y 10, then moves to 60 and to 310, and up at 310: 300 px in all, at x 50.
		touch(view, 50, new float[] { 10, 60, 310, 310 }, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP);
	}

	private static ListView refreshableList(Activity screen) {
		// The view with id 1 sits inside a PullToRefreshListView; its parent is cast to that
		// wrapper, whose inner list is returned.
		return ((PullToRefreshListView) screen.findViewById(1).getParent()).getRefreshableView();
	}

	private static String shownDialogMessage() {
		// Waits until the latest dialog is a showing AlertDialog, then reads its standard message
		// view.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	private static LocationListView storeList(SearchProgramsActivity search) {
		return search.findViewById(10);
	}

	private static PaycloudMap searchMap(SearchProgramsActivity search) {
		// Reaches the search map through the activity's panel handler and its combined search
		// view's map screen.
		return SearchViewCombined.accessMapScreen(SearchProgramsActivity.accessPanelHandler(search)).getPaycloudMap();
	}

	/**
	 * Scans a snapshot of the list and returns the index of the first Location with the program
	 * id, or -1. Callers use that index directly as a list row, so the rows follow the locations'
	 * order.
	 */
	private static int rowOfProgram(List<?> locations, int programId) {
		List<?> copy = new ArrayList<>(locations);
		for (int i = 0; i < copy.size(); i++)
			if (((Location) copy.get(i)).program_id == programId)
				return i;
		return -1;
	}

	/**
	 * Needs a fix set beforehand (see at); it then waits for the six stores that the server
	 * returns near San Francisco.
	 */
	private static SearchProgramsActivity searchNearby(HomeScreenActivity home) {
		SearchProgramsActivity search = open(home, R.id.homeSearchButton);
		await(() -> storeList(search).locations.size() == 6);
		return search;
	}

	@Test
	public void homeMenuOpensAndClosesItsButtonsOpenTheirScreensAndTheBadgeCountsTheCardsOffers() {
		// The menu hides with an animation: the second hamburger click keeps it VISIBLE until
		// endAnimation runs the animation's end, which sets it GONE. The back button closes it the
		// same way.
		HomeScreenActivity home = home();
		View menu = home.findViewById(R.id.homeCont);
		assertEquals(View.GONE, menu.getVisibility());
		home.findViewById(R.id.hamburger).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		home.findViewById(R.id.hamburger).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		endAnimation(menu);
		assertEquals(View.GONE, menu.getVisibility());
		home.findViewById(R.id.hamburger).performClick();
		home.findViewById(R.id.backButton).performClick();
		endAnimation(menu);
		assertEquals(View.GONE, menu.getVisibility());

		Object[][] buttons = { { R.id.homeWalletButton, WalletActivity.class }, { R.id.homeOfferButton, ViewOffersActivity.class },
				{ R.id.homeSearchButton, SearchProgramsActivity.class }, { R.id.homeRecommendedButton, RecommendedActivity.class },
				{ R.id.homeProfileButton, ProfileActivity.class }, { R.id.homeCardButton, LinkCardActivity.class },
				{ R.id.homeMessage, ViewOffersActivity.class } };
		// Each button both starts its screen and hides the menu at once, with no animation to run.
		for (Object[] button : buttons) {
			home.findViewById(R.id.hamburger).performClick();
			home.findViewById((Integer) button[0]).performClick();
			assertStarted(home, (Class<?>) button[1]);
			assertEquals(View.GONE, menu.getVisibility());
		}

		TextView badge = home.findViewById(R.id.homeMessageCount);
		// Before any enrollment, the badge shows an empty string rather than "0".
		assertEquals("", badge.getText().toString());
		enroll(101, 102);
		// Called directly so that the home screen recounts the offers of the cards just cached.
		home.onResume();
		// One open offer on each card.
		assertEquals("2", badge.getText().toString());
		assertEquals("2", ((TextView) home.findViewById(R.id.backBadgeCount)).getText().toString());
	}

	@Test
	public void walletListsTheCardsRefreshesOnPullAndOpensATappedCard() {
		HomeScreenActivity home = home();
		// Only 101 is enrolled before the wallet opens. 103 is enrolled afterwards, so it can only
		// appear through the pull refresh.
		enroll(101);
		WalletActivity wallet = open(home, R.id.homeWalletButton);
		assertTrue(texts(wallet.getWindow().getDecorView()).contains("Bean Street Coffee"));

		enroll(103);
		PullToRefreshListView pullView = wallet.findViewById(1);
		pull(pullView);
		await(() -> texts(pullView).contains("Ridgeline Cycles"));

		// Position 0 is the pull list's header, so 101 is at 1 and 103 at 2, as the extra's
		// program id confirms.
		tapRow(pullView.getRefreshableView(), 2);
		assertEquals(103, ((Account) assertStarted(wallet, ViewAccountActivity.class).getSerializableExtra("account")).program_id);
	}

	@Test
	public void anEmptyWalletOffersSearch() {
		WalletActivity wallet = open(home(), R.id.homeWalletButton);
		// With no cards, the wallet shows a dialog. Its positive button finishes the wallet and
		// starts search.
		assertEquals(wallet.getString(R.string.alert_wallet_no_accounts), shownDialogMessage());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(wallet::isFinishing);
		assertStarted(wallet, SearchProgramsActivity.class);
	}

	@Test
	public void searchListsTheStoresNearbyAndATapOpensTheAccountOrTheProgram() {
		at(SAN_FRANCISCO[0], SAN_FRANCISCO[1]);
		HomeScreenActivity home = home();
		enroll(101);
		SearchProgramsActivity search = searchNearby(home);
		// The locations list can fill before the adapter does, so the row count is awaited as well
		// before texts are read.
		await(() -> storeList(search).listView.getAdapter().getCount() == 6);
		List<String> shown = texts(storeList(search));
		assertTrue(shown.contains("Harbor Noodle House"));
		// Ridgeline Cycles is not among the stores near this fix.
		assertFalse(shown.contains("Ridgeline Cycles"));

		// An enrolled program (101) opens its account with the Account as an extra. A program the
		// user has no card for (104) opens the program screen with only its id.
		tapRow(storeList(search).listView, rowOfProgram(storeList(search).locations, 101));
		assertEquals(101, ((Account) assertStarted(search, ViewAccountActivity.class).getSerializableExtra("account")).program_id);
		tapRow(storeList(search).listView, rowOfProgram(storeList(search).locations, 104));
		assertEquals(104, assertStarted(search, ViewProgramActivity.class).getIntExtra("program_id", 0));
	}

	@Test
	public void searchByNameAndByCityOrZipListsTheFoundStoresOrSaysNoneWereFound() {
		at(SAN_FRANCISCO[0], SAN_FRANCISCO[1]);
		SearchProgramsActivity search = searchNearby(home());
		View searchBar = search.findViewById(R.id.mapHintBar);
		// Tapping the view that shows the map_search text opens the search bar.
		find(search.getWindow().getDecorView(), TextView.class, search.getString(R.string.map_search)).performClick();
		assertEquals(View.VISIBLE, searchBar.getVisibility());
		EditText box = search.findViewById(R.id.map_search_edit_box);
		box.setText("noodle");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> storeList(search).locations.size() == 2);
		// Both stores found are Harbor Noodle House locations, and the bar hides once the search
		// has run.
		assertEquals(2, Collections.frequency(texts(storeList(search)), "Harbor Noodle House"));
		assertEquals(View.GONE, searchBar.getVisibility());

		search.findViewById(R.id.map_search_by_button).performClick();
		((View) search.findViewById(R.id.map_search_by_zip_button).getParent()).performClick();
		box.setText("97214");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> storeList(search).locations.size() == 1 && texts(storeList(search)).contains("Greenleaf Market"));

		box.setText("Atlantis");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The progress dialog shows first; the answer replaces it with the failure message.
		await(() -> search.getString(R.string.zip_city_failure_message).equals(shownDialogMessage()));
		// A failed search leaves the earlier result, the one Greenleaf Market store, in the list.
		assertEquals(1, storeList(search).locations.size());
	}

	@Test
	public void citiesListPansTheMapToTheTappedCityAndTheStoresThereLoad() {
		at(SAN_FRANCISCO[0], SAN_FRANCISCO[1]);
		SearchProgramsActivity search = searchNearby(home());
		search.findViewById(R.id.cities_radioButton).performClick();
		// The cities list has view id 2, and the row tapped is the Portland, OR row's index among
		// the shown texts.
		ListView cities = search.findViewById(2);
		await(() -> texts(cities).contains("Portland, OR"));
		tapRow(cities, texts(cities).indexOf("Portland, OR"));

		assertTrue(((RadioButton) search.findViewById(R.id.radioMap)).isChecked());
		PaycloudMap map = searchMap(search);
		assertNotNull(map.getParent());
		// E6 values are degrees times 1,000,000, so 45515200 is 45.5152 degrees; both axes are
		// compared within 10 units.
		assertEquals(45515200, map.getMapCenter().getLatitudeE6(), 10);
		assertEquals(-122678400, map.getMapCenter().getLongitudeE6(), 10);
		// Once the map has moved that far, the stores round its new centre load (a 4 s timer).
		await(() -> rowOfProgram(map.locations, 103) >= 0);
	}

	@Test
	public void searchMapPinsEnrolledAndOtherStoresApartAndAStoreOnItsOwnMapShowsABubbleThatOpensIt() {
		at(SAN_FRANCISCO[0], SAN_FRANCISCO[1]);
		HomeScreenActivity home = home();
		enroll(101);
		SearchProgramsActivity search = searchNearby(home);
		List<?> stores = storeList(search).locations;
		search.findViewById(R.id.radioMap).performClick();
		List<?> overlays = searchMap(search).getOverlays();
		// Other stores, Bean Street's three stores, the user's position.
		assertEquals(3, overlays.size());
		// Each pin overlay holds three stores, which together make the six found nearby.
		assertEquals(3, ((ItemizedOverlay<?>) overlays.get(0)).size());
		assertEquals(3, ((ItemizedOverlay<?>) overlays.get(1)).size());

		// A store's "View on map" link opens the app's own map when no other app takes the address.
		Location store = (Location) stores.get(rowOfProgram(stores, 101));
		// With activity checking on, startActivity throws when no activity resolves the intent, so
		// the link falls back to the app's own map.
		shadowOf(PaycloudApplication.getInstance()).checkActivities(true);
		// Built directly with the search screen as context, so the intent it starts is read from
		// search.
		LocationInfoView info = new LocationInfoView(search, store);
		((View) find(info, TextView.class, search.getString(R.string.location_view_map_title)).getParent()).performClick();
		ViewMapActivity mapScreen = startNext(search);
		PaycloudMap map = find(mapScreen.getWindow().getDecorView(), PaycloudMap.class);
		// The expected latitude is truncated to whole E6 units by the int cast, and the map opens
		// at zoom 17.
		assertEquals((int) (store.latitude * 1E6), map.getMapCenter().getLatitudeE6());
		assertEquals(17, map.getZoomLevel());

		// The pin stands at the centre: a tap on it shows the bubble, a touch on that opens the card.
		touch(map, map.getWidth() / 2f, new float[] { map.getHeight() / 2f - 5, map.getHeight() / 2f - 5 }, MotionEvent.ACTION_DOWN,
				MotionEvent.ACTION_UP);
		LocationBubble bubble = find(map, LocationBubble.class);
		assertEquals(Arrays.asList(store.brandName, "San Francisco, CA " + store.postalCode), texts(bubble));
		// A 1 px move between down and up still counts as a touch on the bubble's first child.
		touch(bubble.getChildAt(0), 5, new float[] { 5, 6, 6 }, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		assertEquals(101, ((Account) assertStarted(mapScreen, ViewAccountActivity.class).getSerializableExtra("account")).program_id);
		// The bubble touch started exactly one screen.
		assertNull(shadowOf(mapScreen).getNextStartedActivity());
	}

	@Test
	public void recommendedListsTheProgramsNearbyTheUserHasNoCardOfAndOpensTheTappedOne() {
		at(SAN_FRANCISCO[0], SAN_FRANCISCO[1]);
		HomeScreenActivity home = home();
		enroll(101);
		RecommendedActivity recommended = open(home, R.id.homeRecommendedButton);
		ListView list = refreshableList(recommended);
		// Three rows: Bean Street is left out because the user has its card, and Ridgeline Cycles
		// because it is not nearby.
		await(() -> list.getAdapter().getCount() == 3);
		List<String> shown = texts(list);
		assertTrue(shown.containsAll(Arrays.asList("Greenleaf Market", "Harbor Noodle House")));
		assertFalse(shown.contains("Bean Street Coffee"));
		assertFalse(shown.contains("Ridgeline Cycles"));

		// Each row shows a name and a description.
		tapRow(list, 1 + shown.indexOf("Harbor Noodle House") / 2);
		assertEquals(104, assertStarted(recommended, ViewProgramActivity.class).getIntExtra("program_id", 0));
	}

	@Test
	public void offersListsTheOpenOffersRefreshesOnPullAndOpensTheTappedOneInItsAccount() {
		HomeScreenActivity home = home();
		enroll(101);
		ViewOffersActivity offers = open(home, R.id.homeOfferButton);
		PullToRefreshListView pullView = (PullToRefreshListView) offers.findViewById(1).getParent();
		await(() -> texts(pullView).contains("20% off pastries"));
		assertFalse(texts(pullView).contains("Buy 5 coffees, get 1 free")); // a goal offer not yet earned can't be redeemed

		enroll(103);
		pull(pullView);
		// After the pull, the adapter holds one balance per enrolled card: 2.
		await(() -> ViewOffersActivity.accessAdapter(offers).getBalances().size() == 2);

		// Row 1 is the first balance, past the header. Its intent carries the program id, the
		// balance itself and the SINGLE_OFFER override.
		tapRow(pullView.getRefreshableView(), 1);
		Intent offer = assertStarted(offers, AccountOffersActivity.class);
		PaycloudBalance first = (PaycloudBalance) ViewOffersActivity.accessAdapter(offers).getBalances().get(0);
		assertEquals(first.program_id, offer.getIntExtra("program_id", 0));
		assertEquals(first.offer_id, ((PaycloudBalance) offer.getSerializableExtra("offer")).offer_id);
		assertEquals("SINGLE_OFFER", offer.getStringExtra("destination_view_id_override"));
	}

	@Test
	public void aFailedRefreshKeepsTheOffersAndSaysItCouldNotLoad() {
		HomeScreenActivity home = home();
		enroll(101);
		ViewOffersActivity offers = open(home, R.id.homeOfferButton);
		PullToRefreshListView pullView = (PullToRefreshListView) offers.findViewById(1).getParent();
		await(() -> texts(pullView).contains("20% off pastries"));

		// With the server down, the pull's request fails. The list keeps its earlier offers and
		// shows the failed_to_load text.
		server.server.stop();
		pull(pullView);
		await(() -> find(pullView, TextView.class, offers.getString(R.string.failed_to_load)) != null);
		assertTrue(texts(pullView).contains("20% off pastries"));
	}

	@Test
	public void withoutALocationRecommendedAndSearchWaitForAFixThenShowWhatIsNearIt() {
		HomeScreenActivity home = home();
		RecommendedActivity recommended = open(home, R.id.homeRecommendedButton);
		// With no fix yet, recommended shows its waiting message and search shows no stores.
		assertEquals(recommended.getString(R.string.determine_location_for_recommended_stores), shownDialogMessage());
		SearchProgramsActivity search = open(home, R.id.homeSearchButton);
		assertEquals(0, storeList(search).locations.size());

		LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		// Waits until the location tracker's listener is registered; a fix simulated before that
		// would not reach it.
		await(() -> shadowOf(locations).getLocationUpdateListeners().contains(PaycloudApplication.getInstance().locationTracker.locationListener));
		at(SAN_FRANCISCO[0], SAN_FRANCISCO[1]);
		// Four rows here against three in the enrolled test: with no card, Bean Street Coffee is
		// recommended too.
		await(() -> refreshableList(recommended).getAdapter().getCount() == 4);
		await(() -> storeList(search).locations.size() == 6);
	}

	@Test
	public void whereNoStoreIsNearSearchShowsTheCitiesAndRecommendedSaysSo() {
		// A point with no store nearby, so search switches to its cities tab and recommended shows
		// extended_no_programs.
		at(41.8781, -87.6298);
		HomeScreenActivity home = home();
		SearchProgramsActivity search = open(home, R.id.homeSearchButton);
		ListView cities = search.findViewById(2);
		await(() -> cities.getParent() != null && texts(cities).contains("Portland, OR"));
		assertTrue(((RadioButton) search.findViewById(R.id.cities_radioButton)).isChecked());

		open(home, R.id.homeRecommendedButton);
		assertEquals(home.getString(R.string.extended_no_programs), shownDialogMessage());
	}
}
