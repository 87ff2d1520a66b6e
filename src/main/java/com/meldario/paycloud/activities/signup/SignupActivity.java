/*
 * Builds the sign-up screen the same way as the sign-in screen: a title-less window with themed
 * logo and swipe images, email and password fields, and a sign-up button. Clicks on that button go
 * to SignUpQuickClickListener, which reaches the fields and dialog manager through the static
 * getters. On resume the screen closes if a session is active or the splash flag is set.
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

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.views.components.DialogManager;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.SignUpQuickClickListener;

public class SignupActivity extends Activity
{
	// Local Elements

	private EditText emailField;
	private EditText passwordField;
	
	// Dialog Manager
	private DialogManager dialogManager;
	
	/**
	 * These static accessors serve the click listener. They return null before onCreate has run.
	 */
	public static EditText getEmailField(SignupActivity activity)
	{
		return activity.emailField;
	}
	
	public static EditText getPasswordField(SignupActivity activity)
	{
		return activity.passwordField;
	}
	
	public static DialogManager getDialogManager(SignupActivity activity)
	{
		return activity.dialogManager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// This has to be requested before the setContentView call at the end of onCreate; it hides
		// the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Adjust keyboard to be visible
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
        // Create DialogManager
		dialogManager = new DialogManager(this);
		
        LayoutInflater inflater = getLayoutInflater();
        
        View view = inflater.inflate(R.layout.signup_activity, null);
        
        ImageView v = (ImageView) view.findViewById(R.id.logo_image);
        ImageView v2 = (ImageView) view.findViewById(R.id.swipe_image);

        // Theme drawables 13 and 12 are applied only when both image views are present in the
        // signup layout.
        if (v != null && v2 != null) {
            v.setImageResource(Theme.getDrawableResource(this, 13));
            v2.setImageResource(Theme.getDrawableResource(this, 12));
        }

        emailField = (EditText)view.findViewById(R.id.signup_email_field);
		passwordField = (EditText)view.findViewById(R.id.signup_pass_field);
		// Forces the default typeface on the password field, regardless of its input type.
		passwordField.setTypeface(Typeface.DEFAULT);
		
		final Button loginBtn = (Button)view.findViewById(R.id.button_singup);
		loginBtn.setOnClickListener(new SignUpQuickClickListener(this));
		
		// Setting content
		setContentView(view);
		
		// Reset Keyboard Mode
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
    @Override
    public void onResume()
    {
    	// These are the same exit checks as on the sign-in screen, run on every resume, so
    	// returning here after logging in or after the splash closes the screen.
    	super.onResume();

		// Finish if already logged in
		if (PaycloudApplication.getInstance().infoManager.isActive())
			finish();
		
		// Finish if splash already shown
		if (PaycloudApplication.splashShown)
			finish();
    }
}
