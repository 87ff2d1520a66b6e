package unnamed;

import com.meldario.paycloud.activities.InitialLaunchActivity;

public class ExitDialogPositiveListener2 extends ExitDialogPositiveListener
{
	public ExitDialogPositiveListener2(InitialLaunchActivity activity)
	{
		super(activity);
	}
}
