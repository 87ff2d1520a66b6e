package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.InitialLaunchActivity;

public class ExitDialogNegativeListener2 implements DialogInterface.OnClickListener
{
	final InitialLaunchActivity activity;

	public ExitDialogNegativeListener2(InitialLaunchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
