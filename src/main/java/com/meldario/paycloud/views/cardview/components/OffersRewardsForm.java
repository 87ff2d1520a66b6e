package com.meldario.paycloud.views.cardview.components;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;

import java.util.Iterator;
import java.util.List;

import unnamed.OffersListUpdater;

/**
 * A class to house a number of sections for displaying Offer objects,
 * Reward objects, and associated information.
 */
public class OffersRewardsForm extends PaycloudFormTemplate {

    /**
     * Four vertical sections stacked in this order. The controller subclass uses section two for
     * the offers list, three for details and four for the store link.
     */
    private LinearLayout sectionOne;
    private LinearLayout sectionTwo;
    private LinearLayout sectionThree;
    private LinearLayout sectionFour;

    /** The activity this form was created with. */
    public LoggedInActivity loggedInActivity;

    /** The click action listener used for the sections in this OffersRewardsForm. */
    private OnClickListener clickListener = null;


    /**
     * These static accessors let helper classes reach the private fields and method.
     */
    public static LinearLayout getSectionOneOf(OffersRewardsForm form) {
        return form.sectionOne;
    }

    public static void appendBalancesTo(OffersRewardsForm form, List offers, List rewards, boolean multiOfferList) {
        form.appendBalances(offers, rewards, multiOfferList);
    }

    public static Activity getActivityOf(OffersRewardsForm form) {
        return form.activity;
    }

    public static View.OnClickListener getClickListenerOf(OffersRewardsForm form) {
        return form.clickListener;
    }


    /**
     * The standard constructor for an OffersRewardsForm.
     *
     * <br>All four section LinearLayouts are added to the view from the OffersRewardsForm
     * when the view is created.
     *
     * @param activity The context that this view appears in.
     * @param clickListener The listener to call.
     */
    public OffersRewardsForm(LoggedInActivity activity, OnClickListener clickListener) {
        // this.context, used to build the sections below, is inherited from PaycloudFormTemplate.
        super(activity);
        setOrientation(VERTICAL);

        this.clickListener = clickListener;
        this.loggedInActivity = activity;

        sectionOne = new LinearLayout(this.context);
        sectionTwo = new LinearLayout(this.context);
        sectionThree = new LinearLayout(this.context);
        sectionFour = new LinearLayout(this.context);

        sectionOne.setOrientation(VERTICAL);
        sectionTwo.setOrientation(VERTICAL);
        sectionThree.setOrientation(VERTICAL);
        sectionFour.setOrientation(VERTICAL);

        // The add order fixes the vertical order of the sections.
        addView(sectionOne, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(sectionTwo, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(sectionThree, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(sectionFour, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }


    /**
     * Adds an Offer or Reward containing balance objects to this view hierarchy.
     *
     * The addition runs on the UI thread.
     *
     *
     * @param offers The offers to add to this view.
     * @param rewards The rewards to add to this view.
     * @param programId The programId to use.
     * @param multiOfferList Whether each reward is repeated by its amount.
     * @param accountId The accountId to use when loading the balances.
     */
    public void addRewardsOnUiThread(final List offers, final List rewards,
                                        final int programId, final boolean multiOfferList,
                                        final int accountId) {
        // offers and rewards are handed over as they are. OffersListUpdater does the work on the
        // UI thread.
        activity.runOnUiThread(new OffersListUpdater(this, offers, rewards, programId,
                accountId, multiOfferList));
    }


    /**
     * Appends balances into an offers list for display.
     */
	private void appendBalances(List offers, List rewards, boolean multiOfferList) {
        if (rewards != null) {
            if (!multiOfferList) {
                offers.addAll(rewards);
            }
            else    {
                for (Iterator iterator = rewards.iterator(); iterator.hasNext(); ) {
                    PaycloudBalance balance = (PaycloudBalance)iterator.next();
                    // With multiOfferList, the same balance object is added amount times, e.g.
                    // three copies for an amount of 3. A zero or negative amount adds none.
                    int amount = (int)balance.amount;
                    // Add the balance once for each unit of its amount
                    for (int offerPosition = 0; offerPosition < amount; offerPosition++) {
                        offers.add(balance);
                    }
                }
            }
        }
    }


    /**
     * Gets the second section's LinearLayout.
     *
     * @return This section's LinearLayout.
     */
    public LinearLayout getSectionTwo()   {
        return sectionTwo;
    }

    /**
     * Gets the third section's LinearLayout.
     *
     * @return This section's LinearLayout.
     */
    public LinearLayout getSectionThree()   {
        return sectionThree;
    }

    /**
     * Gets the fourth section's LinearLayout.
     *
     * @return This section's LinearLayout.
     */
    public LinearLayout getSectionFour()   {
        return sectionFour;
    }

}
