package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.HomeScreenActivity;

public class BadgeClickListener implements View.OnClickListener
{
	final HomeScreenActivity activity;

	public BadgeClickListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The badge counts the offers and rewards on the user's cards, which the offers list shows.
		// The menu is closed first, so it is closed on return.
		HomeScreenActivity.toggleMenu(activity, true);
		HomeScreenActivity.showViewOffers(activity);
	}
}
