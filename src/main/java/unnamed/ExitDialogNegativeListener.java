package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.HomeScreenActivity;

public class ExitDialogNegativeListener implements DialogInterface.OnClickListener
{
	final HomeScreenActivity activity;

	public ExitDialogNegativeListener(HomeScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
