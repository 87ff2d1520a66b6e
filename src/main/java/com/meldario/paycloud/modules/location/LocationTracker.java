/*
 * Gathers a one-shot device location fix and runs queued callbacks once it arrives. Callers pass
 * Runnables to runAsync, runAsyncFallback or refreshLocation, each of which hands them to a helper
 * task on a new thread. startTracking checks the location settings and starts LocationPollingTask
 * on its own thread. dispatchLocation hands a fix to handleLocation, which stores it, starts every
 * pending task on a separate thread and stops updates. When no provider is usable, startTracking
 * starts and clears the pending tasks at once. The lock object guards pendingTasks across these
 * threads.
 */
package com.meldario.paycloud.modules.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddListenerTask;
import unnamed.LocationPollingTask;
import unnamed.LocationTrackerListener;
import unnamed.RemoveListenerTask;
import unnamed.StopTrackingTask;

public class LocationTracker {
	final Context context;
	public PaycloudApplication app = PaycloudApplication.getInstance();

	/**
	 * Set by startTracking and cleared by stopTracking; helpers read it through isRequesting.
	 */
	private boolean requesting;
	private Location lastLocation = null;
	/**
	 * Cached fix that getBestLocation returns ahead of any provider's last known location; helpers
	 * set it and reset clears it.
	 */
	private Location bestLocation = null;
	/**
	 * isAccurate measures its 15-second window from this time, and stopTracking zeroes it when
	 * providers are available.
	 */
	private long lastUpdateTime;
	private LocationManager locationManager = (LocationManager)app.getSystemService(Context.LOCATION_SERVICE);	
	private Object lock = new Object();

	public LocationListener locationListener = new LocationTrackerListener(this);
	boolean listening = false;	
	
	/**
	 * Decided from the allowed-providers setting and airplane mode, first in the constructor and
	 * again on every startTracking call.
	 */
	private boolean providersAvailable;
	
	private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();

	/**
	 * Static, so it counts stopTracking calls across all trackers.
	 */
	static int updateCount = 0;

	// Static accessors for the tracker's private state, used by its helper tasks
	public static Object getLock(LocationTracker tracker) {
		return tracker.lock;
	}

	public static ArrayList<Runnable> getPendingTasks(LocationTracker tracker) {
		return tracker.pendingTasks;
	}

	public static void setLastUpdateTime(LocationTracker tracker, long time) {
		tracker.lastUpdateTime = time;
	}

	public static long getLastUpdateTime(LocationTracker tracker) {
		return tracker.lastUpdateTime;
	}

	public static boolean isRequesting(LocationTracker tracker) {
		return tracker.requesting;
	}

	public static LocationManager getLocationManager(LocationTracker tracker) {
		return tracker.locationManager;
	}

	public static void setBestLocation(LocationTracker tracker, Location location) {
		tracker.bestLocation = location;
	}

	public static void dispatchLocation(LocationTracker tracker, Location location) {
		tracker.handleLocation(location);
	}
	
	/**
	 * A missing airplane-mode setting escapes here as SettingNotFoundException, whereas
	 * startTracking catches and logs it.
	 */
	public LocationTracker(Context context) throws Settings.SettingNotFoundException {
		this.context = context;
		String providers = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		// A null or one-character provider list counts as no providers; a value such as "gps"
		// passes this test.
		if ((providers == null) || (providers.length() < 2)) {
			providersAvailable = false;	
		} else if (Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON) == 1) {
			providersAvailable = false; //Location services can be on and it not be usable (ex: airplane mode)	
		} else {
			providersAvailable = true;
		}
	}

	/**
	 * True only within 15000 ms of lastUpdateTime and when the fix reports an accuracy radius
	 * under 1000 meters. For example, an update 10 s ago with accuracy 50 gives true, and an
	 * update 20 s ago gives false.
	 */
	public boolean isAccurate(Location location) {
		if ((System.currentTimeMillis() - lastUpdateTime) < (1000 * 15)) { // Fixes are deemed relevant for 15 seconds currently
			if (location.hasAccuracy()) {
				if (location.getAccuracy() < 1000) {
					return true;
				}
			}
		} else {
			// Outside the window, tracking is ended as a side effect, so calling isAccurate can
			// change the tracker's state.
			stopTracking();
		}
		
		return false;
	}
	
	public Location getBestLocation() {
		if (bestLocation != null) {
			return bestLocation;
		} else {
			// Without a cached fix, every provider's last known location is scanned and the
			// smallest accuracy radius wins. A fix without accuracy counts as Float.MAX_VALUE and
			// can never beat the starting value under strict less-than, so if only such fixes
			// exist the result is null.
			List<String> matchingProviders = locationManager.getAllProviders();
			Location bestResult = null;
			float bestAccuracy = Float.MAX_VALUE;
			for (String provider:matchingProviders) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					float accuracy;
					if (location.hasAccuracy()) {
						accuracy = location.getAccuracy();
					} else {
						accuracy = Float.MAX_VALUE;
					}						
					
					if (accuracy < bestAccuracy) {
						bestResult = location;
						bestAccuracy  = accuracy;
					}
				}
			}
			
			return bestResult;
		}
	}

	public void reset() {
		lastLocation = null;
		bestLocation = null;
	}
	
	private void handleLocation(Location newLocation) {
		lastLocation = newLocation;
		
		// Pending tasks are started before updates are removed; this method does not clear the
		// list.
		notifyPending();
		stopTracking();
	}
	
	public void runAsync(Runnable runnable) {
		Thread t = new Thread(new AddListenerTask(this, runnable));
		t.start();
	}

	public void runAsyncFallback(Runnable runnable) {
		Thread t = new Thread(new RemoveListenerTask(this, runnable));
		t.start();
	}
	
	public void clearPending() {
		synchronized (lock) {
			pendingTasks.clear();
		}
	}
	
	private void notifyPending() {
		synchronized (lock) {
			// Each task gets its own thread, started while lock is held, so a task that needs lock
			// waits until the loop ends.
			for (Runnable task : pendingTasks) {
				Thread thread = new Thread(task);
				thread.start();
			}			
		}
	}
	
	public void startTracking() {
		requesting = true;
		String providers = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if ((providers == null) || (providers.length() < 2)) {
			providersAvailable = false;	
		} else {
			// Unlike the constructor, a missing airplane-mode setting is logged here and
			// providersAvailable keeps its previous value.
			try {
				if (Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON) == 1) {
					providersAvailable = false; //Location services can be on and it not be usable (ex: airplane mode)	
				} else {
					providersAvailable = true;
				}
			} catch (Settings.SettingNotFoundException e) {
				LoggingManager.logException("Setting not found exception", e);
			}
		}
		
		if (providersAvailable) {
			new Thread(new LocationPollingTask(this)).start();
		} else {
			// With no usable provider, queued tasks are started at once with no new fix, and then
			// the queue is emptied.
			notifyPending();
			clearPending();
		}
	}
	
	public void stopTracking() {
		updateCount++;
		requesting = false;
		// Updates are removed only when providers were judged usable, which matches startTracking
		// starting polling only in that case.
		if (providersAvailable) {
			lastUpdateTime = 0;
			locationManager.removeUpdates(locationListener);
		}
	}

	public Location getLastLocation() {
		return lastLocation;
	}
	
	public void refreshLocation(Runnable runnable) {
		// Stops any current request, queues the callback wrapped in StopTrackingTask, then starts
		// a fresh request.
		stopTracking();
		runAsync(new StopTrackingTask(this, runnable));
		startTracking();
	}
}
