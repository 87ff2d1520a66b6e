package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class DualTextSubmitListener implements DialogInterface.OnClickListener
{
	final ProfileActivity	activity;
	final EditText  	    firstText;
	final EditText	        secondText;
	
	public DualTextSubmitListener(ProfileActivity activity, EditText firstText, EditText secondText)
	{
		this.activity = activity;
		this.firstText = firstText;
		this.secondText = secondText;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Both texts reach accessConfirmPasswordChange as typed. No match or emptiness check happens here,
		// and PasswordMatchWatcher only changes an icon.
		String firstVal = this.firstText.getText().toString();
		String secondVal = this.secondText.getText().toString();
		ProfileActivity.accessConfirmPasswordChange(this.activity, firstVal, secondVal);
	}
}
