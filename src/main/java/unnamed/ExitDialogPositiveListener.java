package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.meldario.paycloud.PaycloudApplication;

public class ExitDialogPositiveListener implements DialogInterface.OnClickListener
{
	final Activity activity;

	public ExitDialogPositiveListener(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Leaves the app: every screen still open closes itself on resume while splashShown is set.
	 * Finishing the home screen also stops its location updates (HomeScreenActivity.onPause).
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
