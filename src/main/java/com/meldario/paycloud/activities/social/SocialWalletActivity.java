/*
 * Chooses and shows one of three social wallet layouts based on the user and the number of social
 * sources. Both are loaded from the shared API cache and requested when the cache has none. Three
 * cache listeners are registered in onCreate and removed in onDestroy. The static setters and
 * access methods expose this state and these steps to those listener classes, which receive the
 * activity. A Facebook connect result is saved as a token update.
 */
package com.meldario.paycloud.activities.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.PaycloudApiClient;
import com.meldario.paycloud.modules.api.listeners.GetShareableOffersListener;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;
import com.meldario.paycloud.modules.api.operations.GetShareableOffersOperation;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;
import com.meldario.paycloud.views.components.DialogManager;

import unnamed.SocialWalletArtworkCallback;
import unnamed.SocialWalletGetUserListener;
import unnamed.SocialWalletShareableOffersListener;
import unnamed.SocialWalletSocialSourcesListener;
import unnamed.SocialWalletUpdateUserListener;

public class SocialWalletActivity extends LoggedInActivity
{
	// Local Elements
	private PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
	
	/**
	 * Both stay null until loaded from the cache or set through the static setters. showContent
	 * treats null as not yet available.
	 */
	private PaycloudUser user;
	private GetSocialSourcesOperation socialSourcesOperation;
	
	private DialogManager dialogManager;

	// Local Views
	private View contentView;
	private TextView offersCountText;
	
	// Local API Listeners
	private GetSocialSourcesListener socialSourcesListener;
	private GetUserListener userListener;
	private GetShareableOffersListener offersListener;
	
	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	public static PaycloudUser setUser(SocialWalletActivity activity, PaycloudUser user)
	{
		activity.user = user;
		return user;
	}
	
	public static GetSocialSourcesOperation setSocialSourcesOperation(SocialWalletActivity activity, GetSocialSourcesOperation operation)
	{
		activity.socialSourcesOperation = operation;
		return operation;
	}
	
	public static DialogManager getDialogManager(SocialWalletActivity activity)
	{
		return activity.dialogManager;
	}
	
	public static void accessShowContent(SocialWalletActivity activity)
	{
		activity.showContent();
	}
	
	public static void accessRefreshOffersCount(SocialWalletActivity activity)
	{
		activity.refreshOffersCount();
	}
	
	public static void accessLoadUser(SocialWalletActivity activity)
	{
		activity.loadUser();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Local Elements
		dialogManager = new DialogManager(this);
		
		// Set listeners
        userListener = new SocialWalletGetUserListener(this);
        // The listeners are registered before the loads below, so a request started by
        // loadSocialSources, loadUser or refreshOffersCount can report back.
        apiCache.addUserListener(userListener);
        	
        offersListener = new SocialWalletShareableOffersListener(this);
        apiCache.addShareableOffersListener(offersListener);
        
        socialSourcesListener = new SocialWalletSocialSourcesListener(this);
        apiCache.addSocialSourcesListener(socialSourcesListener);
        
        // Load data and show content
        loadSocialSources();
        loadUser();
        // showContent runs at once with whatever the cache already held. If the user is not there
        // yet, no layout is set at this point.
        showContent();
	}
	
	@Override
	public void onDestroy()
	{
		// Remove listeners
		apiCache.removeUserListener(userListener);
		apiCache.removeShareableOffersListener(offersListener);
		apiCache.removeSocialSourcesListener(socialSourcesListener);
		
		super.onDestroy();
	}	
	
	public void connectToFacebook(View v)
	{
		Intent facebookIntent = new Intent(this, FacebookRequestTokenActivity.class);
        // Request code 2000 is the only code onActivityResult handles.
        startActivityForResult(facebookIntent, 2000);
	}
	
	public void myOffersTapped(View v)
	{
		Intent myOffersIntent = new Intent(this, SocialWalletMyOffersActivity.class);
        startActivity(myOffersIntent);
	}
	
