/*
 * Keeps the soft keyboard visible for a dialog once a watched view gains focus, by setting the
 * dialog window's soft input mode.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class DialogFocusListener implements View.OnFocusChangeListener
{
	final ProfileActivity	activity;
	final Dialog	    	dialog;
	
	public DialogFocusListener(ProfileActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View view, boolean keyboardTriggered)
	{
		// The flag is true when the view gains focus; losing focus leaves the mode as it was.
		if(keyboardTriggered)
		{
			this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
