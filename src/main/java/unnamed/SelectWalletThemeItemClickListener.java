/*
 * Applies a wallet background theme chosen from the profile gallery. A tap counts only on the
 * gallery's currently selected item. That item's theme is logged as an analytics event, stored by
 * name and saved, and then the screen closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.profile.SelectWalletThemeActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter.WalletTheme;
import com.meldario.paycloud.views.theme.Theme;

public class SelectWalletThemeItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectWalletThemeActivity activity;
	
	public SelectWalletThemeItemClickListener(SelectWalletThemeActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id)
	{
		// Taps on any item other than the one the gallery reports as selected are ignored, so
		// nothing is logged or saved for them.
		if (position != activity.gallery.getSelectedItemPosition()) return;
		
		// The click position indexes the themes array directly, so gallery order must match
		// getThemes order; a tap on the selected item at position 2 picks getThemes()[2].
		WalletTheme theme = WalletBackgroundsAdapter.getThemes()[position];
		
		AnalyticsEvent event = new AnalyticsEvent();
		// The event carries the type CHANGE_WALLET_BG and the theme's enum name as its detail.
		event.eventType = "CHANGE_WALLET_BG";
		event.eventDetail = theme.name();
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
		
		// The theme is stored by enum name and saved before the screen closes.
		Theme.setWalletBackground(theme.name());
		PaycloudApplication.getInstance().infoManager.saveProperties();
		
		activity.finish();
	}

}
