/*
 * Starts Facebook authorization as soon as it is created, using the environment's Facebook app id
 * and the permissions in PaycloudConstants. The outcome is handed to FacebookTokenDialogListener,
 * which receives this activity and can reach the Facebook object through the static getter. The
 * activity sets no layout of its own.
 */
package com.meldario.paycloud.activities.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.PaycloudConstants;

import unnamed.FacebookTokenDialogListener;

/**
 * Activity which gets a Facebook token
 */
public class FacebookRequestTokenActivity extends Activity {

	private Facebook facebook;

	public static Facebook getFacebook(FacebookRequestTokenActivity activity) {
		return activity.facebook;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        facebook = new Facebook(PaycloudApplication.getInstance().getEnvironment().getFacebookAppId());

        facebook.authorize(this, PaycloudConstants.permissions, new FacebookTokenDialogListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of any activity the SDK started for login, which lets the SDK finish
        // authorization and notify the dialog listener.
        facebook.authorizeCallback(requestCode, resultCode, data);
    }

}
