/*
 * Lets a logged-in user switch Facebook and Twitter sharing on or off. On creation it registers a
 * user listener with the API cache and loads the user, showing a sticky dialog while a fetch runs.
 * applyUser then sets each network's toggle, label colour, status text and connect or disconnect
 * button from the user's opt-in flags. Connecting launches a token activity for a result and saves
 * the returned token with opt-in set. Disconnecting goes through a confirmation dialog, and the
 * listener classes that handle it reach the private methods through the static access methods.
 */
package com.meldario.paycloud.activities.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.PaycloudApiClient;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;
import com.meldario.paycloud.views.components.DialogManager;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.SocialSharingCancelListener;
import unnamed.SocialSharingDismissListener;
import unnamed.SocialSharingFacebookOffListener;
import unnamed.SocialSharingGetUserListener;
import unnamed.SocialSharingSecondClickListener;
import unnamed.SocialSharingSecondTouchListener;
import unnamed.SocialSharingSettingsClickListener;
import unnamed.SocialSharingTouchListener;
import unnamed.SocialSharingTwitterOffListener;
import unnamed.SocialSharingUpdateUserListener2;

public class SocialSharingSettingsActivity extends LoggedInActivity
{
	// UI Elements
	private ToggleButton facebookToggle;
	private TextView facebookLabel;
	private TextView facebookStatusText;
	private Button facebookDisconnectButton;
	private Button facebookConnectButton;
	
	private ToggleButton twitterToggle;
	private TextView twitterLabel;
	private TextView twitterStatusText;
	private Button twitterDisconnectButton;
	private Button twitterConnectButton;
	
	// Local Dialogs
	private DialogManager dialogManager;
	/**
	 * Holds whichever disconnect dialog is open, Facebook or Twitter. Each show method dismisses
	 * the previous dialog first, so at most one is referenced, and onDestroy dismisses it.
	 */
	private AlertDialog alertDialog;
	
	// Local Classes
	private GetUserListener userListener;

	/**
	 * Static bridges that let the listener classes, which receive this activity, call its private
	 * methods.
	 */
	public static void accessConnectFacebook(SocialSharingSettingsActivity activity)
	{
		activity.connectFacebook();
	}
	
	public static void accessApplyUser(SocialSharingSettingsActivity activity, PaycloudUser user)
	{
		activity.applyUser(user);
	}
	
	public static void accessLogEvent(SocialSharingSettingsActivity activity, String event)
	{
		activity.logEvent(event);
	}
	
	public static void accessShowFacebookDisconnectDialog(SocialSharingSettingsActivity activity)
	{
		activity.showFacebookDisconnectDialog();
	}
	
	public static void accessSaveUser(SocialSharingSettingsActivity activity, PaycloudUser user)
	{
		activity.saveUser(user);
	}
	
	public static void accessConnectTwitter(SocialSharingSettingsActivity activity)
	{
		activity.connectTwitter();
	}
	
	public static void accessShowTwitterDisconnectDialog(SocialSharingSettingsActivity activity)
	{
		activity.showTwitterDisconnectDialog();
	}
	
	public static DialogManager getDialogManager(SocialSharingSettingsActivity activity)
	{
		return activity.dialogManager;
	}
	
	public static void accessLoadUser(SocialSharingSettingsActivity activity)
	{
		activity.loadUser();
	}

	/**
	 * Called when activity starts
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LayoutInflater inflater = getLayoutInflater();
        // The views are looked up on this inflated tree before it becomes the content, which
        // happens only at the end of onCreate.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.social_sharing_settings_activity,null);
        
		// Create DialogManager
		dialogManager = new DialogManager(this);
        
        // Find views and set their listeners
        facebookToggle = (ToggleButton)view.findViewById(R.id.toggle_facebook);
        facebookConnectButton = (Button)view.findViewById(R.id.btn_connect_facebook);
        facebookConnectButton.setOnClickListener(new SocialSharingSettingsClickListener(this));
        	 
        facebookLabel = (TextView)view.findViewById(R.id.fb_label);
        facebookStatusText = (TextView)view.findViewById(R.id.status_text);
        facebookDisconnectButton = (Button)view.findViewById(R.id.btn_disconnect_facebook);
        facebookDisconnectButton.setOnTouchListener(new SocialSharingTouchListener(this));
        
        twitterToggle = (ToggleButton)view.findViewById(R.id.toggle_twitter);
        twitterConnectButton = (Button)view.findViewById(R.id.btn_connect_twitter);
        twitterConnectButton.setOnClickListener(new SocialSharingSecondClickListener(this));
        twitterLabel = (TextView)view.findViewById(R.id.tw_label);
        twitterStatusText = (TextView)view.findViewById(R.id.status_text2);
        twitterDisconnectButton = (Button)view.findViewById(R.id.btn_disconnect_twitter);
        twitterDisconnectButton.setOnTouchListener(new SocialSharingSecondTouchListener(this));
        
        // Set User Listener
        userListener = new SocialSharingGetUserListener(this);
        // Registered before loadUser, so a fetch started there can report back to this screen
        // through the listener.
        PaycloudApplication.getInstance().getApiCache().addUserListener(userListener);
        
        // Load User
        loadUser();
        
        setContentView(view);
	}
	
    /*
	 * Gets User From Cache or Requests It
	 */

