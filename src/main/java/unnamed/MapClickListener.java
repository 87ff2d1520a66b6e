/*
 * Handles a tap on a store location's map: it logs a directions event tagged with the location and
 * program ids, then opens the route link with ACTION_VIEW.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.views.cardview.components.LocationInfoView;

public class MapClickListener implements View.OnClickListener {

	final LocationInfoView view;
	final Location location;

	public MapClickListener(LocationInfoView view, Location location) {
		this.view = view;
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "TAP_MAP_LOCATION_DIRECTIONS";
		// Both ids are sent as their decimal text.
		event.eventDetail = String.valueOf(this.location.locationId);
		event.programId = String.valueOf(this.location.program_id);
		event.currentViewId = "STORE_MAP_LOCATION";
		PaycloudApplication.getInstance().getInfoManager().analytics.logEvent(event);

		// The second link shows the route from the current position to the location.
		String uri = LocationInfoView.getRouteUrl(this.view, this.location);
		// Throws ActivityNotFoundException when no app on the device can open the link.
		this.view.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
