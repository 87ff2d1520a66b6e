package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.HomeScreenActivity;

public class BackClickListener implements View.OnClickListener
{
	final HomeScreenActivity activity;

	public BackClickListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		HomeScreenActivity.toggleMenu(activity, false);
	}
}
