package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.HomeScreenActivity;

public class ExitDialogPositiveListener implements DialogInterface.OnClickListener
{
	final HomeScreenActivity activity;

	public ExitDialogPositiveListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Leaves the app: every screen still open closes itself on resume while splashShown is set.
	 * Finishing the home screen also stops the location updates (HomeScreenActivity.onPause).
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		PaycloudApplication.splashShown = true;
		PaycloudApplication.getInstance().infoManager.analytics.trackAppClose();
		activity.finish();
	}
}
