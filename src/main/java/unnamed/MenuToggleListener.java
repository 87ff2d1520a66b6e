/*
 * Passes clicks to HomeScreenActivity.toggleMenu with false; the menu entries pass true to close
 * the menu before they leave.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.HomeScreenActivity;

public class MenuToggleListener implements View.OnClickListener
{
	final HomeScreenActivity activity;

	public MenuToggleListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		HomeScreenActivity.toggleMenu(activity, false);
	}
}
