package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.ViewMapActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.components.LocationInfoView;

public class LocationMapClickListener implements View.OnClickListener{

	final LocationInfoView view;
	
	public LocationMapClickListener(LocationInfoView liv){
		this.view = liv;
	}
	
	
	@Override
	public void onClick(View view) {

		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "TAP_MAP_LOCATION_DETAILS";
		// Without a location the event is still logged, just without a detail or program id.
		if(this.view.location != null){
			event.eventDetail = String.valueOf(this.view.location.locationId);
			event.programId = String.valueOf(this.view.location.program_id);
		}
		event.currentViewId = "STORE_MAP_LOCATION";
		PaycloudApplication.getInstance().getInfoManager().analytics.logEvent(event);

		// Try the destination link first; fall back to the app's own map if no
		// activity can handle it.
		String uri = LocationInfoView.getDestinationUrl(this.view, this.view.location);
		// Create a Uri from an intent string. Use the result to create an
		// Intent.
		Uri geoLocation = Uri.parse(uri);
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				geoLocation);
		try {
			this.view.activity.startActivity(intent);

		} catch (ActivityNotFoundException ee) {

			intent = new Intent(this.view.activity, ViewMapActivity.class);
			intent.putExtra("location", this.view.location);
			this.view.activity.startActivity(intent);

		}
	}

}
