/*
 * Shows one account card: a banner plus an AccountViewFormList of detail rows inside the inherited
 * formTemplate. The constructor stores the program and details before calling showAccount, so the
 * list built there already sees them. Later, showAccountDetails updates the current list in place,
 * while showAccount replaces it with a new one.
 */
package com.meldario.paycloud.views.cardview;

import android.view.View;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.AccountViewTemplate;

public class AccountView extends AccountViewTemplate {
	AccountView self = this;
	private View.OnClickListener clickListener = null;
	private AccountViewFormList detailsList = null;
	private Location[] locations = null;

	public AccountView(LoggedInActivity context, Account account, AccountDetails details, Program program, Location[] locations, View.OnClickListener listener) {
		super(context);
		clickListener = listener;
		this.locations = locations;
		setProgram(program);
		setAccountDetails(details);

		if (account != null) {
			setAccount(account);
			showAccount(account);
		}
	}

	@Override
	public void showAccount(Account account) {
		setAccount(account);
		// The new list is added before the old one is removed, so the form is not left empty in
		// between; on the first call previous is null.
		AccountViewFormList previous = detailsList;
		detailsList = new AccountViewFormList(activity, getProgram(), account, locations, clickListener);
		detailsList.updateDetails(account, getAccountDetails());
		updateBanner(account);

		formTemplate.addView(detailsList);
		formTemplate.removeView(previous);
	}

	@Override
	public void showAccountDetails(AccountDetails details) {
		setAccountDetails(details);
		// Before any account is shown there is no list, so the details are only stored for the
		// next showAccount.
		if (detailsList != null) {
			detailsList.updateDetails(getAccount(), details);
		}
	}

	@Override
	public void showProgram(Program program) {
		setProgram(program);
		super.applyProgramStyle(program);
	}
}
