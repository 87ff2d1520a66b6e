/*
 * Shows an account's transaction history in a pull-to-refresh list. onCreate sets the card view
 * and loads cached account data through refreshAccount. It then registers a history listener with
 * the API cache and shows any cached history for the current account id. If no history has been
 * fetched, an error dialog is shown instead. The listener is removed in onDestroy.
 */
package com.meldario.paycloud.activities.cardview;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.listeners.GetAccountHistoryListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.modules.api.operations.GetAccountHistoryOperation;
import com.meldario.paycloud.views.cardview.SubAccountHistoryView;
import com.meldario.paycloud.views.components.ViewContainerAdapter;

import unnamed.AccountHistoryListener;
import unnamed.AccountHistoryRefreshListener;

public class AccountHistoryActivity extends BaseCardActivity {
	private SubAccountHistoryView historyView;
	private GetAccountHistoryListener historyListener;
	
	/**
	 * Static accessor so code that holds only the activity can reach the history view.
	 */
	public static SubAccountHistoryView getHistoryView(AccountHistoryActivity byActivity) {
		return byActivity.historyView;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle extras = getIntent().getExtras();
      Account account = (Account)extras.getSerializable("account");
      Program program = (Program)extras.getSerializable("program");
      if (program != null) {
         programId = program.program_id; 
      }
      this.historyView = new SubAccountHistoryView(this, account, program);     
      this.setCardView(this.historyView);
      // Called before the history lookup because refreshAccount may set accountId from the cached
      // account whose program matches. fetchAccountHistory below uses that id.
      super.refreshAccount();
      this.historyListener = new AccountHistoryListener(this);
      PaycloudApplication.getInstance().getApiCache().addAccountHistoryListener(this.historyListener);
      this.listView = new PullToRefreshListView(this);
      PaycloudFormatLibrary.styleListView(this, this.listView);     
      ((ListView) this.listView.getRefreshableView()).setAdapter(new ViewContainerAdapter(this, this.historyView));
      this.setContentView(this.listView);
      
      this.listView.setOnRefreshListener(new AccountHistoryRefreshListener(this));
      // Reads the cache for the current account id. An operation whose transaction list is null is
      // treated the same as no operation.
      GetAccountHistoryOperation historyOp =  PaycloudApplication.getInstance().getApiCache().fetchAccountHistory(this.getAccountId());
      if ((historyOp != null) && (historyOp.getTransactions() != null)) {
          this.listView.setSubHeaderLabel(PaycloudFormatLibrary.formatLastUpdated(historyOp.getTimestamp()));
    	  // The transaction collection is copied into an array for the view, and the sub-header
    	  // shows when that history was fetched.
    	  this.historyView.showTransactions((Transaction [])historyOp.getTransactions().toArray(new Transaction[0]));
      } else {
    	  // Shown when no usable history is cached. The account card loaded by refreshAccount
    	  // stays on screen.
    	  this.dialogManager.showWithResources(R.string.api_error_dialog_title, R.string.api_error_never_updated_history);
      }
    }

    @Override
    public void onDestroy() {
      PaycloudApplication.getInstance().getApiCache().removeAccountHistoryListener(this.historyListener);
      super.onDestroy();
    }

    @Override
    public void onResume() {
      super.onResume();
    }
  }
