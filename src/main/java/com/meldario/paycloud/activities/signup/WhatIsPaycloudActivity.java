/*
 * Shows a static, title-less information screen from the what_is_activity layout and closes itself
 * on resume once the application's splash flag is set.
 */
package com.meldario.paycloud.activities.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;

public class WhatIsPaycloudActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Remove Notification Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        		
		setContentView(R.layout.what_is_activity);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Finish if splash already shown
		if (PaycloudApplication.splashShown)
			finish();
	}
}
