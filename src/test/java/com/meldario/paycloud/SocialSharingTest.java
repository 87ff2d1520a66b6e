/*
 * Covers social sharing: Facebook sign-up from the initial screen, connecting and disconnecting
 * Facebook and Twitter in the sharing settings, and posting after enrolling in a program or
 * redeeming an offer. The Facebook outcome is steered by the facebook.standin.email system
 * property, where an empty value makes the sign-in refuse. Twitter is answered by a
 * TwitterOAuthStandIn on port 8090, which a test starts only when it wants a reachable provider.
 * Robolectric only records intents, so screens launched for a result are started by hand and their
 * results handed back through receiveResult.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.await;
import static com.meldario.paycloud.AppTestSupport.errorMessage;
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
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;
import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.social.FacebookRequestTokenActivity;
import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;
import com.meldario.paycloud.activities.social.TwitterRequestTokenActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.popups.TwitterDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubtwitter.TwitterOAuthStandIn;
import unnamed.SocialSharingProgramListener;

@RunWith(RobolectricTestRunner.class)
public class SocialSharingTest {

	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	private TwitterOAuthStandIn twitter;

	/**
	 * Clears the property and stops any Twitter server so neither carries into the next test;
	 * twitter stays null in tests that never start one.
	 */
	@After
	public void tearDown() {
		System.clearProperty("facebook.standin.email");
		if (twitter != null)
			twitter.stop();
	}

	/** The initial screen the signed-out app opens, with the Facebook button pressed. */
	static InitialLaunchActivity facebookSignUp(String email) {
		// While signed out, AppLaunch starts the initial screen. Its intent is passed to start so
		// that the Facebook button is pressed on that screen.
		System.setProperty("facebook.standin.email", email);
		InitialLaunchActivity initial = start(InitialLaunchActivity.class, nextStarted(start(AppLaunch.class, new Intent())));
		initial.findViewById(R.id.launchview_facebook_connect_button).performClick();
		return initial;
	}

	/**
	 * Runs the screen the caller started for a result and hands its result back; when an error is
	 * given, that screen shows it first and the user presses OK.
	 */
	static Activity returnResult(Activity caller, Class<? extends Activity> screen, String error) {
		// Takes the caller's next for-result launch and checks that it targets the expected screen
		// class before running it.
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		Activity callee = start(screen, started.intent);
		// The expected error must already be showing; pressing its negative button dismisses it
		// and lets the screen finish.
		if (error != null) {
			assertEquals(error, errorMessage());
			ErrorLookup.getDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		}
		await(callee::isFinishing);
		// Hands the callee's result code and intent to the caller, as the framework would through
		// onActivityResult.
		shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		return callee;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void touchUp(Activity screen, int id) {
		// Down time and event time are both now, and only an ACTION_UP at 0,0 is sent, with no
		// ACTION_DOWN before it. Idling the main looper then runs whatever the touch posted, such
		// as a confirmation dialog.
		long now = SystemClock.uptimeMillis();
		screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The sign-in dialog's authorize address, answered with Allow or Deny as a user would. */
	static String answerTwitter(boolean allow) throws Exception {
		// If several are shown, the last TwitterDialog in the list is kept.
		TwitterDialog dialog = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof TwitterDialog)
				dialog = (TwitterDialog) d;
		WebView web = TwitterDialog.accessWebView(dialog);
		await(() -> shadowOf(web).getLastLoadedUrl() != null);
		// The form is posted straight to the authorize address the WebView loaded. Redirects are
		// turned off so the 302 Location, the callback address, can be read instead of followed.
		HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write((allow ? "allow=Allow" : "deny=Deny").getBytes("UTF-8"));
		}
		assertEquals(302, c.getResponseCode());
		String callback = c.getHeaderField("Location");
		// Passing the callback to the WebViewClient replays the navigation the WebView would have
		// made, which is how the app learns the answer.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
		return callback;
	}

	@Test
	public void facebookSignUpFromTheInitialScreenLandsOnHome() throws Exception {
		String email = AppTestSupport.newEmail();
		InitialLaunchActivity initial = facebookSignUp(email);
		// Facebook sign-up ends the same way as email sign-up: link card comes first from
		// nextStarted, then home.
		await(initial::isFinishing);
		assertEquals(LinkCardActivity.class.getName(), nextStarted(initial).getComponent().getClassName());
		assertEquals(HomeScreenActivity.class.getName(), nextStarted(initial).getComponent().getClassName());
		assertTrue(PaycloudApplication.getInstance().infoManager.isActive());

		// The server record holds the profile the Facebook sign-in supplied, including a token
		// with a fixed prefix.
		JSONObject user = server.server.user(email);
		assertEquals("Stand", user.getString("firstName"));
		assertEquals("1990-04-23", user.getString("birthday"));
		assertTrue(user.getString("facebookOauthToken").startsWith("stand-in-facebook-app-"));
	}

	@Test
	public void aRefusedFacebookSignInAndARefusedSignUpShowTheirErrors() {
		// An empty email makes the Facebook sign-in refuse. The refusal shows in a plain
		// AlertDialog found through ShadowDialog rather than through ErrorLookup.
		InitialLaunchActivity initial = facebookSignUp("");
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("The stand-in user refused to sign in",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(initial.isFinishing());

		// The stand-in answers, the server refuses the address.
		initial = facebookSignUp("not-an-email");
		// EMAIL_INVALID comes from the server, and the initial screen stays open with no session.
		assertEquals(ErrorLookup.lookupMessage("EMAIL_INVALID"), errorMessage());
		assertFalse(initial.isFinishing());
		assertFalse(PaycloudApplication.getInstance().infoManager.isActive());
	}

	/** Profile's social sharing entry opens the settings, which show the user once loaded. */
	static SocialSharingSettingsActivity settings() {
		// The preference list is loaded asynchronously, so the test waits for the entry to exist
		// and then calls its click listener directly.
		ProfileActivity profile = start(ProfileActivity.class, new Intent());
		await(() -> profile.findPreference("social_sharing_preference") != null);
		Preference entry = profile.findPreference("social_sharing_preference");
		entry.getOnPreferenceClickListener().onPreferenceClick(entry);
		SocialSharingSettingsActivity settings = start(SocialSharingSettingsActivity.class, nextStarted(profile));
		// The settings count as ready once the status text is filled and the latest dialog is no
		// longer showing.
		await(() -> text(settings, R.id.status_text).length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
		return settings;
	}

	@Test
	public void sharingSettingsConnectAndDisconnectFacebookAndTwitter() throws Exception {
		String email = AppTestSupport.signUp();
		// Twitter is reachable for this whole test, so both connections can succeed.
		twitter = new TwitterOAuthStandIn(8090, "stand-in-twitter-key", "stand-in-twitter-secret");
		SocialSharingSettingsActivity settings = settings();
		assertEquals(settings.getString(R.string.facebook_status_off), text(settings, R.id.status_text));

		settings.findViewById(R.id.btn_connect_facebook).performClick();
		// The status reads On once the server has stored the opt-in and the token that the token
		// screen returned under facebookToken.
		Activity token = returnResult(settings, FacebookRequestTokenActivity.class, null);
		await(() -> text(settings, R.id.status_text).equals("On"));
		JSONObject user = server.server.user(email);
		assertTrue(user.getBoolean("facebookOptIn"));
		assertEquals(shadowOf(token).getResultIntent().getStringExtra("facebookToken"), user.getString("facebookOauthToken"));

		settings.findViewById(R.id.btn_connect_twitter).performClick();
		// The Twitter token screen is run by hand rather than through returnResult, because
		// answerTwitter must answer its dialog while that screen is still open.
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		TwitterRequestTokenActivity tw = start(TwitterRequestTokenActivity.class, started.intent);
		answerTwitter(true);
		assertTrue(tw.isFinishing());
		shadowOf(settings).receiveResult(started.intent, shadowOf(tw).getResultCode(), shadowOf(tw).getResultIntent());
		await(() -> text(settings, R.id.status_text2).equals("On"));
		// The server keeps the Twitter credentials as token and secret joined by &, and both parts
		// must be ones the provider issued.
		String[] pair = server.server.user(email).getString("twitterOauthToken").split("&");
		assertTrue(twitter.issued(pair[0], pair[1]));

		// Disconnecting Facebook asks for confirmation. After the positive button only
		// facebookOptIn becomes false, while twitterOptIn stays true.
		touchUp(settings, R.id.btn_disconnect_facebook);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> text(settings, R.id.status_text).equals(settings.getString(R.string.facebook_status_off)));
		assertFalse(server.server.user(email).getBoolean("facebookOptIn"));
		assertTrue(server.server.user(email).getBoolean("twitterOptIn"));
	}

	@Test
	public void refusedOrDeniedConnectionsLeaveSharingOffAndAnUnreachableProviderShowsItsError() throws Exception {
		String email = AppTestSupport.signUp();
		SocialSharingSettingsActivity settings = settings();

		// With the email empty, the next Facebook token request refuses, and the refusal is shown
		// wrapped in error_general.
		System.setProperty("facebook.standin.email", "");
		settings.findViewById(R.id.btn_connect_facebook).performClick();
		returnResult(settings, FacebookRequestTokenActivity.class,
				settings.getString(R.string.error_general, "The stand-in user refused to sign in"));
		assertFalse(((ToggleButton) settings.findViewById(R.id.toggle_facebook)).isChecked());

		// No provider is listening yet.
		settings.findViewById(R.id.btn_connect_twitter).performClick();
		// This for-result intent is kept and reused below to retry once the provider is running.
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		Activity tw = start(TwitterRequestTokenActivity.class, started.intent);
		// Formatting twitter_error_with_description with an empty description and trimming gives
		// the fixed part of the message, so the check holds whatever description the failed
		// connection supplies.
		assertTrue(errorMessage().startsWith(settings.getString(R.string.twitter_error_with_description, "").trim()));
		ErrorLookup.getDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(tw::isFinishing);

		twitter = new TwitterOAuthStandIn(8090, "stand-in-twitter-key", "stand-in-twitter-secret");
		tw = start(TwitterRequestTokenActivity.class, started.intent);
		// Denying yields a callback without oauth_verifier. The token screen still finishes, and
		// the Twitter toggle stays off.
		assertFalse(answerTwitter(false).contains("oauth_verifier"));
		assertTrue(tw.isFinishing());
		shadowOf(settings).receiveResult(started.intent, shadowOf(tw).getResultCode(), shadowOf(tw).getResultIntent());
		assertFalse(((ToggleButton) settings.findViewById(R.id.toggle_twitter)).isChecked());

		// Neither refusal leaves a token or an opt-in on the server.
		JSONObject user = server.server.user(email);
		assertTrue(user.isNull("facebookOauthToken") && user.isNull("twitterOauthToken"));
		assertFalse(user.getBoolean("facebookOptIn") || user.getBoolean("twitterOptIn"));
	}

	/** Enrolls from the program teaser; the sharing screen opens on top of the new account. */
	static SocialSharingActivity shareAfterEnrolling() {
		// Program 101 is enrolled from its teaser, and CardScreensTest.follow then starts the
		// sharing screen the teaser launched.
		ViewProgramActivity teaser = start(ViewProgramActivity.class, new Intent().putExtra("program_id", 101));
		CardScreensTest.clickText(teaser, teaser.getString(R.string.enroll_text));
		await(teaser::isFinishing);
		return CardScreensTest.follow(teaser, SocialSharingActivity.class);
	}

	@Test
	public void shareAfterEnrollingConnectsFacebookAndPosts() throws Exception {
		String email = AppTestSupport.signUp();
		SocialSharingActivity share = shareAfterEnrolling();
		// Facebook starts picked and Twitter does not.
		assertTrue(((ToggleButton) share.findViewById(R.id.facebookToggle)).isChecked());
		assertFalse(((ToggleButton) share.findViewById(R.id.twitterToggle)).isChecked());

		share.findViewById(R.id.postSocialButton).performClick();
		// Two seconds of main looper time let delayed work run before the Facebook token screen is
		// looked for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		returnResult(share, FacebookRequestTokenActivity.class, null);
		await(share::isFinishing);

		JSONObject user = server.server.user(email);
		assertTrue(user.getBoolean("facebookOptIn"));
		JSONObject post = user.getJSONArray("posts").getJSONObject(0);
		// The stored post lists only facebook as media, with type enroll and program id 101.
		assertEquals("[\"facebook\"]", post.getJSONArray("media").toString());
		assertEquals("enroll", post.getString("type"));
		assertEquals(101, post.getInt("programId"));
		// Destroying the screen is expected to remove its SocialSharingProgramListener from the
		// API cache's program listeners.
		AppTestSupport.destroy(share);
		assertFalse(PaycloudApiCache.getProgramListeners(PaycloudApplication.getInstance().getApiCache()).stream()
				.anyMatch(SocialSharingProgramListener.class::isInstance));
	}

	@Test
	public void aShareAfterATimerRedeemOfAnOfferIsStored() throws Exception {
		String email = AppTestSupport.signUp();
		CardScreensTest.enrolledCard(101);
		PaycloudApplication app = PaycloudApplication.getInstance();
		AtomicReference<List<?>> offers = new AtomicReference<>();
		// The offers for the enrolled card are fetched so the exact "20% off pastries" balance can
		// be passed to the offer screen along with the SINGLE_OFFER override.
		app.getApiClient().getOffers(app.infoManager.getSessionId(), op -> offers.set(op.getOffers()));
		await(() -> offers.get() != null);
		PaycloudBalance pastries = (PaycloudBalance) offers.get().stream()
				.filter(o -> ((PaycloudBalance) o).valueName.equals("20% off pastries")).findFirst().get();
		AccountOffersActivity single = start(AccountOffersActivity.class, new Intent().putExtra("program_id", 101)
				.putExtra("offer", pastries).putExtra("destination_view_id_override", "SINGLE_OFFER"));
		await(() -> CardScreensTest.button(CardScreensTest.root(single), "Redeem") != null);
		// Redeem leads through the transaction handler, a confirmation, the timer screen and a
		// second confirmation. The timer's result code is then handed to the handler, which opens
		// sharing.
		CardScreensTest.button(CardScreensTest.root(single), "Redeem").performClick();
		TransactionViewHandlerActivity handler = CardScreensTest.follow(single, TransactionViewHandlerActivity.class);
		CardScreensTest.confirm();
		TimerRedeemRewardActivity timer = CardScreensTest.follow(handler, TimerRedeemRewardActivity.class);
		timer.findViewById(R.id.timerRedeemButton).performClick();
		CardScreensTest.confirm();
		shadowOf(handler).receiveResult(timer.getIntent(), shadowOf(timer).getResultCode(), null);
		SocialSharingActivity share = CardScreensTest.follow(handler, SocialSharingActivity.class);

		share.findViewById(R.id.postSocialButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		returnResult(share, FacebookRequestTokenActivity.class, null);
		await(share::isFinishing);
		// The stored post records the id of the redeemed offer.
		assertEquals(pastries.offer_id, server.server.user(email).getJSONArray("posts").getJSONObject(0).getInt("offerId"));
	}

	@Test
	public void sharingNeedsAPickedAndConnectedNetworkAndSkipPostsNothing() throws Exception {
		String email = AppTestSupport.signUp();
		SocialSharingActivity share = shareAfterEnrolling();
		// Clicking the preset Facebook toggle leaves no network picked, so posting shows
		// error_select_share.
		share.findViewById(R.id.facebookToggle).performClick();
		share.findViewById(R.id.postSocialButton).performClick();
		assertEquals(share.getString(R.string.error_select_share), errorMessage());

		// A refused connection leaves nothing to post to.
		System.setProperty("facebook.standin.email", "");
		// Facebook is toggled back on, but the empty email makes the token request refuse, after
		// which the sharing screen shows error_account_not_enabled.
		share.findViewById(R.id.facebookToggle).performClick();
		share.findViewById(R.id.postSocialButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		returnResult(share, FacebookRequestTokenActivity.class,
				share.getString(R.string.error_general, "The stand-in user refused to sign in"));
		assertEquals(share.getString(R.string.error_account_not_enabled), errorMessage());

		// Skip closes the screen at once and leaves the server's posts list empty.
		share.findViewById(R.id.skipSocialButton).performClick();
		assertTrue(share.isFinishing());
		assertEquals(0, server.server.user(email).getJSONArray("posts").length());
	}

	@Test
	public void aFailedSaveOfTheNewTokenSaysSoAndCloses() {
		AppTestSupport.signUp();
		SocialSharingActivity share = shareAfterEnrolling();
		// With an unknown session id, saving the new Facebook token fails after the token screen
		// succeeds. error_dialog_text is shown, and dismissing it closes the sharing screen.
		PaycloudApplication.getInstance().infoManager.setSessionId("expired");
		share.findViewById(R.id.postSocialButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		returnResult(share, FacebookRequestTokenActivity.class, null);
		assertEquals(share.getString(R.string.error_dialog_text), errorMessage());
		ErrorLookup.getDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(share::isFinishing);
	}
}
