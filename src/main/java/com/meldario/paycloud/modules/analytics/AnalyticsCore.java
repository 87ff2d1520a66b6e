/*
 * Builds analytics events and stamps each with a sequence number, session id, time in seconds,
 * category and, when known, location. Each event is then passed as a message to a background send
 * thread. uploadEvent stores events in the local database and posts them in batches to the
 * analytics URL, deleting them only after the server confirms receipt. Screen ids come from a
 * fixed class-name table. ENTER_VIEW events also pull program, offer, promo and override values
 * out of an Intent's extras. The session id and the activity stack tracker are static, so every
 * instance shares them.
 */
package com.meldario.paycloud.modules.analytics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.PIN.PINRequiredActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.activities.cardview.AccountAboutActivity;
import com.meldario.paycloud.activities.cardview.AccountBalanceActivity;
import com.meldario.paycloud.activities.cardview.AccountHistoryActivity;
import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.activities.cardview.AccountSettingsActivity;
import com.meldario.paycloud.activities.cardview.CheckinActivity;
import com.meldario.paycloud.activities.cardview.InfoOfferActivity;
import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.home.RecommendedActivity;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.activities.home.WalletActivity;
import com.meldario.paycloud.activities.profile.SelectWalletThemeActivity;
import com.meldario.paycloud.activities.profile.TermsActivity;
import com.meldario.paycloud.activities.signup.SignInActivity;
import com.meldario.paycloud.activities.signup.SignupActivity;
import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;
import com.meldario.paycloud.activities.social.SocialWalletActivity;
import com.meldario.paycloud.activities.social.SocialWalletFriendsAndOffersActivity;
import com.meldario.paycloud.activities.social.SocialWalletFriendsOffersActivity;
import com.meldario.paycloud.activities.social.SocialWalletMyOffersActivity;
import com.meldario.paycloud.activities.zoosh.ZooshActivity;
import com.meldario.paycloud.modules.HttpsCommLink;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.database.PaycloudDatabase;
import com.meldario.paycloud.modules.location.LocationTracker;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AnalyticsThread;

public class AnalyticsCore {

	/**
	 * Counts events per instance and becomes each event's sessionSequence. It is never reset,
	 * including when trackAppOpen starts a new session id.
	 */
	private int eventCounter = 0;

	AnalyticsThread sendThread = new AnalyticsThread(this);

	private PaycloudDatabase database;

	/**
	 * Holds seconds since the epoch, taken at class load and again at each trackAppOpen, and is
	 * written out as every event's sessionId.
	 */
	public static long sessionStart = System.currentTimeMillis() / 1000L;

	public static ActivityStackTracker stackTracker = new ActivityStackTracker();

	public AnalyticsCore(PaycloudDatabase database) {
		sendThread.start();
		this.database = database;
	}

	public void onStart() {

	}

	/**
	 * Synchronized, so the counter increment and the message send for one event do not interleave
	 * with another call. The filled event travels in a Bundle under the key "event". If the send
	 * thread has no handler yet, the event is dropped without notice.
	 */
	public synchronized void logEvent(AnalyticsEvent event) {

		if (event != null) {
			fillEventDefaults(event);

			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putSerializable("event", event);
			msg.setData(bundle);

			if (sendThread != null && sendThread.handler != null)
				sendThread.handler.sendMessage(msg);
		}
	}

	protected void fillEventDefaults(AnalyticsEvent event) {

		// The post-increment gives the first event "0" and the next "1".
		event.sessionSequence = String.valueOf(this.eventCounter++);
		// The version is prefixed with "ANDROID_" and taken from the VERSION config value. Both
		// times are whole seconds since the epoch.
		event.appVersion = "ANDROID_"
				+ PaycloudApplication.getInstance().getConfigString("VERSION");
		event.sessionId = String.valueOf(sessionStart);
		event.eventTime = String.valueOf(System.currentTimeMillis() / 1000L);
		event.category = AnalyticsCategoryMapping.getCategoryForEvent(event);
		// fill in location, if available
		LocationTracker locationTracker = PaycloudApplication.getInstance().locationTracker;
		// Latitude and longitude are filled only when both the tracker and its last location
		// exist; otherwise they are left as they were.
		if (locationTracker != null) {
			Location location = locationTracker.getLastLocation();
			if (location != null) {
				event.latitude = String.valueOf(location.getLatitude());
				event.longitude = String.valueOf(location.getLongitude());
			}
		}
	}

	public void trackAppOpen() {
		AnalyticsEvent event = new AnalyticsEvent();
		// sessionStart is reset before logEvent, so the APP_OPEN event already carries the new
		// session id.
		sessionStart = System.currentTimeMillis() / 1000L;
		event.eventType = "APP_OPEN";
		logEvent(event);
	}

