package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.HomeScreenActivity;

public class LinkCardClickListener implements View.OnClickListener
{
	final HomeScreenActivity activity;

	public LinkCardClickListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The menu is closed first, so it is closed on return.
		HomeScreenActivity.toggleMenu(activity, true);
		HomeScreenActivity.showLinkCard(activity);
	}
}
