/*
 * Shows a program's about card in a pull-to-refresh list, with the about view as the list's
 * content. A locations-by-program listener is registered with the shared API cache in onCreate and
 * removed in onDestroy. The base class has already read the ids from the extras before this class
 * settles the program id.
 */
package com.meldario.paycloud.activities.cardview;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProgramListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.SubAccountAboutView;
import com.meldario.paycloud.views.components.ViewContainerAdapter;

import unnamed.AccountAboutLocationsListener;
import unnamed.AccountAboutRefreshListener;

public class AccountAboutActivity extends BaseCardActivity {
  private GetLocationsByProgramListener locationsListener;
  private SubAccountAboutView aboutView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    Account account = (Account)extras.getSerializable("account");
    Program program = (Program)extras.getSerializable("program");
    // A program extra wins over an account extra. When neither is present, the id read by the base
    // class stays, which is -1 if the intent had no program_id.
    if (program != null)
      programId = program.program_id;
    else if (account != null) {
      programId = account.program_id;
    }
    // The view is built with the final program id, so the id must be settled before this line.
    this.aboutView = new SubAccountAboutView(this, this.programId);
    setCardView(this.aboutView);
    this.locationsListener = new AccountAboutLocationsListener(this);
    PaycloudApplication.getInstance().getApiCache().addLocationsByProgramListener(this.locationsListener);

    this.listView = new PullToRefreshListView((Context)this);
    PaycloudFormatLibrary.styleListView(this, this.listView);
    ((ListView)this.listView.getRefreshableView()).setAdapter(new ViewContainerAdapter(this, this.aboutView));
    setContentView(this.listView);

    this.listView.setOnRefreshListener(new AccountAboutRefreshListener(this));
    // Runs after setCardView and the list are in place. refreshAccount does nothing without a card
    // view, and it only updates the sub-header when the list exists.
    super.refreshAccount();
  }

  @Override
  public void onDestroy()
  {
    // Removes the listener added in onCreate before the base class removes its own four listeners.
    PaycloudApplication.getInstance().getApiCache().removeLocationsByProgramListener(this.locationsListener);
    super.onDestroy();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }
}
