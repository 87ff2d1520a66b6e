/*
 * Watches the two fields of the password-change dialog and switches an indicator between the ok
 * and error drawables as the fields match or differ. Only afterTextChanged does any work. It
 * rereads both fields instead of using the edited text, so one watcher can serve both fields.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ProfileActivity;

public class PasswordMatchWatcher implements TextWatcher
{
	final ProfileActivity	activity;
	final EditText  		firstField;
	final EditText  		secondField;
	final ImageView         indicator;
	
	public PasswordMatchWatcher(ProfileActivity activity, EditText firstField, EditText secondField, ImageView indicator)
	{
		this.activity = activity;
		this.firstField = firstField;
		this.secondField = secondField;
		this.indicator = indicator;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		final String password = this.firstField.getText().toString();
		final String verify = this.secondField.getText().toString();
		
		// The comparison is exact and case-sensitive. Two empty fields count as equal and show the
		// ok image.
		if(password.equals(verify))
		{
			this.indicator.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ok));
		}
		else
		{
			this.indicator.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.error));
		}
	}
}
