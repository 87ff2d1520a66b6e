/*
 * Shows Location rows, falling back to a single placeholder row when the list is null (still
 * loading) or empty (nothing found). setLocations replaces the list and notifies the view. getView
 * picks one of the three states on each call and reuses an inflated view through a
 * LocationsViewHolder held in its tag.
 */
package com.meldario.paycloud.views.cardview.components.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.objects.Location;

import java.util.List;

import unnamed.LocationsViewHolder;

public class LocationsAdapter extends BaseAdapter {

	private List locations;
	private Activity activity;
	private ArtworkManager artworkManager;

	public LocationsAdapter(Activity activity) {
		this.activity = activity;
		this.artworkManager = PaycloudApplication.getInstance().getArtworkManager();
	}

	@Override
	public int getCount() {
		// Returns 1 for a null or empty list so the placeholder row has a slot, which means
		// getItem is only usable when the list has entries.
		return this.locations == null || this.locations.size() == 0 ? 1 : this.locations.size();
	}

	@Override
	public Object getItem(int position) {
		return this.locations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LocationsViewHolder holder;
		
		if (convertView == null) {

			convertView = this.activity.getLayoutInflater().inflate(R.layout.locations_list_item, parent, false);
			holder = new LocationsViewHolder(this, convertView);
			convertView.setTag(holder);

		} else {

			holder = (LocationsViewHolder) convertView.getTag();

		}

		if (this.locations == null) {

			// The logo is hidden in both placeholder states and made visible again for real rows,
			// since a recycled view may come from any of the three states.
			holder.logoImage.setVisibility(View.GONE);
			holder.titleText.setText(R.string.loading);
			holder.subtitleText.setText(R.string.please_wait);

		} else if (locations.size() == 0) {
			
			holder.logoImage.setVisibility(View.GONE);
			holder.titleText.setText(R.string.no_locations_found);
			holder.subtitleText.setText(R.string.try_adjusting_search);

		} else {

			Location location = (Location) locations.get(position);

			holder.logoImage.setVisibility(View.VISIBLE);
			
			holder.titleText.setText(location.brandName);
			holder.subtitleText.setText(location.city);
			
			
			// Artwork is requested only when the location has a brand icon, keyed by its program_id
			// and brandIcon.
			if(location.brandIcon != null){
				
				artworkManager.loadArtwork(location.program_id, location.brandIcon, holder.iconImage);
			} else {
				// Clearing the icon stops a recycled row from keeping another location's brand
				// icon.
				holder.iconImage.setImageDrawable(null);
			}
		
		}
		
		return convertView;
	
	}

	public void setLocations(List locations) {
		// Passing null returns the list to the loading state.
		this.locations = locations;
		this.notifyDataSetChanged();
	}

}
