/*
 * Caches a reward row's image, text, action button and arrow views, looked up by id, plus a
 * selected flag and the row's balance. runOnUi posts an OfferExpandToggle for this holder to the
 * adapter's activity; RewardButtonTouchListener calls it on release.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.adapters.RewardRowsAdapter;

public class RewardRowViewHolder
{
	final RewardRowsAdapter adapter;
	public ImageView image;
	public TextView titleText;
	public TextView subtitleText;
	public Button actionButton;
	public ImageView arrowImage;
	boolean selected;
	PaycloudBalance balance;

	public RewardRowViewHolder(RewardRowsAdapter adapter, View rowView)
	{
		this.adapter = adapter;
		image = null;
		titleText = null;
		subtitleText = null;
		actionButton = null;
		arrowImage = null;
		selected = false;
		// A null row leaves every view field null and selected false.
		if (rowView != null)
		{
			image = (ImageView) rowView.findViewById(0x7f06006d);
			titleText = (TextView) rowView.findViewById(0x7f060070);
			subtitleText = (TextView) rowView.findViewById(0x7f060071);
			actionButton = (Button) rowView.findViewById(0x7f060072);
			arrowImage = (ImageView) rowView.findViewById(0x7f060073);
		}
	}

	public void runOnUi()
	{
		RewardRowsAdapter.getActivity(adapter).runOnUiThread(new OfferExpandToggle(this));
	}
}