	public void friendsOffersTapped(View v)
	{
		Intent myFriendsIntent = new Intent(this, SocialWalletFriendsAndOffersActivity.class);
        startActivity(myFriendsIntent); 
	}
		
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    
    	//got result from Facebook activity
    	if(requestCode == 2000) { 
		    if (resultCode == Activity.RESULT_OK)
		    {   
		    	// Only a successful result that carries the token extra is saved. The user built
		    	// here sets the token but leaves facebookOptIn unset.
		    	if (data.hasExtra("facebookToken"))
		    	{
		    		String facebookToken = data.getExtras().getString("facebookToken");
		    		
		    		PaycloudUser user = new PaycloudUser();
		    		user.facebookOauthToken = facebookToken;
		    		saveUser(user);
		    	}
		    }
    	}
    }
    
	/*
	 * Gets User From Cache or Requests It
	 */

	private void loadUser()
	{
        GetUserOperation getUserOperation = apiCache.createUserOperation();
		
		// A null operation means no cached user, so a sticky dialog is shown and requestUser is
		// called. Otherwise the user is only stored; nothing is redrawn here.
		if (getUserOperation == null)
		{
			dialogManager.showStickyWithResources(R.string.text_fetching_user, R.string.message_get_user);
			apiCache.requestUser();
		}
		else
		{
			this.user = getUserOperation.getUser();
		}
	}
	
	private void loadSocialSources()
	{
        GetSocialSourcesOperation operation = apiCache.createSocialSourcesOperation();
		
		// An empty source list is treated like a missing one and triggers a new request; only a
		// non-empty list is kept.
		if (operation == null || operation.getSources() == null || operation.getSources().size() == 0)
		{
			apiCache.requestSocialSources();
		}
		else
		{
			socialSourcesOperation = operation;
		}
	}
	
	/* 
	 * ==================================
	 * UI Methods
	 * ==================================
	 */
	
	private void showContent()
	{
		// Get Social Source Count
		int socialSourceCount = 0;
		
		// With no sources operation the count stays 0, which selects one of the two empty layouts
		// below.
		if (socialSourcesOperation != null)
			socialSourceCount = socialSourcesOperation.getSources().size();
		
		if (user != null)
		{
			// With 0 sources, a user opted in to Facebook gets the fb_off_empty layout and any
			// other user the contacts layout. With 1 or more sources, the friends-and-offers
			// layout is shown with the user's name, picture and offer count.
			if (socialSourceCount == 0)
			{
				// facebookOptIn is a Boolean object, and null is treated the same as false.
				if (user.facebookOptIn != null && user.facebookOptIn == true)
					contentView = getLayoutInflater().inflate(R.layout.social_wallet_fb_off_empty,null);
				else
					contentView = getLayoutInflater().inflate(R.layout.social_wallet_contacts_imp,null);
	
			}
			else
			{
				contentView = getLayoutInflater().inflate(R.layout.social_wallet_my_friends_my_offers,null);
				offersCountText = (TextView)contentView.findViewById(R.id.friend_offer_count);
				
				// Set user name
				TextView nameText = (TextView)contentView.findViewById(R.id.user_name);
				nameText.setText(user.getName());
				
				// Set Artwork
				if (user.getPictureUrl() != null)
					{
					ImageView artwork = (ImageView)contentView.findViewById(R.id.user_picture);
					// A new ArtworkManager is created on each call. The callback is given the
					// manager and the image view for the loaded picture.
					ArtworkManager manager = new ArtworkManager();
					SocialWalletArtworkCallback artworkCallback = new SocialWalletArtworkCallback(this, manager, artwork);
					manager.loadArtwork(user.getPictureUrl(), artwork, artworkCallback);
					}
				
				// Refresh offer counts
				refreshOffersCount();
			}
        }

		// Change the content view; with no user yet there is none until the user arrives
		if (contentView != null)
			setContentView(contentView);
	}
	
	private void refreshOffersCount()
	{
		GetShareableOffersOperation operation = apiCache.createShareableOffersOperation();
		
		// A missing operation or list triggers a request and leaves the text unchanged. With a
		// cached list, the count is formatted into social_wallet_congrats_text; 3 offers, for
		// example, fill the placeholder with 3. offersCountText is null unless the
		// friends-and-offers layout has been shown.
		if (operation == null || operation.getShareableOffers() == null)
			apiCache.requestShareableOffers();
		else
		{
			if (offersCountText != null)
				offersCountText.setText(String.format(getString(R.string.social_wallet_congrats_text), operation.getShareableOffers().size()));
		}
	}
	
	/* 
	 * ==================================
	 * API Update User Methods
	 * ==================================
	 */
	
	private void saveUser(PaycloudUser user)
	{
		// Shows a sticky dialog and sends the update with the current session id;
		// SocialWalletUpdateUserListener receives the reply.
		PaycloudApiClient client = PaycloudApplication.getInstance().getApiClient();
		String token = PaycloudApplication.getInstance().infoManager.getSessionId();
		
		// Update User
		dialogManager.showStickyWithResources(R.string.text_fetching_user,R.string.message_update_user);
		
		client.updateUser(token, user, new SocialWalletUpdateUserListener(this));
	}	
}