	private void loadUser()
	{
		PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
		
        GetUserOperation getUserOperation = apiCache.createUserOperation();
		
		// A null operation means the cache holds no user, so a sticky dialog is shown and a fetch
		// is started; the result is expected through the registered listener. Otherwise the cached
		// user is applied at once.
		if (getUserOperation == null)
		{
			dialogManager.showStickyWithResources(R.string.text_fetching_user, R.string.message_get_user);
			apiCache.fetchUser();
		}
		else
		{
			applyUser(getUserOperation.getUser());
		}
	}
	
	/*
	 * Applies a User
	 */
	
	private void applyUser(PaycloudUser user)
	{
        // A null user changes nothing. Each network's Boolean opt-in is unboxed only when it is
        // non-null, so an unknown flag leaves that row as it was.
        if (user != null)
        {
          if (user.facebookOptIn != null)
    		  setFacebookEnabled(user.facebookOptIn);
          
          if (user.twitterOptIn != null)
        	  setTwitterEnabled(user.twitterOptIn);
        }
	}
	
	/*
	 *  Logic for facebook connect
	 */

	private void connectFacebook()
	{
		// The event is logged when the connect flow starts, before the token activity returns, so
		// it is recorded even if the user then cancels.
		logEvent("FACEBOOK_SHARING_ON");
		
		Intent facebookIntent = new Intent(this, FacebookRequestTokenActivity.class);
        // Request code 1000 routes the result to the Facebook branch of onActivityResult.
        startActivityForResult(facebookIntent, 1000);
	}
	
	/*
	 * Shows the facebook disconnect dialog
	 */
	
	private void showFacebookDisconnectDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through its Off or Cancel button, each handled
		// by a listener class.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setMessage(R.string.dialog_facebook_off_message);
		alertDialogBuilder.setPositiveButton(R.string.Off, new SocialSharingFacebookOffListener(this));
		alertDialogBuilder.setNegativeButton(R.string.Cancel, new SocialSharingDismissListener(this));
		
