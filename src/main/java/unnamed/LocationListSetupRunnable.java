/*
 * Attaches the given adapter to the location view's inner list and sets the list's divider from
 * the separator drawable. Nothing happens if the inner list has not been created.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.components.adapters.LocationsAdapter;
import com.meldario.paycloud.views.components.lists.LocationListView;

public class LocationListSetupRunnable implements Runnable {
	final LocationListView view;
	final LocationsAdapter adapter;

	public LocationListSetupRunnable(LocationListView view, LocationsAdapter adapter) {
		this.view = view;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if (this.view.listView != null) {
			this.view.listView.setAdapter(this.adapter);
			this.view.listView.setDivider(this.view.getResources().getDrawable(R.drawable.separator));
		}
	}
}
