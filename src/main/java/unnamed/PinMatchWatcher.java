/*
 * Live match indicator for the PIN and confirm fields. After each edit it compares the digits of
 * both fields and shows either a check or a red cross icon. Only afterTextChanged acts; the other
 * two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ProfileActivity;

public class PinMatchWatcher implements TextWatcher {
    final ProfileActivity activity;
    final EditText pinField;
    final EditText confirmField;
    final ImageView statusIcon;

    public PinMatchWatcher(ProfileActivity activity, EditText pinField, EditText confirmField, ImageView statusIcon) {
        this.activity = activity;
        this.pinField = pinField;
        this.confirmField = confirmField;
        this.statusIcon = statusIcon;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-digits are stripped before comparing, so "12a3" and "123" show as matching. Two
        // empty fields also show the check.
        String pin = pinField.getText().toString().replaceAll("[^\\d]", "");
        String confirm = confirmField.getText().toString().replaceAll("[^\\d]", "");

        if (pin.equals(confirm)) {
            statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkbox_on));
        } else {
            statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.red_x));
        }
    }
}