		// Any dialog already open is dismissed before its reference is replaced, so an older
		// dialog is never left on screen with no reference to dismiss it.
		if (alertDialog != null)
			alertDialog.dismiss();
		
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();	
	}
	
	/**
	 * Updates all four Facebook views together. On gives a red label, the On status and the
	 * disconnect button; off gives Theme.getColor(this, 2), the off text and the connect button.
	 * Exactly one of the two buttons is visible in either state.
	 */
	private void setFacebookEnabled(boolean isOn)
	{	
		facebookToggle.setChecked(isOn);
		
		if (isOn)
		{
			facebookLabel.setTextColor(getResources().getColor(R.color.red));
			facebookStatusText.setText(R.string.On);
			facebookConnectButton.setVisibility(View.GONE);
			facebookDisconnectButton.setVisibility(View.VISIBLE);
		}
		else
		{
			facebookLabel.setTextColor(Theme.getColor(this, 2));
			facebookStatusText.setText(R.string.facebook_status_off);
			facebookConnectButton.setVisibility(View.VISIBLE);
			facebookDisconnectButton.setVisibility(View.GONE);
		}
	}
	
	/*
	 * Starts the twitter token request
	 */
	
	private void connectTwitter()
	{
		logEvent("TWITTER_SHARING_ON");
		
		Intent tokenIntent = new Intent(this, TwitterRequestTokenActivity.class);
        // Request code 1001 selects the Twitter branch of onActivityResult.
        startActivityForResult(tokenIntent, 1001);
	}
	
	private void showTwitterDisconnectDialog()
	{
		AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
		// Like the Facebook dialog, this one closes only through its Off or Cancel button.
		alertDialogBuilder2.setCancelable(false);
		alertDialogBuilder2.setMessage(R.string.dialog_twitter_off_message);
		alertDialogBuilder2.setPositiveButton(R.string.Off, new SocialSharingTwitterOffListener(this));
		alertDialogBuilder2.setNegativeButton(R.string.Cancel,new SocialSharingCancelListener(this));
		
		if (alertDialog != null)
			alertDialog.dismiss();
		
		alertDialog = alertDialogBuilder2.create();
		alertDialog.show();
	}
	
	/**
	 * The Twitter counterpart of setFacebookEnabled: a blue label and the disconnect button when
	 * on, the theme colour and the connect button when off.
	 */
	private void setTwitterEnabled(boolean isOn)
	{
		twitterToggle.setChecked(isOn);
		
		if (isOn)
		{
			twitterLabel.setTextColor(getResources().getColor(R.color.blue));
			twitterStatusText.setText(R.string.On);
			twitterConnectButton.setVisibility(View.GONE);
			twitterDisconnectButton.setVisibility(View.VISIBLE);
		}
		else
		{
			twitterLabel.setTextColor(Theme.getColor(this, 2));
			twitterStatusText.setText(R.string.twitter_status_off);
			twitterConnectButton.setVisibility(View.VISIBLE);
			twitterDisconnectButton.setVisibility(View.GONE);
		}
	}
	
	private void logEvent(String event)
	{
		PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent(event, this);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    
    	//got result from Facebook activity
    	if(requestCode == 1000) { 
    		// Nothing happens if the toggle has not been looked up yet.
    		if(facebookToggle != null)
    		{
		        // On success, the token extra has to be present; a partial user carrying only the
		        // token and opt-in is then saved and the toggle set on. A success without the
		        // extra changes nothing, and any other result code turns the toggle off. Only the
		        // toggle changes here; the label, status text and buttons are updated only by
		        // setFacebookEnabled.
		        if (resultCode ==  Activity.RESULT_OK)
		        {
		        	if (data.hasExtra("facebookToken"))
		        	{
		        		String facebookToken = data.getExtras().getString("facebookToken");

		        		PaycloudUser user = new PaycloudUser();
		        		user.facebookOauthToken = facebookToken;
		        		user.facebookOptIn = true;
		        		saveUser(user);
		        		
		        		facebookToggle.setChecked(true);	        			
		        	}
		        }
		        else
		        {
		        	facebookToggle.setChecked(false);
		        }
    		}
    	}
    	else if(requestCode == 1001) { 
    		if(twitterToggle != null)
    		{
		        if (resultCode ==  Activity.RESULT_OK)
		        {
		        	// Both extras have to be present; if either is missing, a successful result
		        	// changes nothing.
		        	if (data.hasExtra("twitterToken")  && data.hasExtra("twitterSecret")) 
		        	{
		        		String twitterToken = data.getExtras().getString("twitterToken");
		        		String twitterSecret = data.getExtras().getString("twitterSecret");

		        		PaycloudUser user = new PaycloudUser();
		        		// Token and secret travel as one string joined by an ampersand: token abc
		        		// and secret xyz give abc&xyz.
		        		user.twitterOauthToken = twitterToken + "&" + twitterSecret;
		        		user.twitterOptIn = true;
		        		saveUser(user);
		        		
		        		twitterToggle.setChecked(true);	        			
		        	}
		        }
		        else
		        {
		        	twitterToggle.setChecked(false);
		        }
    		}
    	}
    }
    
	@Override
	public void onDestroy()
	{
		// Unregisters the user listener so the shared cache stops calling back into this destroyed
		// activity, and dismisses any open dialog so its window does not outlive the activity.
		PaycloudApplication.getInstance().getApiCache().removeUserListener(userListener);
		
		if (alertDialog != null)
			alertDialog.dismiss();
		
		super.onDestroy();
	}

	/* 
	 * ==================================
	 * API Update User Methods
	 * ==================================
	 */
	
	private void saveUser(PaycloudUser user)
	{
		// Sends the given user, which callers here build with only a token and opt-in set,
		// together with the current session id. A sticky dialog shows while the request runs, and
		// SocialSharingUpdateUserListener2 handles the reply.
		PaycloudApiClient client = PaycloudApplication.getInstance().getApiClient();
		String token = PaycloudApplication.getInstance().infoManager.getSessionId();
		
		// Update User
		dialogManager.showStickyWithResources(R.string.text_fetching_user,R.string.message_update_user);
		
		client.updateUser(token, user, new SocialSharingUpdateUserListener2(this));
	}
}
