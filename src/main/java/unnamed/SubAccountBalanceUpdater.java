package unnamed;

import android.view.ViewGroup;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.SubAccountBalanceView;
import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.theme.Theme;

public class SubAccountBalanceUpdater implements Runnable {

	final SubAccountBalanceView balanceView;
	final Program program;
	final Account account;
	final AccountDetails details;

    public SubAccountBalanceUpdater(SubAccountBalanceView balanceView, Program program, Account account, AccountDetails details) {
		this.balanceView = balanceView;
		this.program = program;
		this.account = account;
		this.details = details;
    }

    /**
     * Fills the balance view with the balance items of the account and adds
     * the button that leads to the account history.
     */
	public void run() {
		// Populate the balance list with balance items.
		SubAccountBalanceView.getFormTemplate(balanceView).removeAllViews();
		// The list is rebuilt from details. When details has no currencyBals,
		// AccountBalanceList falls back to one row built from account.currencyBal.
		SubAccountBalanceView.getFormTemplate(balanceView).addView(
				new AccountBalanceList(balanceView, program, account, this.balanceView.activity, details),
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
    	// The account is updated only after the new list is in place.
    	balanceView.updateBanner(account);
		
    	// Add the button that leads to the account history for the account
    	UniversalInfoLayout historyButton = new UniversalInfoLayout(this.balanceView.activity);
    	historyButton.setTexts(
    			this.balanceView.getContext().getString(R.string.open_account_history_title), 
    			this.balanceView.getContext().getString(R.string.open_account_history_description),
    			"",
    			"");
    	historyButton.setRightDrawable(Theme.getDrawableResource(this.balanceView.activity, 25));
    	historyButton.setRightPlacement(24,  24,  10,  10,  10,  10);
    	historyButton.setLeftDrawable(R.drawable.icon_details);
    	historyButton.setLeftPlacement(35,  35,  10,  10,  10,  10);
    	historyButton.setTouchable(true); // allows the item to be highlighted on click
    	historyButton.setShowSeparators(true);
    	// The runnable reads balanceView.getAccount() when tapped, not this updater's account
    	// field.
    	historyButton.setRunnable(new OpenAccountHistoryRunnable(this));
    	// The history row is added after the balance list.
    	SubAccountBalanceView.getFormTemplate(balanceView).addView(historyButton, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
