/*
 * Caches a location row's icon, title, subtitle and logo views, looked up by id in the given row.
 * With a null row, title, subtitle and logo are set to null, and iconImage keeps its field
 * default, which is also null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldario.paycloud.views.cardview.components.adapters.LocationsAdapter;

public class LocationsViewHolder
{
	final LocationsAdapter adapter;
	public ImageView iconImage;
	public TextView titleText;
	public TextView subtitleText;
	public ImageView logoImage;

	public LocationsViewHolder(LocationsAdapter adapter, View rowView)
	{
		this.adapter = adapter;
		titleText = null;
		subtitleText = null;
		logoImage = null;
		if (rowView != null)
		{
			iconImage = (ImageView) rowView.findViewById(0x7f060033);
			titleText = (TextView) rowView.findViewById(0x7f060035);
			subtitleText = (TextView) rowView.findViewById(0x7f060036);
			logoImage = (ImageView) rowView.findViewById(0x7f060034);
		}
	}
}
