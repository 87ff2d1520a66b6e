/*
 * Base for the card screens. It resolves program and account ids from the intent extras, holds the
 * card view and pull-to-refresh list that subclasses set, and fills the card from the shared API
 * cache. onCreate registers program, accounts, account-details and account-by-program listeners
 * with the cache, and onDestroy removes the same four. refreshAccount reads cached results and
 * pushes them into the card, so subclasses must call setCardView before it. A lock-guarded counter
 * of outstanding API calls decides when the list's refresh indicator closes.
 */
package com.meldario.paycloud.activities.cardview;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountByProgramListener;
import com.meldario.paycloud.modules.api.listeners.GetAccountDetailsListener;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.operations.GetAccountByProgramOperation;
import com.meldario.paycloud.modules.api.operations.GetAccountDetailsOperation;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.views.components.interfaces.StandardCardview;

import java.util.Date;
import java.util.Iterator;

import unnamed.CardProgramListener;
import unnamed.CardAccountsListener;
import unnamed.CardAccountByProgramListener;
import unnamed.CardAccountDetailsListener;

public class BaseCardActivity extends LoggedInActivity {
  /**
   * Set by subclasses through setCardView; refreshAccount does nothing while it is null.
   */
  public StandardCardview cardView;
  /**
   * Optional: every update of the refresh state and sub-header first checks it for null.
   */
  public PullToRefreshListView listView = null;

  /**
   * -1 means no program. An absent or 0 program_id extra is turned into -1 in onCreate.
   */
  public int programId = -1;
  public int accountId = -1;

  protected GetProgramListener programListener;
  protected GetAccountsListener accountsListener;
  protected GetAccountDetailsListener accountDetailsListener;
  protected GetAccountByProgramListener accountByProgramListener;

  /**
   * Counts API results still expected. lock guards it in setOutstandingCalls and
   * resetLoadingState.
   */
  private int outstandingCalls;
  public Program program;
  public Account account;

  private Object lock = new Object();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Account acc = null;
    Bundle extras = getIntent().getExtras();
    // The account extra is read only when the key exists, and it later overrides both ids.
    if ((extras != null) && (extras.containsKey("account")))
      acc = (Account)extras.getSerializable("account");

    if (extras != null) {
      // getInt returns 0 for a missing key. Only programId is mapped back to -1 below, so a
      // missing account_id leaves accountId at 0. Without any extras, both ids stay -1.
      this.programId = extras.getInt("program_id");
      this.accountId = extras.getInt("account_id");
    }
    if (this.programId == 0) {
      this.programId = -1;
    }
    // The account's own ids win over the separate extras. For example, program_id 5 with an
    // account of program 7 gives programId 7.
    if (acc != null) {
      this.accountId = acc.accountId;
      this.programId = acc.program_id;
    }

    this.programListener = new CardProgramListener(this);
    this.accountsListener = new CardAccountsListener(this);
    this.accountByProgramListener = new CardAccountByProgramListener(this);
    this.accountDetailsListener = new CardAccountDetailsListener(this);

