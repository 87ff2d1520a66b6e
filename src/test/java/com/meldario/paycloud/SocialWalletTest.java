/*
 * Robolectric tests drive the social wallet screens end to end against a test server held by a
 * JUnit rule. A user signs up through the Facebook sign-in, opens the wallet from the home menu,
 * lists friends and their offers, snags one, and the test then checks the user record the server
 * holds. The static helpers find the pull-to-refresh list in a screen's view tree, read its row
 * titles, simulate a pull and read the status row, and the other tests reuse them. Helpers from
 * SocialSharingTest and CardScreensTest perform sign-up, clicks and following to the next
 * activity.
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

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.social.FacebookRequestTokenActivity;
import com.meldario.paycloud.activities.social.SocialWalletActivity;
import com.meldario.paycloud.activities.social.SocialWalletFriendsAndOffersActivity;
import com.meldario.paycloud.activities.social.SocialWalletFriendsOffersActivity;
import com.meldario.paycloud.activities.social.SocialWalletMyOffersActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.objects.SocialSource;
import com.meldario.paycloud.views.cardview.components.adapters.FriendsAdapter;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MyOffersShareableListener;

@RunWith(RobolectricTestRunner.class)
public class SocialWalletTest {

	/**
	 * Each test gets the rule's server; user() reads the signed-up account from it.
	 */
	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	@After
	public void tearDown() {
		// A system property outlives the test instance, so an email set during one test would
		// otherwise reach the next test's sign-in.
		System.clearProperty("facebook.standin.email");
	}

	/** The social wallet, opened from the menu of the home screen the app opens. */
	static SocialWalletActivity openWallet() {
		// The intent AppLaunch starts is started as the home screen, so the wallet is reached
		// along the same path the app takes.
		HomeScreenActivity home = start(HomeScreenActivity.class, nextStarted(start(AppLaunch.class, new Intent())));
		// The activity started after menu item 4 is clicked is the one started as the wallet
		// below.
		shadowOf(home).clickMenuItem(4);
		return start(SocialWalletActivity.class, nextStarted(home));
	}

	/** A new Facebook user's wallet, once it shows the user. */
	static SocialWalletActivity wallet(String email) {
		await(SocialSharingTest.facebookSignUp(email)::isFinishing);
		SocialWalletActivity wallet = openWallet();
		// The count view appears and gets text only once the user's data has arrived, so an empty
		// view means the wallet is not ready yet.
		await(() -> wallet.findViewById(R.id.friend_offer_count) != null
				&& ((TextView) wallet.findViewById(R.id.friend_offer_count)).length() > 0);
		return wallet;
	}

	static <T extends Activity> T tap(Activity screen, String button, Class<T> next) {
		// Clicks the view with that text, then starts whatever activity the click started as type
		// next.
		CardScreensTest.clickText(screen, button);
		return CardScreensTest.follow(screen, next);
	}

	/** The titles of the rows the list shows under its headers. */
	static String rows(Activity screen, int titleId) {
		ListView list = find(screen.getWindow().getDecorView());
		// Unwrapping the HeaderViewListAdapter leaves the header rows out, so index 0 is the first
		// data row; a null wrapped adapter yields an empty string.
		ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; items != null && i < items.getCount(); i++)
			out.append(out.length() == 0 ? "" : ", ").append(((TextView) items.getView(i, null, list).findViewById(titleId)).getText());
		return out.toString();
	}

	/** The list inside the screen's pull-to-refresh view. */
	static ListView find(View v) {
		// Depth-first search that returns the first PullToRefreshListView's inner list, or null
		// when the tree has none; a leaf view fails the ViewGroup check and ends the loop.
		if (v instanceof PullToRefreshListView)
			return ((PullToRefreshListView) v).getRefreshableView();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i)) != null)
				return find(((ViewGroup) v).getChildAt(i));
		return null;
	}

	JSONObject user(String email) {
		// Checked exceptions become AssertionError so this can be called inside the lambdas passed
		// to await.
		try {
			return server.server.user(email);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void pull(Activity screen) {
		// The list's parent is the pull-to-refresh view, which must receive the touches itself.
		PullToRefreshListView view = (PullToRefreshListView) find(screen.getWindow().getDecorView()).getParent();
		long t = SystemClock.uptimeMillis();
		// Press at y 10, drag twice to y 300 and release there: a 290-pixel downward pull, with
		// every event stamped at the same time t.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_MOVE, 300 },
				{ MotionEvent.ACTION_UP, 300 } })
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
	}

	@Test
	public void socialWalletShowsFriendsAndTheirOffersAndASnaggedOfferJoinsMyOffers() {
		String email = AppTestSupport.newEmail();
		SocialWalletActivity wallet = wallet(email);
		assertEquals("Stand In", ((TextView) wallet.findViewById(R.id.user_name)).getText().toString());
		// No friend offers have been snagged yet, so the congratulation text is formatted with 0.
		assertEquals(wallet.getString(R.string.social_wallet_congrats_text, 0),
				((TextView) wallet.findViewById(R.id.friend_offer_count)).getText().toString());

		SocialWalletFriendsAndOffersActivity friends = tap(wallet, "Friends and their offers", SocialWalletFriendsAndOffersActivity.class);
		await(() -> rows(friends, R.id.social_wallet_friend_row_name).length() > 0);
		assertEquals("Ana Ruiz, Chloe Park", rows(friends, R.id.social_wallet_friend_row_name));
		((EditText) friends.findViewById(R.id.input_filter_query)).setText("chl");
		assertEquals("Chloe Park", rows(friends, R.id.social_wallet_friend_row_name));

		ListView list = find(friends.getWindow().getDecorView());
		// Item-click positions count the header row, so 1 is the first (here the only) friend row.
		list.performItemClick(null, 1, 1);
		SocialWalletFriendsOffersActivity chloe = start(SocialWalletFriendsOffersActivity.class, nextStarted(friends));
		assertEquals("Chloe Park", ((TextView) chloe.findViewById(R.id.social_wallet_header_label)).getText().toString());
		assertEquals("Free reusable bag", rows(chloe, R.id.cardFactoryOfferText));

		ListView offers = find(chloe.getWindow().getDecorView());
		// The whole adapter is used here, headers included, so index 2 is counted from the top of
		// the list.
		offers.getAdapter().getView(2, null, offers).findViewById(R.id.cardFactoryOfferSnagOrOpenButton).performClick();
		// The snag is sent to the server asynchronously; the test waits until the user has exactly
		// one account.
		await(() -> user(email).optJSONArray("accounts").length() == 1);
		assertTrue(user(email).optJSONArray("accounts").toString().contains("Snagged from Chloe Park"));

		SocialWalletMyOffersActivity mine = tap(wallet, "My offers", SocialWalletMyOffersActivity.class);
		// My offers reloads only on a pull, which brings in the offer just snagged.
		pull(mine);
		await(() -> rows(mine, R.id.cardFactoryOfferText).length() > 0);
		assertTrue(rows(mine, R.id.cardFactoryOfferText).startsWith("Free reusable bag"));
		// Once the screen is destroyed, no MyOffersShareableListener may remain registered with
		// the application's API cache.
		AppTestSupport.destroy(mine);
		assertFalse(PaycloudApiCache.getShareableOffersListeners(PaycloudApplication.getInstance().getApiCache()).stream()
				.anyMatch(MyOffersShareableListener.class::isInstance));

		// A friend's row that showed a picture shows none when it is reused for a friend without one.
		((EditText) friends.findViewById(R.id.input_filter_query)).setText("");
		FriendsAdapter adapter = (FriendsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// A fresh row whose picture loads asynchronously, hence the wait.
		View row = adapter.getView(0, null, list);
		await(() -> ((ImageView) row.findViewById(R.id.social_wallet_friend_row_friend_picture)).getDrawable() != null);
		SocialSource noPicture = new SocialSource();
		noPicture.setFirstName("Dana");
		// This friend has only a first name and no picture; passing the old row back as the view
		// to reuse shows whether its image is cleared.
		adapter.setItems(Collections.singletonList(noPicture));
		assertNull(((ImageView) adapter.getView(0, row, list).findViewById(R.id.social_wallet_friend_row_friend_picture)).getDrawable());
	}

	@Test
	public void aSnaggedOfferLeavesTheFriendAfterARefreshAndCannotBeSnaggedTwice() {
		SocialWalletFriendsAndOffersActivity friends = tap(wallet(AppTestSupport.newEmail()), "Friends and their offers",
				SocialWalletFriendsAndOffersActivity.class);
		// Ana has 2 offers and Chloe 1, in row order.
		await(() -> rows(friends, R.id.social_wallet_friend_row_offer_count).equals("2 Offers, 1 Offers"));
		ListView list = find(friends.getWindow().getDecorView());
		// With the header at position 0, position 2 is the second friend, Chloe.
		list.performItemClick(null, 2, 2);
		SocialWalletFriendsOffersActivity chloe = start(SocialWalletFriendsOffersActivity.class, nextStarted(friends));
		ListView offers = find(chloe.getWindow().getDecorView());
		View snag = offers.getAdapter().getView(2, null, offers).findViewById(R.id.cardFactoryOfferSnagOrOpenButton);
		snag.performClick();
		// The snag is done once its dialog has closed; the second click on the same button must
		// then be refused.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		snag.performClick();
		assertEquals("Unable to snag offer", errorMessage());

		// After the refresh Chloe's count falls from 1 to 0, and her screen shows the empty state.
		pull(friends);
		await(() -> rows(friends, R.id.social_wallet_friend_row_offer_count).equals("2 Offers, 0 Offers"));
		list.performItemClick(null, 2, 2);
		chloe = start(SocialWalletFriendsOffersActivity.class, nextStarted(friends));
		assertEquals("No current offers", ((TextView) chloe.findViewById(R.id.empty_state_header_label)).getText().toString());

		// With a session the server no longer knows, the refresh fails and says so.
		PaycloudApplication.getInstance().infoManager.setSessionId("expired");
		pull(friends);
		// The failed refresh is reported in the text that label reads.
		await(() -> friends.getString(R.string.refresh_failed).equals(label(friends)));
	}

	static String label(Activity screen) {
		ListView list = find(screen.getWindow().getDecorView());
		// Position 0 of the full adapter is counted before the headers are skipped; the text of
		// its first child is returned.
		return ((TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getText().toString();
	}

	@Test
	public void aWalletWithoutFacebookOffersToConnectItAndShowsTheFriendsWhenOpenedAgain() {
		// Signs up without Facebook, so the wallet offers to connect instead of showing friends.
		String email = AppTestSupport.signUp();
		SocialWalletActivity wallet = openWallet();
		CardScreensTest.clickText(wallet, "Connect with Facebook");
		// Hands the wallet a null result from the token screen, as if it had returned.
		SocialSharingTest.returnResult(wallet, FacebookRequestTokenActivity.class, null);
		// Connecting is done once the server stores an OAuth token for the user and the progress
		// dialog has closed.
		await(() -> user(email).has("facebookOauthToken") && !ShadowDialog.getLatestDialog().isShowing());

		SocialWalletActivity again = openWallet();
		await(() -> again.findViewById(R.id.friend_offer_count) != null);
	}
}
