package com.meldario.paycloud.views.cardview.components;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.PaycloudOfferManager;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.theme.Theme;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountLoader;
import unnamed.AllOffersLayout;
import unnamed.OfferLinkClickListener;

/**
 * The OffersRewardsFormController adds on to the OffersRewardsForm class by showing
 * either a single offer or the offers of an account.
 *<br>It also provides a field for the current accountId.
 */
public class OffersRewardsFormController extends OffersRewardsForm {
	/** The program id used to load balances. */
	private int programId = 0;
	/** The accountId of the currently displayed account. */
	private int accountId = 0;
	/** The AccountDetails used for retrieving rewards and offers. */
	private AccountDetails accountDetails;

    /**
     * Only setOfferCount writes this field. showSingleOffer declares a local variable with the
     * same name.
     */
    private int offerCount = 0;

    private LinearLayout storeLinkLayout;

    /** The balance currently selected. */
    private PaycloudBalance selectedBalance;
	/** If true, a single offer is being displayed. */
	private boolean singleOfferMode = false;



    /**
     * All of these static accessors return the same inherited activity field.
     */
    public static Activity getActivity(OffersRewardsFormController controller)   {
        return controller.activity;
    }

    public static int getProgramId(OffersRewardsFormController controller) {
        return controller.programId;
    }

	/**
	 * Gets the accountId.
	 *
	 * @return The accountId.
	 */
	public static int getAccountId(OffersRewardsFormController controller) {
		return controller.accountId;
	}

    public static AccountDetails getAccountDetails(OffersRewardsFormController controller) {
        return controller.accountDetails;
    }

    public static Activity getHostActivity(OffersRewardsFormController controller)   {
        return controller.activity;
    }

    public static Activity getParentActivity(OffersRewardsFormController controller)   {
        return controller.activity;
    }

    public static Activity getContextActivity(OffersRewardsFormController controller)   {
        return controller.activity;
    }

    public static Activity getOwnerActivity(OffersRewardsFormController controller)   {
        return controller.activity;
    }
	
	
	/**
	 * Constructor with the context parameter.
     *
	 * 
	 * @param activity The activity that this view appears in.
     * @param clickListener The OnClickListener to set for rewards in the
     *                      view hierarchy.
	 */
	public OffersRewardsFormController(LoggedInActivity activity, OnClickListener clickListener) {
		// initViews needs the sections made by the superclass. hideStoreLink dereferences
		// storeLinkLayout, so it must come after initViews.
		super(activity, clickListener);
        initViews();
        hideStoreLink();
	}

	public void setShowSingleOffer(boolean singleOfferFlag){
		singleOfferMode = singleOfferFlag;
	}
	
	/** Sets up internal views. */
	private void initViews(){
        // Store link layout
        buildStoreLink();
		// LinearLayout details
		clearDetailsLayout();
	}

    // Contains a TextView linking to the store card
    private void buildStoreLink()   {

        // Clearing first keeps a rebuild from stacking a second link.
        getSectionFour().removeAllViews();
        storeLinkLayout = new LinearLayout(context);
        TextView mapLink = new TextView(context);
        SpannableString mapLinkText = new SpannableString("Go to store card");
        mapLinkText.setSpan(new UnderlineSpan(), 0, mapLinkText.length(), 0);
        mapLink.setText(mapLinkText);
        mapLink.setTextSize(15f);
        mapLink.setTextColor(Theme.getColor(activity, 1));
        mapLink.setPadding(0, 15, 0, 15);

        storeLinkLayout.setOnClickListener(new OfferLinkClickListener(this));

        storeLinkLayout.addView(mapLink);
        storeLinkLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        getSectionFour().addView(storeLinkLayout);
    }


	/** Clear the reward details in the third section */
	private void clearDetailsLayout(){
		getSectionThree().removeAllViews();
	}


	/**
	 * Sets the AccountDetails for the offer. The rewards that apply
     * are put into this view.
	 *
	 * @param accountDetails The accountDetails to set for this view.
	 */
	public void setAccountDetails(AccountDetails accountDetails) {
		this.accountDetails = accountDetails;
		
		// A null value is stored but leaves accountId and the shown lists unchanged.
		if (accountDetails != null)	{
			
			// Set AccountId for applicable balances
			accountId = accountDetails.accountId;

            // If not showing single offer, show balances
            if (singleOfferMode == false)   {
                showAccountOffers();
                clearOffersList();
            }
		}
	}
	
	/**
	 * Set the Account using an Account object, from which information is retrieved.
	 *
	 * @param account The account to set using.
	 */
	public void applyAccount(Account account)  {
        if (account != null) {

            // The balance is truncated to an int count.
            this.setOfferCount((int) account.balanceCount);

        }

    }


	/**
	 * Sets the accountId. This field holds the id of the account to which the rewards in
	 * this view belong.
	 *
	 * @param accountId The accountId for this view.
	 */
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	/**
	 * Sets the programId. This field holds the id of the program to which the rewards
	 * in this view belong.
	 *
	 * @param projectProgramId The programId for this view.
	 */
	public void setProgramId(int projectProgramId) {
		this.programId = projectProgramId;
	}