    // Each listener is removed again in onDestroy. Subclasses that add their own listeners remove
    // them before calling super.onDestroy.
    PaycloudApplication.getInstance().getApiCache().addProgramListener(this.programListener);
    PaycloudApplication.getInstance().getApiCache().addAccountsListener(this.accountsListener);
    PaycloudApplication.getInstance().getApiCache().addAccountDetailsListener(this.accountDetailsListener);
    PaycloudApplication.getInstance().getApiCache().addAccountByProgramListener(this.accountByProgramListener);
  }

  public int getProgramId() {
    return this.programId;
  }

  public int getAccountId() {
    return this.accountId;
  }

  /**
   * Sets how many results to expect before the refresh indicator closes. For example, 3 means the
   * third onApiCallFinished call ends the refresh.
   */
  public void setOutstandingCalls(int calls) {
     synchronized(this.lock) {
       this.outstandingCalls = calls;
       LoggingManager.logDebug("setting outstanding api_calls:" + this.outstandingCalls);
       return;
     }
  }

  /**
   * Zeroes the counter and ends any refresh in progress. The sub-header shows the general API
   * error string from resources.
   */
  public void resetLoadingState(String errorText)
  {
     synchronized(this.lock) {
      this.outstandingCalls = 0; 
      if (this.listView != null) {
        this.listView.setSubHeaderLabel(this.getString(R.string.api_error_general));
        this.listView.onRefreshComplete();
      }
      LoggingManager.logDebug("setting outstanding api_calls:" + this.outstandingCalls);
     }
  }

  /**
   * Decrements and returns what is left. At zero or below, the list stops refreshing and shows the
   * timestamp. With no count set, the first call takes 0 to -1 and closes the refresh at once.
   */
  public int onApiCallFinished(Date timestamp)
  {
      this.outstandingCalls -= 1;
      if ((this.outstandingCalls <= 0) && (this.listView != null)) {
          this.listView.onRefreshComplete(); 
          this.listView.setSubHeaderLabel(PaycloudFormatLibrary.formatLastUpdated(timestamp));
      }
      return this.outstandingCalls;
  }

  public void refreshAccount()
  {
    if (this.cardView != null) {
      PaycloudApiCache cache = PaycloudApplication.getInstance().getApiCache();
      // Merchants look up the one account for this program; other users scan the whole cached
      // account list.
      if (PaycloudApplication.getInstance().isMerchant()) {
        GetAccountByProgramOperation accsOp2 = cache.fetchAccountByProgram(this.programId);
        if ((accsOp2 != null) && (accsOp2.getAccount() != null)) {
          this.cardView.showAccount(accsOp2.getAccount());
          onApiCallFinished(accsOp2.getTimestamp());
          // accountId comes from the cached account, so the details lookup below uses the account
          // that matched this program.
          this.accountId = ((Account)accsOp2.getAccount()).accountId;
          account = (Account)accsOp2.getAccount();
          if (this.listView != null) {
            this.listView.setSubHeaderLabel(PaycloudFormatLibrary.formatLastUpdated(accsOp2.getTimestamp()));
          }
        }
      } else {
        GetAccountsOperation accsOp = cache.fetchAccounts();
        if (accsOp != null) {
          Iterator iter = accsOp.getAccounts().iterator();
          Account cacheAccount = null;
          while (iter.hasNext()) {
            cacheAccount = (Account)iter.next();
            // Stops at the first account whose program matches. If none matches, accountId and
            // account keep their earlier values.
            if (cacheAccount.program_id == this.programId) {
              this.cardView.showAccount(cacheAccount);
              onApiCallFinished(accsOp.getTimestamp());
              this.accountId = cacheAccount.accountId;
              account = cacheAccount;
              if (this.listView != null)
                this.listView.setSubHeaderLabel(PaycloudFormatLibrary.formatLastUpdated(accsOp.getTimestamp()));
              break;
            }

          }

        }

      }

      // onCreate maps 0 to -1, so this check only skips a 0 set later, for example by a subclass
      // that reads a missing program_id.
      if (this.programId != 0) {
        GetProgramOperation programOp = PaycloudApplication.getInstance().getApiCache().fetchProgram(this.programId);
        if (programOp != null) {
          program = programOp.getProgram();
          this.cardView.showProgram(programOp.getProgram());
          onApiCallFinished(programOp.getTimestamp());
        }
      }
      if (this.programId != 0) {
        // Uses accountId, which may have just been updated above. The dialog is hidden only when
        // cached details exist.
        GetAccountDetailsOperation accountDetailsOp = PaycloudApplication.getInstance().getApiCache().fetchAccountDetails(this.accountId);
        if (accountDetailsOp != null) {
          this.cardView.showAccountDetails(accountDetailsOp.getDetails());
          onApiCallFinished(accountDetailsOp.getTimestamp());
          this.dialogManager.hide();
        }
      }
    }
  }

  public void setCardView(StandardCardview cardView)
  {
    this.cardView = cardView;
  }

  @Override
  public void onDestroy() {
    // Removes the four listeners added in onCreate, so the cache no longer keeps listeners that
    // refer to this activity.
    PaycloudApplication.getInstance().getApiCache().removeProgramListener(this.programListener);
    PaycloudApplication.getInstance().getApiCache().removeAccountsListener(this.accountsListener);
    PaycloudApplication.getInstance().getApiCache().removeAccountDetailsListener(this.accountDetailsListener);
    PaycloudApplication.getInstance().getApiCache().removeAccountByProgramListener(this.accountByProgramListener);
    super.onDestroy();
  }
}
