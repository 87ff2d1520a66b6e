package com.meldario.paycloud.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.android.Facebook;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.views.components.DialogManager;
import com.meldario.paycloud.views.signin.InitialView;

import java.lang.reflect.Constructor;

import unnamed.FacebookConnectListener;
import unnamed.SignupEmailListener;
import unnamed.SigninEmailListener;
import unnamed.WhatIsPaycloudListener;
import unnamed.ExitDialogPositiveListener;
import unnamed.ExitDialogNegativeListener;

/**
 * Entry screen for signed-out users, offering Facebook connect, email sign-up and email sign-in.
 * The view class is chosen at runtime from configuration.
 */
public class InitialLaunchActivity extends Activity
{
	// ************************************************************************
	// Static Methods
	// ************************************************************************ 
	
	// Performs the same purpose as a getter, while not actually being one.
	public static Facebook getFacebook(InitialLaunchActivity activity) {
		return activity.facebook;
	}

	// Performs the same purpose as a getter, while not actually being one.
	public static DialogManager getDialogManager(InitialLaunchActivity activity)
	{
		return activity.dialogManager;
	}

	// ************************************************************************
	// Members
	// ************************************************************************   
	private DialogManager dialogManager;
	private Facebook facebook;
	
    // ************************************************************************
    // Activity Lifecycle
    // ************************************************************************   
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature must be called before any content is set, so it stays ahead of
    	// setContentView.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 

    	//Create a dialog manager for this activity
    	dialogManager = new DialogManager(this);

    	//Create our facebook connect object
    	facebook = new Facebook(PaycloudApplication.getInstance().getEnvironment().getFacebookAppId());
    	
    	//Load our initial launch view from our configuration file
    	InitialView contentView = null;
    	// Must name a fully qualified class that extends InitialView and has a public constructor
    	// taking a Context.
    	String className = PaycloudApplication.getInstance().getConfigString("INITIAL_VIEW_NAME");

    	//Load the initial view given the class name
		try {
			Class<?> initialView = Class.forName(className);
			Constructor<?> constructor = initialView.getConstructor(Context.class);
			contentView = (InitialView)constructor.newInstance(this);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		//Initialize the screen and show it
		contentView.setActivity(this);
		contentView.setFacebookConnectListener(new FacebookConnectListener(this));
		contentView.setSignupWithEmailListener(new SignupEmailListener(this));
		contentView.setSignINWithEmailListener(new SigninEmailListener(this));
		contentView.setWhatIsPaycloudListener(new WhatIsPaycloudListener(this));
		setContentView(contentView);
		
		//Disable the initial focus on one of the text edit fields
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        //We need to handle this callback in order to continue the FB SDK flow.
        if (facebook != null) {
        	// The Facebook SDK's authorize flow returns through this activity result, and passing
        	// it on lets that login complete.
        	facebook.authorizeCallback(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	//Check to see if we are already logged in, and if so, finish()
    	if (PaycloudApplication.getInstance().infoManager.isActive()) {
            finish();
        }

        if(PaycloudApplication.splashShown) {
            finish();
        }
    }
	
	/**
	 * This method captures when the back key is pushed.
	 * If the back button is pushed it displays an are you sure prompt
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		
		// Back is consumed and shows a confirmation that only its Yes or No buttons can dismiss.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.accountMenuHome);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.buttonTextYes, new ExitDialogPositiveListener(this));
			builder.setNegativeButton(R.string.buttonTextNo, new ExitDialogNegativeListener(this));

			AlertDialog alert = builder.create();
			alert.show();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
