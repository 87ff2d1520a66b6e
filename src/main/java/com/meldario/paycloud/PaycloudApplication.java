package com.meldario.paycloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.PaycloudApiClient;
import com.meldario.paycloud.modules.api.objects.OfferRetireType;
import com.meldario.paycloud.modules.api.objects.RetiredOffer;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.modules.location.LocationTracker;

import unnamed.RetiredOfferPushListener;

/**
 * The application object. It builds the shared modules in the order they need each other and
 * keeps the flags that tie the session to the screens.
 */
public class PaycloudApplication extends Application {

	private static PaycloudApplication instance;

	/** While true, every screen but AppLaunch closes itself on resume. */
	public static boolean splashShown = false;

	private static boolean forceLogout = false;
	private static boolean sessionPending = false;
	private static boolean popupPending = false;

	public PaycloudInfoManager infoManager;
	public LocationTracker locationTracker;

	private PaycloudEnvironment environment;
	private PaycloudApiClient apiClient;
	private PaycloudApiCache apiCache;
	private ArtworkManager artworkManager;

	public static PaycloudApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		environment = new PaycloudEnvironment(this);
		// The info manager may post to the server while it loads, so the client comes first.
		apiClient = new PaycloudApiClient(this);
		infoManager = new PaycloudInfoManager();
		apiCache = new PaycloudApiCache(this);
		artworkManager = new ArtworkManager();
		try {
			locationTracker = new LocationTracker(this);
		} catch (Exception e) {
			LoggingManager.logException("Location tracking is not available", e);
		}
	}

	public PaycloudEnvironment getEnvironment() {
		return environment;
	}

	public PaycloudApiClient getApiClient() {
		return apiClient;
	}

	public PaycloudApiCache getApiCache() {
		return apiCache;
	}

	public ArtworkManager getArtworkManager() {
		return artworkManager;
	}

	public PaycloudInfoManager getInfoManager() {
		return infoManager;
	}

	/**
	 * Reads a string resource by its name. Returns null when there is none.
	 */
	public String getConfigString(String name) {
		int id = getResources().getIdentifier(name, "string", getPackageName());
		return id == 0 ? null : getString(id);
	}

	/**
	 * Reads an integer resource by its name. Returns 0 when there is none.
	 */
	public int getConfigInt(String name) {
		int id = getResources().getIdentifier(name, "integer", getPackageName());
		return id == 0 ? 0 : getResources().getInteger(id);
	}

	/** A merchant build is bound to the one program that MERCH_PROG_ID names. */
	public boolean isMerchant() {
		return getConfigInt("MERCH_PROG_ID") > 0;
	}

	/** The key of the map service. */
	public String getAppKey() {
		return getConfigString("MAPS_KEY");
	}

	public static void startNewSession() {
		sessionPending = false;
		popupPending = false;
		PaycloudInfoManager info = instance.infoManager;
		info.analytics.trackAppOpen();
		info.refreshZooshProperties();
	}

	/** Dialogs left over from before the screen went off are closed once the app is back. */
	public static void onAppResume() {
		if (popupPending) {
			popupPending = false;
			AlertDialog dialog = ErrorLookup.getDialog();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	public static boolean consumeNewSession() {
		boolean pending = sessionPending;
		sessionPending = false;
		return pending;
	}

	public static void markSessionPending() {
		sessionPending = true;
	}

	public static void markPopupPending() {
		popupPending = true;
	}

	public static boolean isForceLogout() {
		return forceLogout;
	}

	public static void setForceLogout(boolean force) {
		forceLogout = force;
	}

	/** Starts a new session after the app comes back from the background, and reloads the data. */
	public void resetSession(Activity activity) {
		startNewSession();
		loadInitialData();
	}

	/**
	 * Tells the server of the offers redeemed or lapsed on this device that it has not heard of
	 * yet, then reloads the accounts and offers.
	 */
	public void loadInitialData() {
		String session = infoManager.getSessionId();
		for (Object item : infoManager.getDatabase().getRetiredOffers()) {
			RetiredOffer offer = (RetiredOffer) item;
			if (!offer.notified) {
				RetiredOfferPushListener listener = new RetiredOfferPushListener(offer);
				if (offer.reason == OfferRetireType.OFFER_REDEEMED) {
					apiClient.promoRedeemUserConfirm(session, offer, listener);
				} else {
					apiClient.promoRedeemLapsed(session, offer, listener);
				}
			}
		}
		apiCache.requestAccounts();
		apiCache.requestOffers();
	}

	/**
	 * Forgets the session and opens the initial screen. The signed-in screens close themselves on
	 * resume. The activity may be null.
	 */
	public void signOut(Activity activity) {
		infoManager.analytics.trackAppClose();
		infoManager.reset();
		apiCache.clear();
		Intent intent = new Intent(this, InitialLaunchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
