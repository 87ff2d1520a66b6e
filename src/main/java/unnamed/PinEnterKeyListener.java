/*
 * Makes the enter key submit the PIN by clicking the screen's submit button.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.meldario.paycloud.activities.PIN.PINRequiredActivity;

public class PinEnterKeyListener implements View.OnKeyListener {

	final PINRequiredActivity activity;

	public PinEnterKeyListener(PINRequiredActivity a) {
		activity = a;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Only the key release clicks, so one press submits once; the press itself is still
			// consumed by returning true.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				PINRequiredActivity.getSubmitButton(activity).performClick();
			}
			return true;
		} else {
			return false;
		}
	}

}
