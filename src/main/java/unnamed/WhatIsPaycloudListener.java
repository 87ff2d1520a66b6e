/*
 * Starts WhatIsPaycloudActivity on click, using the held InitialLaunchActivity both to build the
 * Intent and to launch it; the clicked view argument goes unused.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.signup.WhatIsPaycloudActivity;

public class WhatIsPaycloudListener implements View.OnClickListener
{
	final InitialLaunchActivity activity;

	public WhatIsPaycloudListener(InitialLaunchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, WhatIsPaycloudActivity.class));
	}
}
