/*
 * Opens the Twitter login dialog as soon as the activity is created, with an authentication
 * callback bound to this activity; no content view is set.
 */
package com.meldario.paycloud.activities.social;

import android.app.Activity;
import android.os.Bundle;

import com.meldario.paycloud.views.popups.TwitterDialog;

import unnamed.TwitterAuthCallback;

/**
 * Shows the Twitter login dialog.
 */
public class TwitterRequestTokenActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new TwitterDialog(this, new TwitterAuthCallback(this)).show();
	}
}
