package com.meldario.paycloud.views.cardview;

import android.view.View;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.AccountViewTemplate;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;

import java.util.GregorianCalendar;

import unnamed.SubAccountBalanceUpdater;

/**
 * Displays the balance of a user's sub account.
 */
public class SubAccountBalanceView extends AccountViewTemplate{

	private View.OnClickListener clickListener 					= null;
	private View.OnClickListener detailsClickListener			= null;

	// Static accessors used by the UI update runnables.
	public static PaycloudFormTemplate getFormTemplate(SubAccountBalanceView view) {
		return view.formTemplate;
	}

	public static PaycloudFormTemplate fetchFormTemplate(SubAccountBalanceView view) {
		return view.formTemplate;
	}

	public static PaycloudFormTemplate readFormTemplate(SubAccountBalanceView view) {
		return view.formTemplate;
	}

	public static View.OnClickListener getClickListener(SubAccountBalanceView view) {
		return view.clickListener;
	}

	public static View.OnClickListener getDetailsClickListener(SubAccountBalanceView view) {
		return view.detailsClickListener;
	}

	/**
	 * Only the account is shown when the view is built; the two listeners are kept for the update
	 * runnables through the static accessors above.
	 */
	public SubAccountBalanceView(
			LoggedInActivity activity,
			Program program,
			Account account,
			AccountDetails accountDetails,
			GregorianCalendar startDate,
			GregorianCalendar endDate,
			View.OnClickListener clickAction,
			View.OnClickListener detailsClickAction
			) 
	{
		super(activity);
		this.clickListener = clickAction;
		this.detailsClickListener = detailsClickAction;
		initialize();

		// The template build and this update both go through runOnUiThread from the same thread,
		// so the UI thread handles them in call order and the build comes first.
		showAccount(account);
	}
	
	/**
	 * Updates this view on the UI thread so that all account
	 * details views can use the same update.
	 * 
	 * @param program		the program object
	 * @param accountDetails the account details object to show.
	 * @param account		the associated api account object.
	 */
	public void updateUi(Program program, AccountDetails accountDetails, Account account)
	{
		// runOnUiThread runs the updater at once when called on the UI thread and queues it
		// otherwise. Any of the three values may be null here.
		activity.runOnUiThread(new SubAccountBalanceUpdater(this,program,account,accountDetails));
	}
	
	@Override
	public void showAccountDetails(AccountDetails accountDetails) {
		super.setAccountDetails(accountDetails);

		// The program is null until showProgram has been called.
		updateUi(getProgram(), accountDetails, getAccount());
	}

	@Override
	public void showProgram(Program program) {
		super.setProgram(program);
		// applyProgramStyle does nothing for a null program, but the null is still stored.
		applyProgramStyle(program);
	}

	@Override
	public void showAccount(Account account) {
		super.setAccount( account );
		// A null account still replaces the stored one, but the banner and the UI are left as they
		// were.
		if(account != null)
		{
			updateBanner(account);
			
			updateUi(getProgram(), getAccountDetails(), getAccount());
		}
	}

}
