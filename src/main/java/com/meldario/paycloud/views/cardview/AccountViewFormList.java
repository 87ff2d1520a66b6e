/*
 * Builds the rows under an account card, each a UniversalInfoLayout whose tap runs a task that
 * opens the matching screen. The field names don't follow the rows' contents: optionalInfo is the
 * balance row, visitsInfo the rewards row, locationsInfo the about row, summaryInfo the activity
 * row and detailsInfo the settings row. updateDetails posts RefreshBalancesTask to the UI thread
 * with the new account and details. removeProgressViews drops ProgressLayout children and empties
 * the inner container. Public static accessors expose private fields and that method to helper
 * tasks.
 */
package com.meldario.paycloud.views.cardview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.ProgressLayout;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;
import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.theme.Theme;

import java.util.ArrayList;

import unnamed.OpenAccountAboutTask;
import unnamed.OpenAccountBalanceTask;
import unnamed.OpenAccountHistoryTask;
import unnamed.OpenAccountOffersTask;
import unnamed.OpenAccountSettingsTask;
import unnamed.RefreshBalancesTask;

public class AccountViewFormList extends PaycloudFormTemplate {
	/**
	 * The activity's base context, used to create the inner container.
	 */
	final Context context2;
    public final Activity activity2;
	private Account account = null;
	private Program program;

    final UniversalInfoLayout summaryInfo;
    public final UniversalInfoLayout visitsInfo;
    final UniversalInfoLayout locationsInfo;
    final UniversalInfoLayout detailsInfo;
    final UniversalInfoLayout optionalInfo;
    private android.view.View.OnClickListener clickListener = null;
    public LinearLayout container;
    
	public Object lock = new Object();

	public static Account getAccount(AccountViewFormList view) {
		return view.account;
	}

	public static Program getProgram(AccountViewFormList view) {
		return view.program;
	}

	public static android.view.View.OnClickListener getClickListener(AccountViewFormList view) {
		return view.clickListener;
	}

	/**
	 * Static entry point to the private removeProgressViews.
	 */
	public static void refreshItems(AccountViewFormList view) {
		view.removeProgressViews();
	}
	
