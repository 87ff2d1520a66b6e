package unnamed;

import android.location.Location;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;

public class LastLocationRunnable implements Runnable {
    final SearchProgramsActivity activity;

    public LastLocationRunnable(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Location currentLocation = PaycloudApplication.getInstance().locationTracker.getLastLocation();

        // Without a last location nothing happens. Otherwise the cities around it are requested
        // before the location is handled.
        if (currentLocation != null) {
            PaycloudApplication.getInstance().getApiCache().requestCities(currentLocation.getLatitude(), currentLocation.getLongitude());
            SearchProgramsActivity.accessHandleLocation(activity, currentLocation);
        }
    }
}
