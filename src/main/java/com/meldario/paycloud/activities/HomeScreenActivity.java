/*
 * The home screen shown after login. onCreate inflates the layout, keeps the side menu view and
 * gives every button a listener built with this activity. The public static helpers expose the
 * private open and animate methods to other classes. animateMenu slides the side menu in and out,
 * and menuOpen carries its state from one call to the next. The badge shows the stored account
 * count and is refreshed in onCreate and again on each onResume; Back asks before exiting, and
 * finishing stops location tracking.
 */
package com.meldario.paycloud.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.activities.home.WalletActivity;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

import java.util.List;

import unnamed.MenuToggleListener;
import unnamed.ExitDialogPositiveListener;
import unnamed.WalletClickListener;
import unnamed.OffersClickListener;
import unnamed.ProfileClickListener;
import unnamed.SearchClickListener;
import unnamed.LinkCardClickListener;
import unnamed.ExitDialogNegativeListener;
import unnamed.RecommendedClickListener;

public class HomeScreenActivity extends LoggedInActivity
{
	// ************************************************************************
	// Member Variables
	// ************************************************************************ 
	private View contentView2 = null;
	/**
	 * The homeCont view inside contentView2; animateMenu changes its visibility and runs its slide
	 * animations.
	 */
	private View sideMenu = null;
	/**
	 * Holds the state the menu is heading toward, not the state on screen, because animateMenu
	 * flips it right after starting an animation.
	 */
	private boolean menuOpen = false;
	
	// ************************************************************************
	// Static Methods
	// ************************************************************************ 
	
	// Static helpers that forward to the private methods of the given activity
	public static void showWallet(HomeScreenActivity activity) {
		activity.openWallet();
	}
	
	public static void toggleMenu(HomeScreenActivity activity, boolean forceClosed) {
		activity.animateMenu(forceClosed);
	}
	
	public static void showViewOffers(HomeScreenActivity activity) {
		activity.openViewOffers();
	}
	
	public static void showLinkCard(HomeScreenActivity activity) {
		activity.openLinkCard();
	}
	
	public static void showSearchPrograms(HomeScreenActivity activity) {
		activity.openSearchPrograms();
	}
	
	public static void showProfile(HomeScreenActivity activity) {
		activity.openProfile();
	}
	
	// ************************************************************************
	// Activity Lifecycle
	// ************************************************************************ 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Create a Layout inflater and expose our contentView
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent and then kept, so later lookups for badges, the menu and buttons
		// go through contentView2.
		contentView2 = inflater.inflate(R.layout.homecontent, null);
		setContentView(contentView2);
		sideMenu = contentView2.findViewById(R.id.homeCont);

		//Hookup the hamburger button
		((ImageButton)contentView2.findViewById(R.id.hamburger)).setOnClickListener(new MenuToggleListener(this));

		//Hookup our click listeners
		contentView2.findViewById(R.id.homeWalletButton).setOnClickListener(new WalletClickListener(this));
		contentView2.findViewById(R.id.homeOfferButton).setOnClickListener(new OffersClickListener(this));
		contentView2.findViewById(R.id.homeProfileButton).setOnClickListener(new ProfileClickListener(this));
		contentView2.findViewById(R.id.homeSearchButton).setOnClickListener(new SearchClickListener(this));
		contentView2.findViewById(R.id.homeRecommendedButton).setOnClickListener(new RecommendedClickListener(this));
		
		// Must run after contentView2 is inflated, since it looks up the two badge TextViews
		// through it.
		updateBadgeCount();
		
