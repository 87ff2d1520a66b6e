package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.location.LocationTracker;

/**
 * Local listener implementation for the enclosing {@link LocationTracker}.
 */
public class LocationTrackerListener implements LocationListener {

    final LocationTracker tracker;

    /**
     *
     * @param tracker   The {@link LocationTracker} to listen for events for.
     */
    public LocationTrackerListener(LocationTracker tracker) {

        this.tracker = tracker;
    }

    /**
     * Records the new location, and dispatches it if the tracker considers it accurate.
     * @param location  The new {@link android.location.Location}.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Every fix goes to setBestLocation first, before and regardless of the accuracy check.
        LocationTracker.setBestLocation(tracker, location);

        // Only fixes that isAccurate accepts are dispatched; the rest stop after setBestLocation.
        if (tracker.isAccurate(location)) {
            LocationTracker.dispatchLocation(tracker, location);
        }
    }

    /**
     * Logs whenever {@link #onStatusChanged} events are triggered.
     * @param provider  The provider whose status has changed.
     * @param status    New status of the provider.
     * @param extras    Extra status information; not used.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Status changes are only logged; provider, status and extras do not affect tracking here.
        LoggingManager.logDebug("LocationTracker.LocationListener.onStatusChanged()");
    }

    /**
     * Logs whenever {@link #onProviderEnabled} events are triggered.
     * @param provider  The provider that was enabled.
     */
    @Override
    public void onProviderEnabled(String provider) {
        // Enabling a provider only logs; it does not request updates again.
        LoggingManager.logDebug("LocationTracker.LocationListener.onProviderEnabled()");
    }

    /**
     * Logs whenever {@link #onProviderDisabled} events are triggered.
     * @param provider  The provider that was disabled.
     */
    @Override
    public void onProviderDisabled(String provider) {
        // Disabling a provider only logs; tracking is not stopped here.
        LoggingManager.logDebug("LocationTracker.LocationListener.onProviderDisabled()");
    }
}