	public void trackAppClose() {
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "APP_CLOSE";
		logEvent(event);
	}

	public void trackUniversalCard(String currentViewId, String programId) {
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "UNIVERSAL_CARD";
		event.currentViewId = currentViewId;
		event.programId = programId;
		logEvent(event);
	}

	public void trackActivityEvent(String eventType, Activity activity) {
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = eventType;
		event.currentViewId = screenNameForActivity(activity);
		logEvent(event);
	}

	/**
	 * Both helpers return null for a null input, and otherwise defer to the class-name table.
	 */
	public static String screenNameForClass(Class c) {
		return (c != null) ? screenIdForClassName(c.getName()) : null;
	}

	public static String screenNameForActivity(Activity a) {
		return (a == null) ? null : screenIdForClassName(a.getClass().getName());
	}

	/**
	 * Matches the exact fully qualified class name against a fixed list, with the first match
	 * winning. Classes not listed, including subclasses of listed activities, give null.
	 */
	public static String screenIdForClassName(String className) {

		if (className != null) {
			if (className.equals(HomeScreenActivity.class.getName()))
				return "HOME";
			if (className.equals(ViewAccountActivity.class.getName()))
				return "CARD_MAIN";
			if (className.equals(ViewProgramActivity.class.getName()))
				return "PROGRAM_TEASER";
			if (className.equals(AccountAboutActivity.class.getName()))
				return "CARD_ABOUT";
			if (className.equals(AccountBalanceActivity.class.getName()))
				return "CARD_BALANCE";
			if (className.equals(AccountHistoryActivity.class.getName()))
				return "CARD_ACTIVITY";
			if (className.equals(AccountOffersActivity.class.getName()))
				return "CARD_OFFERS";
			if (className.equals(AccountSettingsActivity.class.getName()))
				return "CARD_SETTINGS";
			if (className.equals(ProfileActivity.class.getName()))
				return "PROFILE";
			if (className.equals(RecommendedActivity.class.getName()))
				return "RECOMMENDED";
			if (className.equals(ViewOffersActivity.class.getName()))
				return "ALL_OFFERS";
			if (className.equals(SearchProgramsActivity.class.getName()))
				return "STORE_SEARCH_MAIN";
			if (className.equals(WalletActivity.class.getName()))
				return "WALLET";
			if (className.equals(PINRequiredActivity.class.getName()))
				return "PIN_UNLOCK";
			if (className.equals(SelectWalletThemeActivity.class.getName()))
				return "SELECT_WALLET_BG";
			if (className.equals(ZooshActivity.class.getName()))
				return "ZOOSH";
			if (className.equals(TermsActivity.class.getName()))
				return "TERMS_PAGE";
			if (className.equals(InitialLaunchActivity.class.getName()))
				return "INITIAL_PAGE";
			if (className.equals(SignupActivity.class.getName()))
				return "SIGNUP";
			if (className.equals(SignInActivity.class.getName()))
				return "QUICK_SIGNIN";
			if (className.equals(CheckinActivity.class.getName()))
				return "CHECKIN";
			if (className.equals(TimerRedeemRewardActivity.class.getName()))
				return "TIMER_REDEEM";

			if (className.equals(SocialSharingSettingsActivity.class.getName()))
				return "SOCIAL_SHARING_PREFERENCES";
			if (className.equals(SocialSharingActivity.class.getName()))
				return "SOCIAL_SHARING";
			if (className.equals(SocialWalletMyOffersActivity.class.getName()))
				return "MY_SOCIAL_OFFERS";
			if (className.equals(SocialWalletActivity.class.getName()))
				return "SOCIAL_WALLET_PROFILE";
			if (className.equals(SocialWalletFriendsOffersActivity.class.getName()))
				return "FRIENDS_OFFERS";
			if (className.equals(SocialWalletFriendsAndOffersActivity.class.getName()))
				return "FRIENDS_AND_OFFERS";
			if (className.equals(InfoOfferActivity.class.getName()))
				return "OFFER_FULL_DETAIL";

		}
		return null;
	}

	/**
	 * A static entry point through which code holding a core reference can reach the private
	 * uploadEvent.
	 */
	public static void forwardEvent(AnalyticsCore core, AnalyticsEvent event) {
		core.uploadEvent(event);
	}

