/*
 * Dialog button handler that reads the field's current text and passes it to the callback's
 * checkPin. The text goes as typed, even when empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class TextInputConfirmListener implements DialogInterface.OnClickListener
{
	final ProfileActivity	activity;
	final EditText          text;
	final PinCallback       callback;
	
	public TextInputConfirmListener(ProfileActivity activity, EditText text, PinCallback callback)
	{
		this.activity = activity;
		this.text = text;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String input = this.text.getText().toString();
		// The dialog is not dismissed here; an AlertDialog button closes its dialog by default.
		this.callback.checkPin(input);
	}
}
