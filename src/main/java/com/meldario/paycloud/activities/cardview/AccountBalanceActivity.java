/*
 * Shows an account balance card in a pull-to-refresh list, and hands two action listeners to the
 * balance view. The view is built and setCardView is called before super.onCreate, so the base
 * class reads the extras after the card view is already set.
 */
package com.meldario.paycloud.activities.cardview;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.SubAccountBalanceView;
import com.meldario.paycloud.views.components.ViewContainerAdapter;

import unnamed.AccountBalanceAction2Listener;
import unnamed.AccountBalanceAction1Listener;
import unnamed.AccountBalanceRefreshListener;

public class AccountBalanceActivity extends BaseCardActivity {
  private SubAccountBalanceView balanceView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Bundle extras = getIntent().getExtras();
    Account account = (Account)extras.getSerializable("account");
    Program program = (Program)extras.getSerializable("program");
    // super.onCreate below reads program_id and the account extra again. When they are present,
    // they replace the id set here, and if there is an account, its program_id wins.
    if (program != null) {
      this.programId = program.program_id;
    }
    AccountBalanceAction2Listener action2listener = new AccountBalanceAction2Listener(this);
    AccountBalanceAction1Listener action1listener = new AccountBalanceAction1Listener(this);
    // The two action listeners take the last two argument slots, action2 before action1.
    this.balanceView = new SubAccountBalanceView(this, program, account, null, null, null, action2listener, action1listener);
    setCardView(this.balanceView);
    super.onCreate(savedInstanceState);

    this.listView = new PullToRefreshListView((Context)this);
    PaycloudFormatLibrary.styleListView(this, this.listView);
    ((ListView)this.listView.getRefreshableView()).setAdapter(new ViewContainerAdapter(this, this.balanceView));
    setContentView(this.listView);

    this.listView.setOnRefreshListener(new AccountBalanceRefreshListener(this));

    // The card view is already set, so this pushes cached account, program and details into it at
    // once.
    super.refreshAccount();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

  }

  @Override
  public void onResume()
  {
    super.onResume();
  }
}
