/*
 * Dialog button handler that removes managed dialog 5, so the next showDialog(5) builds it again
 * rather than reusing the cached one.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class DialogRemoveListener implements DialogInterface.OnClickListener
{
	final ProfileActivity activity;
	
	public DialogRemoveListener(ProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.activity.removeDialog(5);
	}
}
