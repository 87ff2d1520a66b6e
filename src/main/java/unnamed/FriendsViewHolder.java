/*
 * Holds a friends row's image, title and subtitle views, looked up by id in the given row; with a
 * null row all three stay null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldario.paycloud.views.cardview.components.adapters.FriendsAdapter;

public class FriendsViewHolder
{
	final FriendsAdapter adapter;
	public ImageView image;
	public TextView titleText;
	public TextView subtitleText;

	public FriendsViewHolder(FriendsAdapter adapter, View rowView)
	{
		this.adapter = adapter;
		image = null;
		titleText = null;
		subtitleText = null;
		if (rowView != null)
		{
			image = (ImageView) rowView.findViewById(0x7f06009c);
			titleText = (TextView) rowView.findViewById(0x7f06009e);
			subtitleText = (TextView) rowView.findViewById(0x7f06009f);
		}
	}
}
