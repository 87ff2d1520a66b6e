package com.meldario.paycloud.activities.loggedin;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.activities.social.SocialWalletActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;

/**
 * Manages the options menu for the application.
 */
public class OptionsMenuHelper {


    private Activity activity;
    
    /**
     * The activity is used both as the launch context and as the screen name in analytics.
     */
    public OptionsMenuHelper (Activity activity) {
        this.activity = activity;
    }
    
    /**
     * Adds menu items to an options menu.
     * 
     * @param menu
     */
    public void addMenuItems(Menu menu) {
        // Ids 1 to 4 must match the cases in handleMenuItem. Menu.FIRST is 1, so the items sort as
        // account, profile, search, social wallet, and the last two are placed in their own group 3.
        menu.add(Menu.FIRST, 1, Menu.FIRST, R.string.menu_account);
        menu.add(Menu.FIRST, 2, Menu.FIRST + 1, R.string.menu_profile);
        menu.add(Menu.FIRST + 2, 3, Menu.FIRST + 2, R.string.button_search);
        menu.add(Menu.FIRST + 2, 4, Menu.FIRST + 3, R.string.social_wallet_menu_icon);
    }
    
    /**
     * Track context menu (records a context menu meter)
     */
    public void trackContextMenu () {
        AnalyticsEvent event = new AnalyticsEvent();
        event.eventType = "CONTEXT_MENU";
        event.currentViewId = AnalyticsCore.screenNameForActivity(activity);

        PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
    }
    
    /**
     * Routes the menu item to a target activity based on the item id provided.
     * 
     * @param item
     */
    public void handleMenuItem (MenuItem item) {
        // Ids not listed here are ignored, but onOptionsItemSelected still returns true.
        switch (item.getItemId()) {
            case 1:
                // My Account
                Intent myAccount;
                if (PaycloudApplication.getInstance().isMerchant()) {
                    myAccount = new Intent(activity, ViewAccountActivity.class);
                    // Merchants open the account view for the configured merchant program;
                    // everyone else goes to the home screen.
                    myAccount.putExtra("program_id", PaycloudApplication.getInstance().getConfigInt("MERCH_PROG_ID"));
                } else {
                    myAccount = new Intent(activity, HomeScreenActivity.class);
                }
                
                // CLEAR_TOP reuses an existing instance and drops the activities above it instead
                // of stacking another copy.
                myAccount.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                myAccount.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(myAccount);
                break;
            case 2:
                // My Profile
                Intent profile = new Intent(activity, ProfileActivity.class);
                // Profile is pushed without flags, so Back returns to the current screen.
                activity.startActivity(profile);
                break;
            case 3:
                // Search Stores
                Intent search = new Intent(activity, SearchProgramsActivity.class);
                search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                search.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(search);
                break;
            case 4:
                // Social Wallet
                activity.startActivity(new Intent(activity, SocialWalletActivity.class));
                break;
        }

    }
}
