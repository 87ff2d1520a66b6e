package unnamed;

import com.meldario.paycloud.activities.InitialLaunchActivity;

public class ExitDialogNegativeListener2 extends ExitDialogNegativeListener
{
	public ExitDialogNegativeListener2(InitialLaunchActivity activity)
	{
		super(activity);
	}
}
