package com.meldario.paycloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.BaseCardActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.operations.GetAccountDetailsOperation;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.views.cardview.AccountView;
import com.meldario.paycloud.views.components.ViewContainerAdapter;

import java.util.List;

import unnamed.ViewAccountTransactionClickListener;
import unnamed.ViewAccountRefreshListener;
import unnamed.ViewAccountCardClickListener;

/**
 * This class creates the AccountView activity allowing the user to see information about their
 * card.
 * @see BaseCardActivity
 */
public class ViewAccountActivity extends BaseCardActivity
{
	// ************************************************************************
	// Member Variables
	// ************************************************************************ 
	private AccountView accountView;
    
	// ************************************************************************
	// Static Methods
	// ************************************************************************ 
	
	/**
	 * This method does the same thing as a properties in other languages, it returns the value
	 * for the member variable program in the current context of an object, in this case an 
	 * instance of ViewAccountActivity.
	 * @param activity
	 * @return Program object to which belongs to the ViewCardActivity
	 */
	public static Program getProgram(ViewAccountActivity activity) {
		// getProgram, getProgramOfCard, getProgramOfList and getProgramOfFooter all return the
		// same program field.
		return activity.program;
	}
	
	/**
	 * This method calls setOutstandingCalls on the given activity with the given index
	 * @param activity
	 * @param index
	 */
	public static void showAccountAt(ViewAccountActivity activity, int index) {
		activity.setOutstandingCalls(index);
	}
	
	/**
	 * Every getAccountOf and getSelectedAccount accessor returns the same account field. The names
	 * only differ by caller.
	 */
	public static Account getSelectedAccount(ViewAccountActivity activity) {
		return activity.account;
	}
	
	public static Program getProgramOfCard(ViewAccountActivity activity) {
		return activity.program;
	}
	
	public static Account getAccountOfView(ViewAccountActivity activity) {
		return activity.account;
	}
	
	public static Program getProgramOfList(ViewAccountActivity activity) {
		return activity.program;
	}
	
	public static Account getAccountOfList(ViewAccountActivity activity) {
		return activity.account;
	}
	
	public static Account getAccountOfDetail(ViewAccountActivity activity) {
		return activity.account;
	}
	
	public static Program getProgramOfFooter(ViewAccountActivity activity) {
		return activity.program;
	}
	
	public static Account getAccountOfFooter(ViewAccountActivity activity) {
		return activity.account;
	}
	
	public static Account getAccountOfRefresh(ViewAccountActivity activity) {
		return activity.account;
	}
	
	/**
	 * This method does the same thing as a properties in other languages, it returns the value
	 * for the member variable programId in the current context of an object, in this case an 
	 * instance of ViewAccountActivity.
	 * @param activity
	 * @return int representing the ID of the program to display
	 */
	public static int getCardIndex(ViewAccountActivity activity) {
		// Despite its name, this returns programId, not a list index.
		return activity.programId;
	}
	
	// ************************************************************************
	// Activity Lifecycle
	// ************************************************************************ 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Listener passed to our account view
		ViewAccountTransactionClickListener transactionListener = new ViewAccountTransactionClickListener(this);
	
		//Create our account view view
		accountView = new AccountView(this, null, null, null, null, transactionListener);
		// The card view is handed to the base class before refreshAccount runs at the end of
		// onCreate, so the loaded account has a view to fill.
		setCardView(accountView);
		
		//Setup our Content View (PullToRefreshListView)
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		listView = new PullToRefreshListView(this);
		// After styling, the list gets a transparent cache color hint, so it draws no solid
		// background while scrolling.
		PaycloudFormatLibrary.styleListView(this, listView);
		((ListView)listView.getRefreshableView()).setCacheColorHint(0x00000000);
		((ListView)listView.getRefreshableView()).setAdapter(new ViewContainerAdapter(this, accountView));
		listView.setOnRefreshListener(new ViewAccountRefreshListener(this));
		
		//Load the Footer View
		RelativeLayout footerView = (RelativeLayout)getLayoutInflater().inflate(R.layout.accountdetailfooter, null);
		RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The footer is pinned to the bottom of the RelativeLayout and sits over the list.
		footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		//Add our list view
		layout.addView(listView, layoutParams);
		layout.addView(footerView, footerParams);
    	this.setContentView(layout, layoutParams);
    	
    	//Add the view footer to leave room at the bottom of the PullToRefreshListView
		LinearLayout viewFooter  = new LinearLayout(this);
		// An empty list footer as tall as the pinned footer lets the last real row scroll clear of
		// it.
		int sz = (int)getResources().getDimension(R.dimen.card_detail_footer_height);
		viewFooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, sz));
		(((ListView)listView.getRefreshableView())).addFooterView(viewFooter);
		
		//Hookup the go back to card view button
		ImageButton backButton = (ImageButton)footerView.findViewById(R.id.backButton);
		backButton.setOnClickListener(new ViewAccountCardClickListener(this));
    	
		//Load the account
		super.refreshAccount();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	//Look through the stored accounts for the one matching our program
    	GetAccountsOperation accountsOp = PaycloudApplication.getInstance().getApiCache().createAccountsOperation();
    	if ((accountsOp != null) && (accountsOp.getAccounts() != null)) {
    		for (Account account : (List<Account>) accountsOp.getAccounts()) {
    			if (account.program_id == programId) {
    				this.account = account;
    				super.refreshAccount();
    				break;
    			}
    		}
    	}
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
	}
    
    /**
     * Puts the program's cached offer ids into event_detail, comma-separated, so offers 5 and 9
     * give "5,9". Without cached details or balances the extra is not set.
     */
    public static void putOfferIds(Intent intent, int program_id) {
    	GetAccountDetailsOperation accountsDetailOp =
    		PaycloudApplication.getInstance().getApiCache().createAccountDetailsOperation(program_id);
    		
    	if ((accountsDetailOp != null) && (accountsDetailOp.getDetails() != null) &&
    			(accountsDetailOp.getDetails().pointBals != null)) {
    		StringBuffer buffer = new StringBuffer();
    		for (PaycloudBalance balance : (List<PaycloudBalance>) accountsDetailOp.getDetails().pointBals) {
    			// Compared by identity with the first balance, so commas go only between entries.
    			if (balance != accountsDetailOp.getDetails().pointBals.get(0)) {
    				buffer.append(",");	
    			}
    			buffer.append(balance.offer_id);
    		}
    		
            intent.putExtra("event_detail", buffer.toString());
    	}
    }
}