	private void uploadEvent(AnalyticsEvent event) {

		LoggingManager.logDebug(event.toString());

		String token = PaycloudApplication.getInstance().infoManager.getSessionId();

		// The count is read before this event is inserted, so it excludes the current event. At a
		// count of 50 the event is stored but nothing is sent; at 51 a batch goes out. Once 5000
		// or more are queued, new events are dropped, yet sending still happens if a token exists.
		long count = database.getAnalyticsEventCount();

		// only store the event while fewer than 5000 are queued
		if (count < 5000)
			database.insertAnalyticsEvent(event);

		// send once more than 50 events are queued
		if (count > 50 && token != null) {
			// At most 50 events are sent per call, and they go with the current session id as the
			// API key. Without a session id, events only accumulate.
			List eventList = database.getAnalyticsEvents(50);
			HttpsCommLink connection = new HttpsCommLink();
			AnalyticsOperation operation = new AnalyticsOperation();
			operation.setApiKey(token);
			operation.setEvents(eventList);
			String data = operation.toJson();

			String result;
			try {
				result = connection.postJson(PaycloudApplication
						.getInstance().getEnvironment().getAnalyticsUrl(), data);
			} catch (Exception e) {
				LoggingManager.logDebug("Unable to send analytics.");
				return;
			}
			// The reply must be exactly the quoted string "ok", ignoring case; any other reply
			// keeps the batch queued.
			if (result != null && result.equalsIgnoreCase("\"ok\"")) {

				// if success delete the sent events, not just the first N
				List deleteList = new ArrayList();
				for (AnalyticsEvent e : (List<AnalyticsEvent>) eventList) {
					// Sent events are identified for deletion by their timestamps.
					deleteList.add(e.getTimestamp());
				}
				database.deleteAnalyticsEvents(deleteList);
			}
		}
	}

		/**
		 * Uses the launching activity's component as the current view; a null activity or intent
		 * logs nothing.
		 */
		public void trackActivityLaunch(Activity activity, Intent intent) {
			if (intent != null && activity != null) {
				trackEnterView(activity.getComponentName(), intent);
			}
		}

		/**
		 * The event goes through the analytics instance held by the info manager, not necessarily
		 * this one.
		 */
		public void trackEnterView(ComponentName componentName, Intent intent) {
			if (intent != null && componentName != null) {
				AnalyticsCore analytics = PaycloudApplication.getInstance().infoManager.analytics;
				AnalyticsEvent event = new AnalyticsEvent();
				// The current view comes from the launching component and the destination from the
				// intent's explicit component. An intent without a component leaves the
				// destination null unless an override extra supplies it.
				event.currentViewId = screenIdForClassName(componentName.getClassName());

				if (intent.getComponent() != null)
					event.destinationViewId = screenIdForClassName(intent.getComponent().getClassName());

				event.eventType = "ENTER_VIEW";
				Bundle extras = intent.getExtras();
				// get useful transfer and translate into string in loop. Do not
				// fail due to extra type problems
				if (extras != null) {
					Set<String> keys = extras.keySet();
					int programId = 0;
					int offerId = 0;

					try {
						for (String key : keys) {

							// look for id fields inside serializable extras
							Serializable value = extras.getSerializable(key);

							if (value != null) {
								Class valueClass = value.getClass();
								Field[] fields = valueClass.getDeclaredFields();

								for (Field field : fields) {

									// A later key can overwrite a value found earlier, so the
									// result depends on the bundle's key order when several extras
									// carry a program or offer id.
									if (field.getName().equals("program_id") && field.getType().equals(Integer.TYPE))
										programId = field.getInt(value);
									if (field.getName().equals("offer_id") && field.getType().equals(Integer.TYPE))
										offerId = field.getInt(value);
								}
							}

							if (key.equals("program_id"))
								programId = extras.getInt(key);
							else if (key.equals("event_detail"))
								event.eventDetail = extras.getString("event_detail");
							else if (key.equals("offer_id"))
								offerId = extras.getInt(key);
							else if (key.equals("ZooshPromoId"))
								event.promoCode = String.valueOf(extras.getLong(key));
							else if (key.equals("destination_view_id_override"))
								event.destinationViewId = extras.getString("destination_view_id_override");

						}

						// Zero means no program id was found. An offer id of 0 or -999 is treated
						// as absent, so rewardId stays unset.
						if (programId != 0)
							event.programId = String.valueOf(programId);
						if (offerId != 0 && offerId != -999)
							event.rewardId = String.valueOf(offerId);
					} catch (Exception e) {
						LoggingManager.logException("Error looping through intent fields", e);
					}
				}
				// The event is logged only when both view ids resolve. Launching an activity
				// missing from the screen table therefore writes only a debug line and drops the
				// event.
				if (event.currentViewId == null || event.destinationViewId == null)
					LoggingManager.logDebug("startActivity failed to look up the view id.");
				else
					analytics.logEvent(event);
			}
		}

}
