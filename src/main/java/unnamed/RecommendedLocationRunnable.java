/*
 * Fetches program suggestions on the recommended screen for the tracker's last location. The
 * location is read when the runnable runs, not when it is built.
 */
package unnamed;

import com.meldario.paycloud.activities.home.RecommendedActivity;
import com.meldario.paycloud.modules.location.LocationTracker;

public class RecommendedLocationRunnable implements Runnable {
    final RecommendedActivity activity;
    final LocationTracker tracker;

    public RecommendedLocationRunnable(RecommendedActivity activity, LocationTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        RecommendedActivity.accessFetchSuggestions(activity, tracker.getLastLocation());
    }
}
