/*
 * Shows a sub account's transaction history inside the account card template. The constructor
 * builds the template, then applies whichever of account and program it was given.
 * showTransactions hands the transactions to a ReplaceHistoryRunnable on the UI thread.
 * showAccount refreshes the banner, showProgram applies the program styling, and
 * showAccountDetails only stores the details without redrawing anything.
 */
package com.meldario.paycloud.views.cardview;

import android.app.AlertDialog;
import android.content.Context;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.views.cardview.components.AccountViewTemplate;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;

import unnamed.ReplaceHistoryRunnable;
import unnamed.TransactionHistoryView;

/**
 * Displays a transaction history for a SubAccount.
 */
public class SubAccountHistoryView extends AccountViewTemplate{
	public TransactionHistoryView  historyAdapter   = null;
	public AlertDialog dialog				= null;

	boolean loading 								= false;

	/**
	 * Set in the constructor to the same activity as the inherited activity field; context3 holds
	 * that same activity as a Context.
	 */
	public LoggedInActivity      activity3                 = null;
	Context context3							= null;

	// Static accessors used by the history runnables.
	public static PaycloudFormTemplate getFormTemplate(SubAccountHistoryView view) {
		return view.formTemplate;
	}

	public static PaycloudFormTemplate fetchFormTemplate(SubAccountHistoryView view) {
		return view.formTemplate;
	}

	public SubAccountHistoryView(LoggedInActivity activity, Account account, Program program) {
		super(activity);
		activity3 = activity;
		context3 = activity;

		this.initialize();
		if(account != null)
		{
			this.showAccount(account);
		}
		if(program != null)
		{
			this.showProgram(program);
		}

	}

	/**
	 * runOnUiThread lets a caller on a background thread pass results here; the runnable receives
	 * this view and the array as given.
	 */
	public void showTransactions(Transaction[] txns)
	{
		activity3.runOnUiThread(new ReplaceHistoryRunnable(this,txns));

	}

	@Override
	public void showAccount(Account account) {
		this.setAccount(account);
		if(account != null)
		{
			super.updateBanner(account);
		}
	}

	@Override
	public void showAccountDetails(AccountDetails accountDetails) {
		this.setAccountDetails(accountDetails);


	}

	@Override
	public void showProgram(Program program) {
		this.setProgram(program);
		super.applyProgramStyle(program);

	}
}
