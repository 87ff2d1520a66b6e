/*
 * Once a watched view takes focus, sets the alert dialog's window to keep the soft keyboard always
 * visible.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class SoftInputFocusListener implements View.OnFocusChangeListener
{
	final ProfileActivity	activity;
	final AlertDialog	    dialog;
	
	public SoftInputFocusListener(ProfileActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View view, boolean keyboardTriggered)
	{
		// Only gaining focus changes the mode; losing focus leaves the window setting alone.
		if(keyboardTriggered)
		{
			this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
