package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class ExitDialogNegativeListener implements DialogInterface.OnClickListener
{
	final Activity activity;

	public ExitDialogNegativeListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
