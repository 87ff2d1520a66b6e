/*
 * Lists PaycloudCity names, showing one placeholder row with a fixed string and no arrow when the
 * list is null or empty. The row's TextView itself is stored as the view tag, while the arrow is
 * looked up by id on every bind.
 */
package com.meldario.paycloud.views.cardview.components.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.PaycloudCity;

import java.util.List;

public class PaycloudCitiesAdapter extends BaseAdapter {

	private List cities;
	private Activity activity;

	public PaycloudCitiesAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {

		// Always at least one row, so the placeholder can be drawn; getItem works only when cities
		// has entries.
		return this.cities == null || this.cities.size() == 0 ? 1 : this.cities
				.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView textView = null;

		if (convertView == null) {

			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.cities_list_item, parent, false);

			textView = (TextView) convertView
					.findViewById(R.id.city_list_item_name);
			convertView.setTag(textView);

		} else {

			textView = (TextView) convertView.getTag();

		}

		if (this.cities != null && this.cities.size() > 0) {

			PaycloudCity city = (PaycloudCity) cities.get(position);
			textView.setText(city.getName());
			// The arrow is set visible here because a recycled view may come from the placeholder,
			// which hides it.
			convertView.findViewById(R.id.city_list_item_arrow).setVisibility(
					View.VISIBLE);

		} else {

			textView.setText(R.string.bonding);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.city_list_item_arrow);
			image.setVisibility(View.GONE);

		}

		return convertView;

	}

	public List getCities() {
		return cities;
	}

	public void setCities(List cities) {
		// A null or empty list brings the placeholder back.
		this.cities = cities;
		this.notifyDataSetChanged();
	}

}
