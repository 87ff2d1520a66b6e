package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.HomeScreenActivity;

public class ProfileClickListener implements View.OnClickListener
{
	final HomeScreenActivity activity;

	public ProfileClickListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The menu is closed first, so it is closed on return.
		HomeScreenActivity.toggleMenu(activity, true);
		HomeScreenActivity.showProfile(activity);
	}
}
