package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.widget.LinearLayout;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.components.OfferRow;

import unnamed.InfoOfferViewPopulator;

/**
 * A vertical layout holding one OfferRow for a balance, always at index 0. InfoOfferViewPopulator
 * fills it on the UI thread.
 */
public class InfoOfferView extends LinearLayout {

    public LoggedInActivity activity;
    public Context context;
    Account account;
    int programId;

    final InfoOfferView self = this;

    /**
     * Constructor with the context parameter.
     *
     *
     * @param activity The context that this view appears in.
     * @param programId The programId of the view.
     */
    public InfoOfferView(LoggedInActivity activity, int programId) {
        super(activity.getBaseContext());
        this.activity = activity;
        this.context = activity.getBaseContext();
        setProgramId(programId);
        this.setOrientation(VERTICAL);
        // runOnUiThread runs the populator at once when already on the UI thread and queues it
        // otherwise.
        refresh();

    }

    /**
     * Constructor with the context parameter.
     *
     *
     * @param activity The context that this view appears in.
     * @param programId The programId of the view.
     * @param details The balance to show.
     */
    public InfoOfferView(LoggedInActivity activity, int programId, PaycloudBalance details) {
        this(activity, programId);
        // showBalance ignores a null balance, so no row is added in that case.
        if (details == null) {
            activity.finish();
        }
        showBalance(details);
    }


    public void showBalance(PaycloudBalance balance) {
        if (balance != null) {
            int accountId = 0;
            // With no account, the row is built with accountId 0.
            if (account != null)    {
                accountId = account.accountId;

            }
            OfferRow row = new OfferRow(activity, balance, false, false, false, programId, accountId, null);
            // The fixed id 1 lets the next call find and remove the previous row before adding the
            // new one, so repeated calls replace rows rather than stack them.
            row.setId(1);
            // Remove the item
            removeView(findViewById(1));
            // Add the item back into the list
            addView(row, 0, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Sets the programId of this InfoOfferView.
     *
     *
     * @param programId The programId to set for this InfoOfferView.
     */
    public void setProgramId(int programId) {
        this.programId = programId;
    }

    /**
     * Gets the programId of this InfoOfferView.
     *
     * @return The programId of this InfoOfferView.
     */
    public int getProgramId() {
        return programId;
    }

    /**
     * Refresh that runs on the UI thread.
     */
    public void refresh(){
        activity.runOnUiThread(new InfoOfferViewPopulator(this));
    }

}
