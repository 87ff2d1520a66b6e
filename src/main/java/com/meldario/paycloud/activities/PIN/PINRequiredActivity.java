/*
 * Shows a PIN entry screen built from the pinview layout. The submit button gets a click listener
 * and the entry field gets a key listener, and both are given this activity. An app-wide
 * force-logout flag is set on creation and cleared when back is pressed, and pressing back shows
 * the home screen instead of leaving.
 */
package com.meldario.paycloud.activities.PIN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;

import unnamed.PinSubmitClickListener;
import unnamed.PinEnterKeyListener;

public class PINRequiredActivity extends Activity {
    private EditText pinEntry;
    private Button submitButton;

    /**
     * Static accessors let code that holds only the activity read its private entry field and
     * button.
     */
    public static EditText getPinEntry(PINRequiredActivity activity) {
        return activity.pinEntry;
    }

    public static Button getSubmitButton(PINRequiredActivity activity) {
        return activity.submitButton;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // finish() only schedules the close, so the rest of onCreate still runs and the flag is
	    // set again just below.
	    if (PaycloudApplication.isForceLogout()) {
	      finish();
	    }
	    PaycloudApplication.setForceLogout(true);
	    // Android requires window features to be requested before setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    LayoutInflater inflate = getLayoutInflater();
	    View view = (View)inflate.inflate(R.layout.pinview, null);
        pinEntry = (EditText)view.findViewById(R.id.pinentry);
        submitButton = (Button)view.findViewById(R.id.submitpin);
        submitButton.setOnClickListener(new PinSubmitClickListener(this));
        pinEntry.setOnKeyListener(new PinEnterKeyListener(this));
	    setContentView(view);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME); 
		// Back leaves this activity in place and brings up the home screen in a new task. Clearing
		// the flag first means the next creation does not call finish().
		intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
		PaycloudApplication.setForceLogout(false);
		startActivity(intent);
	}
	
}
