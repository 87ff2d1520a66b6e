package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.InitialLaunchActivity;

public class ExitDialogPositiveListener2 implements DialogInterface.OnClickListener
{
	final InitialLaunchActivity activity;

	public ExitDialogPositiveListener2(InitialLaunchActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Leaves the app: every screen still open closes itself on resume while splashShown is set.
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
