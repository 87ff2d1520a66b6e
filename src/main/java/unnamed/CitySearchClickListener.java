/*
 * Switches the combined search screen to its map and pans the map to the tapped city. The city is
 * read from the list adapter at the clicked position. The map radio button is then checked, the
 * view is switched to index 0, and the map controller animates to the city's coordinates.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.google.android.maps.GeoPoint;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.PaycloudCity;
import com.meldario.paycloud.modules.location.LocationUtility;
import com.meldario.paycloud.views.cardview.components.adapters.PaycloudCitiesAdapter;
import com.meldario.paycloud.views.search.SearchViewCombined;

public class CitySearchClickListener implements AdapterView.OnItemClickListener {
	final SearchViewCombined searchView;

	public CitySearchClickListener(SearchViewCombined combined) {
		this.searchView = combined;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		PaycloudCitiesAdapter citiesAdapter = (PaycloudCitiesAdapter) SearchViewCombined.accessCityList(this.searchView).getAdapter();
		// With no cities loaded the click does nothing, so no lookup by position is attempted.
		if (citiesAdapter.getCities() != null) {
			PaycloudCity paycloudCity = (PaycloudCity) citiesAdapter.getCities().get(position);
			RadioButton radio = ((RadioButton) SearchViewCombined.accessHeaderPanel(this.searchView).findViewById(R.id.radioMap));
			radio.setChecked(true);
			this.searchView.switchView(0);
			GeoPoint point = LocationUtility.toGeoPoint(paycloudCity.getLatitude(), paycloudCity.getLongitude());
			SearchViewCombined.accessMapScreen(this.searchView).getPaycloudMap().getController().animateTo(point);
		}
	}
}
