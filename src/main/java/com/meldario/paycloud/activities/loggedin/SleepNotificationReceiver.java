package com.meldario.paycloud.activities.loggedin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.PIN.PINRequiredActivity;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;

/**
 * Receives screen off events for an activity and shows the PIN prompt when a PIN is set.
 */
public class SleepNotificationReceiver extends BroadcastReceiver {

	/** The activity that will contain this receiver. */
	private Activity activity;
	
	/** Suppress automatic screen off events, e.g. when the activity has launched another activity and is awaiting a result. */
	private boolean suppressed = false;

	
// Interface
/**********************************************************/
	
	public SleepNotificationReceiver (Activity activity) {
		// The receiver registers itself here, so the owner must call unregister exactly once. A
		// second call throws IllegalArgumentException.
		super();

		this.activity = activity;
		// ACTION_SCREEN_OFF is only delivered to receivers registered in code, so it cannot be
		// declared in the manifest.
		this.activity.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	
	/**
	 * Suppresses events while another activity has been asked to give us something.
	 * 
	 * @param suppressed true if screen off events should be ignored.
	 */
	public void setSuppressed (boolean suppressed) {
		this.suppressed = suppressed;
	}
	
	/**
	 * Cleanup method to unregister the receiver.
	 */
	public void unregister () {
		activity.unregisterReceiver(this);
	}
	
	/**
	 * Handler for this receiver.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		LoggingManager.logDebug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> SCREEN TURNED OFF <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

        // The receiver is suppressed while the owning activity waits for a result, so the screen
        // turning off then neither resets the session nor prompts for the PIN.
        if (!suppressed) {
            // After screen off event, don't keep popups open when we return.
            PaycloudApplication.markSessionPending();
            PaycloudApplication.markPopupPending();

            
            if (PaycloudApplication.getInstance().infoManager.getPin().length() > 0) {
                String pin = PaycloudApplication.getInstance().infoManager.getPin();
                if(pin != null && pin.length() > 0) {
                    // The PIN prompt is launched only when the session holds a non-empty PIN.
                    Intent pinRequired = new Intent(activity, PINRequiredActivity.class);
                    PaycloudApplication.getInstance().infoManager.analytics.trackActivityLaunch(activity, pinRequired);
                    activity.startActivity(pinRequired);
                }
            }
        }
	}

	/**
	 * Notify the sleep notification manager that the app is going into the background (e.g. if the user presses home or talks on the phone).
	 */
	public void notifyBackgrounded () {
		// This follows the same rules as a screen-off event, and also logs an APP_BACKGROUNDED
		// event for the current screen.
		if (!suppressed) {
			// After screen off event, don't keep popups open when we return.
			PaycloudApplication.markSessionPending();
			PaycloudApplication.markPopupPending();
			
			AnalyticsEvent event = new AnalyticsEvent();
			event.eventType = "APP_BACKGROUNDED";
			event.currentViewId = AnalyticsCore.screenNameForActivity(activity);
			PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
			
			// Start the PIN activity if a PIN is set.
			String pin = PaycloudApplication.getInstance().infoManager.getPin();
			if (pin != null && pin.length() > 0) {
				Intent pinRequired = new Intent(activity, PINRequiredActivity.class);
				PaycloudApplication.getInstance().infoManager.analytics.trackActivityLaunch(activity, pinRequired);
				activity.startActivity(pinRequired);
			}
		}
	}
}