    /**
     * Sets the availableCount to show for the reward.
     *
     * @param availableCount The availableCount for the reward.
     */
    public void setOfferCount(int availableCount) {
        this.offerCount = availableCount;
    }

    /** Shows the store link, saying "Go to store card". */
    public void showStoreLink() {
        getSectionFour().setVisibility(VISIBLE);
        storeLinkLayout.setClickable(true);
    }


    /** Hides the store link, saying "Go to store card". */
    public void hideStoreLink() {
        // GONE, unlike INVISIBLE, also removes the section's space from the layout.
        getSectionFour().setVisibility(GONE);
        storeLinkLayout.setClickable(false);
    }

	/**
     * Shows a single offer.
     * <br>The offer is saved as the selected offer.
     *
     * @param balance The Offer to show using a balance view.
     */
	public void showSingleOffer(PaycloudBalance balance)  {
        if (balance != null)    {
            selectedBalance = balance;
            // The balance's program id replaces the current one before the list and the analytics
            // event use it.
            this.programId = balance.program_id;

            List offers = new ArrayList();
            offers.add(balance);
            // With rewards null and multiOfferList false, only this one balance is listed.
            this.addRewardsOnUiThread(offers, null, this.programId,
                    false, this.accountId);
            // Only this offer is activated. showAccountOffers activates every offer of the
            // account.
            PaycloudOfferManager.activateOffers(new int[]{balance.offer_id});

            //Send Analytics
            AnalyticsEvent analyticsEvent = new AnalyticsEvent();
            analyticsEvent.eventType = "VIEWING_ACCOUNT_OFFERS_IDS";
            analyticsEvent.programId = String.valueOf(this.programId);
            analyticsEvent.accountId = String.valueOf(this.accountId);
            if(this.selectedBalance!=null){
                analyticsEvent.rewardId = String.valueOf(this.selectedBalance.offer_id);
            }
            analyticsEvent.currentViewId = "SINGLE_OFFER";
            PaycloudApplication.getInstance().infoManager.analytics.logEvent(analyticsEvent);

            // Counts the offers plus the rewards of the current details. The all-offers list
            // appears only when there are at least two, e.g. one offer and one reward.
            int offerCount = 0;
            if (accountDetails != null) {
                if (accountDetails.targetedOffers != null) {
                    offerCount = offerCount + accountDetails.targetedOffers.size();
                }
                if (accountDetails.rewardBals != null) {
                    offerCount = offerCount + accountDetails.rewardBals.size();
                }
            }
            if (offerCount > 1) {
                showOffersList();
            }
            showStoreLink();
            // Set last, so a later setAccountDetails no longer replaces the single offer.
            singleOfferMode = true;
        }

	}

    /**
     * Shows the offers that apply to the account provided
     * in setAccountDetails().
     */
	public void showAccountOffers(){
        // Add balances from the AccountDetails
        if (accountDetails != null) {

            // Rewards are passed with multiOfferList true, so each reward is repeated by its
            // amount.
            addRewardsOnUiThread(accountDetails.targetedOffers, accountDetails.rewardBals, programId, true, accountId);
            clearOffersList();
            ArrayList<Integer> offerIdList = new ArrayList<Integer>();
            // accountDetails.targetedOffers may be null; when set it holds PaycloudBalance items.
            if (accountDetails.targetedOffers != null) {
                // Active offers in this view
                PaycloudOfferManager.activateSelectedOffers(accountDetails.targetedOffers);
                for (PaycloudBalance offer : (List<PaycloudBalance>) accountDetails.targetedOffers)  {
                    Integer offerId = Integer.valueOf(offer.offer_id);
                    offerIdList.add(offerId);
                }
            }

            //Send Analytics
            AnalyticsEvent analyticsEvent = new AnalyticsEvent();
            analyticsEvent.eventType = "VIEWING_ACCOUNT_OFFERS_IDS";
            analyticsEvent.programId = String.valueOf(programId);
            analyticsEvent.accountId = String.valueOf(accountId);
            analyticsEvent.currentViewId = "CARD_OFFERS";
            // Offer ids 12 and 7, for example, become "12,7".
            analyticsEvent.eventDetail = PaycloudFormatLibrary.joinList(offerIdList, ",");
            PaycloudApplication.getInstance().infoManager.analytics.logEvent(analyticsEvent);
        }
		// Reset even when no details are set.
		singleOfferMode = false;
	}


    /**
     * Replaces whatever section two held.
     */
    public void showOffersList() {
        getSectionTwo().removeAllViews();
        AllOffersLayout allOffersLayout = new AllOffersLayout(this, activity);
        getSectionTwo().addView(allOffersLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void clearOffersList()   {
        getSectionTwo().removeAllViews();
    }


    /**
     * Starts the load on a background thread.
     */
    public void startBackgroundLoad()   {
        // Each call starts a separate thread.
        Runnable loadRunnable = new AccountLoader(this);
        Thread loadThread = new Thread(loadRunnable);
        loadThread.start();
    }
}
