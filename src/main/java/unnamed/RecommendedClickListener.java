/*
 * Starts RecommendedActivity when its view is clicked, after the toggleMenu call; the held
 * HomeScreenActivity is both the Intent's context and the activity that launches it, and the
 * clicked view goes unused.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.home.RecommendedActivity;

public class RecommendedClickListener implements View.OnClickListener
{
	final HomeScreenActivity activity;

	public RecommendedClickListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The menu is closed first, so it is closed on return.
		HomeScreenActivity.toggleMenu(activity, true);
		activity.startActivity(new Intent(activity, RecommendedActivity.class));
	}
}
