/*
 * A program card that hosts an OffersRewardsFormController in the template's form area and keeps
 * it in step with the card. Program and account ids are given to both the form and the template.
 * Account details and accounts reach the form after the template has handled them. Choosing a
 * single offer also gives the banner a new artwork runnable.
 */
package com.meldario.paycloud.views.cardview;

import android.view.View;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.OffersRewardsFormController;
import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;

import unnamed.CardBannerLinkTracker;

public class SubAccountOffersRewardsView extends ProgramViewTemplate {

	private OffersRewardsFormController offersForm = null;

	public static OffersRewardsFormController getOffersForm(SubAccountOffersRewardsView view){
		return view.offersForm;
	}

	public SubAccountOffersRewardsView(LoggedInActivity activity,View.OnClickListener offerClickListener) {
		super(activity, 0);

		this.offersForm = new OffersRewardsFormController(activity, offerClickListener);
		// -1 and -2 are the LayoutParams constants MATCH_PARENT for the width and WRAP_CONTENT for
		// the height.
		this.formTemplate.addView(offersForm, -1, -2);

	}

	@Override
	public void showProgram(Program program) {
		super.showProgram(program);
		// The rows choose their Redeem button by the cached program, so rows built before it came
		// are built again.
		this.offersForm.setAccountDetails(OffersRewardsFormController.getAccountDetails(this.offersForm));
	}

	/**
	 * Passed straight to the form; this view keeps no copy of the flag.
	 */
	public void setShowSingleOffer(boolean showSingle)
	{
		this.offersForm.setShowSingleOffer(showSingle);
	}

	@Override
	public void showAccountDetails(AccountDetails accountDetails) {
		super.showAccountDetails(accountDetails);
		this.offersForm.setAccountDetails(accountDetails);
	}

	@Override
	public void setProgramId(int programId)
	{
		// The form is given the id before the template, so both hold the same id after the call.
		offersForm.setProgramId(programId);
		super.setProgramId(programId);
	}

	@Override
	public void setAccountId(int accountId)
	{
		offersForm.setAccountId(accountId);
		super.setAccountId(accountId);
	}

	@Override
	public void showAccount(Account account) {
		super.showAccount(account);
		this.offersForm.applyAccount(account);
	}

	/**
	 * The banner artwork is reset only after the form has switched to the single offer, so the new
	 * CardBannerLinkTracker is created once that offer is shown.
	 */
	public void setSelectedOffer(PaycloudBalance pcBalance) {
		this.offersForm.showSingleOffer(pcBalance);
		this.refreshArtwork();
	}

	public void refreshArtwork()
	{
		super.banner.setArtworkRunnable(new CardBannerLinkTracker(this));
	}
}