		((ImageButton)contentView2.findViewById(R.id.homeMessage)).setOnClickListener(new OffersClickListener(this));
		// The message icon above shares the offers listener, and the back button below toggles the
		// menu exactly as the hamburger does.
		contentView2.findViewById(R.id.homeCardButton).setOnClickListener(new LinkCardClickListener(this));
		((ImageButton)contentView2.findViewById(R.id.backButton)).setOnClickListener(new MenuToggleListener(this));
	}
	
	private void updateBadgeCount() {
		//Show the badge if the user's cards hold offers or rewards (the sum of their balance counts)
		int badges = PaycloudApplication.getInstance().infoManager.getDatabase().getAccountCount();
		// Caps the badge at two digits, so 150 offers show as "99".
		if (badges > 99) {
			badges = 99;
		}

		// With zero, both badges get empty text instead of "0".
		String badgeStr = "";
		if (badges > 0) {
			badgeStr = String.valueOf(badges);
		}

		((TextView)contentView2.findViewById(R.id.homeMessageCount)).setText(badgeStr);
		((TextView)contentView2.findViewById(R.id.backBadgeCount)).setText(badgeStr);
	}

	private void openSearchPrograms() {
		Intent intent = new Intent(this, SearchProgramsActivity.class);
		startActivity(intent);
	}
	
	private void openViewOffers() {
		Intent intent = new Intent(this, ViewOffersActivity.class);
		startActivity(intent);
	}
	
	private void openLinkCard() {
		Intent intent = new Intent(this, LinkCardActivity.class);
		intent.putExtra("link_universal_card", true);
		startActivity(intent);
	}
	
	private void openProfile() {
		Intent intent = new Intent(this, ProfileActivity.class);
		startActivity(intent);
	}
	
	private void openWallet() {
		Intent intent = new Intent(this, WalletActivity.class);
		
		GetAccountsOperation accountsOp = PaycloudApplication.getInstance().getApiCache().createAccountsOperation();
		// With no cached operation or no account list, the wallet still opens but without the
		// event_detail extra.
		if ((accountsOp != null) && (accountsOp.getAccounts() != null)) {
			StringBuffer buffer = new StringBuffer();
			for (Account account : (List<Account>) accountsOp.getAccounts()) {
				// A comma goes before every account except the one that is the same object as
				// element 0. Accounts with program ids 3, 7 and 12 give "3,7,12".
				if (account != accountsOp.getAccounts().get(0)) {
					buffer.append(",");	
				}
				buffer.append(String.valueOf(account.program_id));
			}
			
            intent.putExtra("event_detail", buffer.toString());
		}
		
		startActivity(intent);
	}
	
	private void animateMenu(boolean forceClosed) {
		// Forced closing hides the menu at once, with no animation, and leaves the view order
		// unchanged.
		if (forceClosed) {
			sideMenu.setVisibility(View.GONE);
			menuOpen = false;
		} else {
			if (menuOpen) {
				
				contentView2.findViewById(R.id.homeContentView).bringToFront();
				
				// Closing slides the menu from its place to 200 pixels upward over 200 ms. The
				// view is hidden only when the animation ends.
				TranslateAnimation transAnim = new TranslateAnimation(0, 0, 0, -200);
				transAnim.setDuration(200);
				transAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// By now menuOpen has already been set false. If the menu was reopened
						// during the 200 ms, this check keeps it visible.
						if (!menuOpen) {
							sideMenu.setVisibility(View.GONE);
						}
					}
				});
				sideMenu.startAnimation(transAnim);
			} else {
				contentView2.findViewById(R.id.homeContentView).bringToFront();
				
				// Opening makes the menu visible before starting the slide, so it is drawn moving
				// down from 200 pixels above into place.
				TranslateAnimation transAnim = new TranslateAnimation(0, 0, -200, 0);
				transAnim.setDuration(200);
				sideMenu.setVisibility(View.VISIBLE);
				sideMenu.startAnimation(transAnim);
			}
			// Runs after either animation has started, so a later call sees the new state.
			menuOpen = !menuOpen;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here. setCancelable(false) means only Yes or No can close the
		// dialog.
		boolean result = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Show a confirmation dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.accountMenuHome).setCancelable(false)
			.setPositiveButton(R.string.buttonTextYes, new ExitDialogPositiveListener(this))
			.setNegativeButton(R.string.buttonTextNo, new ExitDialogNegativeListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	@Override
	public void onPause(){
		super.onPause();
		// Tracking stops only when the activity is really ending, not when another screen such as
		// the wallet covers it.
		if(isFinishing()) {
			
			PaycloudApplication.getInstance().locationTracker.stopTracking();
			PaycloudApplication.getInstance().locationTracker.clearPending();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reads the count again each time the screen comes back to the front.
		updateBadgeCount();
	}
}
