/*
 * Inflates the initial launch layout into this view and attaches each of the four click listeners
 * to its button by view id, so the screen can wire actions without knowing the layout.
 */
package com.meldario.paycloud.views.signin;

import android.content.Context;
import android.view.LayoutInflater;

import com.meldario.paycloud.R;

/**
 * The initial screen with its four buttons: Facebook, sign up, sign in and "what is".
 */
public class DefaultInitialView extends InitialView {

	public DefaultInitialView(Context context) {
		super(context);
		// Inflating into this view makes the layout its child, so the findViewById calls below can
		// find the buttons; all four ids must be in the layout.
		LayoutInflater.from(context).inflate(R.layout.initial_launch_layout, this);
	}

	@Override
	public void setFacebookConnectListener(OnClickListener listener) {
		findViewById(R.id.launchview_facebook_connect_button).setOnClickListener(listener);
	}

	@Override
	public void setSignupWithEmailListener(OnClickListener listener) {
		findViewById(R.id.launchview_signup_button).setOnClickListener(listener);
	}

	@Override
	public void setSignINWithEmailListener(OnClickListener listener) {
		findViewById(R.id.launchview_sign_in_using_email).setOnClickListener(listener);
	}

	@Override
	public void setWhatIsPaycloudListener(OnClickListener listener) {
		findViewById(R.id.launchview_what_is_paycloud_button).setOnClickListener(listener);
	}
}
