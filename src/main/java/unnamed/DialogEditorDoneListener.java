/*
 * Submits text when the keyboard's Go action fires in a dialog. The dialog is dismissed and the
 * field's text goes to the given PinCallback's checkPin, which then verifies it or sends an
 * update.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class DialogEditorDoneListener implements TextView.OnEditorActionListener
{
	final ProfileActivity	activity;
	final AlertDialog       dialog;
	final PinCallback       callback;
	final EditText          text;
	
	public DialogEditorDoneListener(ProfileActivity activity, AlertDialog dialog, PinCallback callback, EditText text)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.callback = callback;
		this.text = text;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Other actions do nothing, but every action is still reported as handled because the
		// method returns true.
		if(actionId == EditorInfo.IME_ACTION_GO)
		{
			// Dismissing first means the input dialog is gone before the callback sends an update
			// or shows its own alert.
			this.dialog.dismiss();
			this.callback.checkPin(this.text.getText().toString());
		}
		
		return true;
	}
}