	/**
	 * account must be non-null, because its currencyBal and ownerId are read directly during
	 * construction.
	 */
	public AccountViewFormList(Activity activity, Program program, Account account, Location[] locations, android.view.View.OnClickListener listener) {
		super(activity);
		this.activity2 = activity;
		this.context2 = activity.getBaseContext();
		clickListener = listener;
		this.account = account;
		this.program = program;
		container = new LinearLayout(context2);
		container.setOrientation(LinearLayout.VERTICAL);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the container is added first,
        // so it stays the top child.
        addView(container, -1, -2);

        // The balance card row, above the others.
        optionalInfo = new UniversalInfoLayout(activity2);
        // The balance text comes from formatting the account's currencyBal with
        // PaycloudFormatLibrary.formatCurrency.
        optionalInfo.setTexts(activity.getString(R.string.account_details_no_location_name), PaycloudFormatLibrary.formatCurrency(account.currencyBal), "", "");
        optionalInfo.setLeftDrawable(R.drawable.icon_details);
        // Every row repeats these placements: a 35x35 left icon and a 24x24 right icon, each with
        // 10 on all four sides.
        optionalInfo.setLeftPlacement(35, 35, 10, 10, 10, 10);
        optionalInfo.setRightDrawable(Theme.getDrawableResource(activity2, 25));
        optionalInfo.setRightPlacement(24, 24, 10, 10, 10, 10);
        optionalInfo.setShowSeparators(true);
        optionalInfo.setRunnable(new OpenAccountBalanceTask(this, program, account));

        summaryInfo = new UniversalInfoLayout(activity2);
        summaryInfo.setTexts(activity.getString(R.string.activity), activity.getString(R.string.activity_description), "", "");
        summaryInfo.setLeftDrawable(R.drawable.icon_menu_activity_at_2x);
        summaryInfo.setLeftPlacement(35, 35, 10, 10, 10, 10);
        summaryInfo.setRightDrawable(Theme.getDrawableResource(activity2, 25));
        summaryInfo.setRightPlacement(24, 24, 10, 10, 10, 10);
        summaryInfo.setShowSeparators(true);
        summaryInfo.setRunnable(new OpenAccountHistoryTask(this, account));


        String programUsersCount = "";
        // A positive ownerId is formatted into new_offers_superscript as the rewards row's third
        // text; zero or negative leaves that text blank.
        if (account.ownerId > 0)
        {
            programUsersCount = String.format(activity2.getString(R.string.new_offers_superscript), account.ownerId);
        }
        visitsInfo = new UniversalInfoLayout(activity2);
       visitsInfo.setTexts(activity.getString(R.string.rewards), activity.getString(R.string.rewards_row_description), programUsersCount, "");
        visitsInfo.setLeftDrawable(R.drawable.icon_menu_offer_at_2x);
        visitsInfo.setLeftPlacement(35, 35, 10, 10, 10, 10);
        visitsInfo.setRightDrawable(Theme.getDrawableResource(activity2, 25));
        visitsInfo.setRightPlacement(24, 24, 10, 10, 10, 10);
        visitsInfo.setShowSeparators(true);
        visitsInfo.setRunnable(new OpenAccountOffersTask(this, account));

        locationsInfo = new UniversalInfoLayout(activity2);
        locationsInfo.setTexts(activity.getString(R.string.about), activity.getString(R.string.about_row_description), "", "");
        locationsInfo.setLeftDrawable(R.drawable.icon_menu_about_at_2x);
        locationsInfo.setLeftPlacement(35, 35, 10, 10, 10, 10);
        locationsInfo.setRightDrawable(Theme.getDrawableResource(activity2, 25));
        locationsInfo.setRightPlacement(24, 24, 10, 10, 10, 10);
        locationsInfo.setShowSeparators(true);
        locationsInfo.setRunnable(new OpenAccountAboutTask(this, account, program, locations));


        detailsInfo = new UniversalInfoLayout(activity2);
        detailsInfo.setTexts(activity.getString(R.string.settings), activity.getString(R.string.settings_row_description), "", "");
        detailsInfo.setLeftDrawable(R.drawable.icon_menu_settings_at_2x);
        detailsInfo.setLeftPlacement(35, 35, 10, 10, 10, 10);
        detailsInfo.setRightDrawable(Theme.getDrawableResource(activity2, 25));
        detailsInfo.setRightPlacement(24, 24, 10, 10, 10, 10);
        detailsInfo.setShowSeparators(true);
        detailsInfo.setRunnable(new OpenAccountSettingsTask(this, program, account));

        // Rows appear in add order, not build order: balance, rewards, about, activity, settings.
        if (optionalInfo != null)
        {
            addView(optionalInfo);
        }
        addView(visitsInfo);
        addView(locationsInfo);
        if (summaryInfo != null)
            addView(summaryInfo);

        addView(detailsInfo);
	}
	
	/**
	 * The synchronized lock covers only posting the task; the refresh itself runs later on the UI
	 * thread.
	 */
	public synchronized void updateDetails(Account a, AccountDetails d) {
		activity2.runOnUiThread(new RefreshBalancesTask(this, a, d));
	}

	private void removeProgressViews() {
		// Children are copied first, because removing while indexing by getChildCount would skip
		// the child after each removal.
		ArrayList<View> items = new ArrayList<View>();
		for (int i=0; i < getChildCount(); i++) {
			items.add(getChildAt(i));
		}
		
		for (View v : items) {
			if (v instanceof ProgressLayout) {
				this.removeView(v);
			}
		}
		
		// The container is emptied but stays attached.
		this.container.removeAllViews();
	}
}
