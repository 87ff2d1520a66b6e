/*
 * Builds the sign-in screen: a title-less window, logo and swipe images taken from Theme, a login
 * button labelled with the configured product name, and email and password fields. Clicks on the
 * login button and on the forgot-password text go to listener objects. Those listeners receive
 * this activity and reach its fields and dialog manager through the static getters. On every
 * resume the screen closes itself if a session is already active or the splash flag is set.
 */
package com.meldario.paycloud.activities.signup;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.views.components.DialogManager;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.SignInForgotPasswordClickListener;
import unnamed.SignInQuickClickListener;

public class SignInActivity extends Activity
{
	// Local Elements
	public final Activity hostActivity = this;

	// Login UI Items
	private EditText emailField;
	private EditText passwordField;
	
	// Dialog Manager
	private DialogManager dialogManager;
	
	/**
	 * These static accessors let the listener classes, which hold a SignInActivity, read its
	 * private fields. Each returns null until onCreate has run.
	 */
	public static EditText getEmailField(SignInActivity activity)
	{
		return activity.emailField;
	}
	
	public static EditText getPasswordField(SignInActivity activity)
	{
		return activity.passwordField;
	}
	
	public static DialogManager getDialogManager(SignInActivity activity)
	{
		return activity.dialogManager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Remove Notification Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Adjust keyboard to be visible
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
        // Create DialogManager
		dialogManager = new DialogManager(this);
        
        LayoutInflater inflater = getLayoutInflater();
        
        View view = inflater.inflate(R.layout.signin_activity, null);
        
        ImageView v = (ImageView) view.findViewById(R.id.logo_image);
        ImageView v2 = (ImageView) view.findViewById(R.id.swipe_image);

        // The theme images are applied only when both views exist in the layout. A layout missing
        // either view keeps its own images.
        if (v != null && v2 != null) {
            v.setImageResource(Theme.getDrawableResource(hostActivity, 13));
            v2.setImageResource(Theme.getDrawableResource(hostActivity, 12));
        }

        PaycloudApplication application = PaycloudApplication.getInstance();
        String productName = application.getConfigString("PRODUCT_NAME");

        // Change Text of Get Back Into PayCloud Button
        String getBackIntoPaycloudText = String.format(hostActivity.getString(R.string.signin_button),productName);
        Button getBackIntoPaycloudButton = (Button)view.findViewById(R.id.button_login);
		getBackIntoPaycloudButton.setText(getBackIntoPaycloudText);
		
		// Set field references
		emailField = (EditText)view.findViewById(R.id.email_field);
		passwordField = (EditText)view.findViewById(R.id.pass_field);
		// Sets the default typeface on the password field, replacing whatever font its input type
		// would otherwise apply.
		passwordField.setTypeface(Typeface.DEFAULT);
		
		// Set forgot password listener
		TextView forgotPassword = (TextView)view.findViewById(R.id.forgot_button);  
		forgotPassword.setOnClickListener(new SignInForgotPasswordClickListener(this)); 
		
		// Setting click listener for sign in button.
		final Button loginBtn = (Button)view.findViewById(R.id.button_login);
		loginBtn.setOnClickListener(new SignInQuickClickListener(this));
		
		// Setting content
		setContentView(view);
		
		// Reset Keyboard Mode
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
			
		// Finish if already logged in
		if (PaycloudApplication.getInstance().infoManager.isActive())
			finish();
		
		// Finish if splash already shown
		if (PaycloudApplication.splashShown)
			finish();
	}
}
