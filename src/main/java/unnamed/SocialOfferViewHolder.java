package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;

/**
 * There is one of these for each different view that gets shown.  It allows us to cache the view id's for each
 * element within the view.
 */
public class SocialOfferViewHolder {
	
	final SocialOffersAdapter adapter;
	
	public ImageView logoView;
	public ImageView iconView;
	public TextView titleView;
	public TextView descriptionView;
	public Button snagButton;
	/**
	 * Starts false, and ExpansionToggleRunnable flips it each time it runs.
	 */
	boolean expanded;
	public PaycloudBalance offer;
	
	/**
	 * With a null view every view field stays null, and only adapter is set.
	 */
	public SocialOfferViewHolder(SocialOffersAdapter adapter, View view) {
		
		this.adapter = adapter;
		
		// program logo
		logoView = null;
		
		// offer icon
		iconView = null;
		
		// offer text
		titleView = null;

		// offer description
		descriptionView = null;
		
		// snag or open button
		snagButton = null;	
		
		// expanded on touch
		this.expanded = false;
		
		this.offer = null;
		
		if (view != null) {
			// findViewById returns null for an id not in the layout, so any of these fields can be
			// null.
			logoView = (ImageView) view.findViewById(R.id.cardFactoryLogoViewItem);
			iconView = (ImageView) view.findViewById(R.id.cardFactoryOfferIcon);
			titleView = (TextView) view.findViewById(R.id.cardFactoryOfferText);
			descriptionView = (TextView) view.findViewById(R.id.cardFactoryOfferDescription);
			snagButton = (Button) view.findViewById(R.id.cardFactoryOfferSnagOrOpenButton);
		}
	}

	/**
	 * The toggle changes TextViews, so it goes through runOnUiThread, which runs it at once when
	 * already on the UI thread.
	 */
	public void toggleExpansion() {
		
		Activity activity = SocialOffersAdapter.getActivity(this.adapter);
		
		activity.runOnUiThread(new ExpansionToggleRunnable(this));
	}
}
