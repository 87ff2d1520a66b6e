/*
 * Shows an account's offers and rewards in a pull-to-refresh list, with a navigation bar pinned to
 * the bottom of the screen. The ids come from the intent extras. An offer extra, when present,
 * sets the program id and switches the view to that single offer. Account data is refreshed on
 * every resume rather than once in onCreate.
 */
package com.meldario.paycloud.activities.cardview;

import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.SubAccountOffersRewardsView;
import com.meldario.paycloud.views.components.ViewContainerAdapter;

import unnamed.AccountOffersTransactionListener;
import unnamed.AccountOffersRefreshListener;
import unnamed.AccountOffersCardClickListener;

public class AccountOffersActivity extends BaseCardActivity 
{
  private SubAccountOffersRewardsView offersView = null;
  private PaycloudBalance selectedOffer = null;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    // Re-reads the keys the base class already read, but without its 0-to-minus-1 mapping or its
    // account-extra override, so a missing key leaves 0 here.
    programId = extras.getInt("program_id");
    accountId = extras.getInt("account_id");
    selectedOffer = (PaycloudBalance)extras.getSerializable("offer");
    if (selectedOffer != null) {
        // A selected offer's program replaces the program_id extra.
        programId = selectedOffer.program_id;
    }
    AccountOffersTransactionListener otl = new AccountOffersTransactionListener(this);
    this.offersView = new SubAccountOffersRewardsView(this, otl);
    super.setCardView(this.offersView);
    RelativeLayout layout = new RelativeLayout(this);
    // -1 is MATCH_PARENT, so the list fills the container. The nav bar below uses -2, which is
    // WRAP_CONTENT.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
    this.listView = new PullToRefreshListView((Context)this);
    
    PaycloudFormatLibrary.styleListView(this, this.listView);   
    ((ListView)this.listView.getRefreshableView()).setAdapter(new ViewContainerAdapter(this, this.offersView));

    this.listView.setOnRefreshListener(new AccountOffersRefreshListener(this));

    RelativeLayout navBar = (RelativeLayout)getLayoutInflater().inflate(R.layout.card_navigation, null);
    RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(-2, -2);
    // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which pins the nav bar to the bottom edge
    // over the list.
    navParams.addRule(12);
    
    // The list is added first, so the nav bar, added second, is drawn on top of it.
    layout.addView(this.listView, layoutParams);
    layout.addView(navBar, navParams);
    
    setContentView(layout, layoutParams);
    // A footer with the card_navigation_height_memory_bug height lets the last row scroll clear of
    // the nav bar, which overlaps the bottom of the full-height list.
    LinearLayout footerSpacer = new LinearLayout((Context)this);
    int footerHeight = (int)getResources().getDimension(R.dimen.card_navigation_height_memory_bug);
    footerSpacer.setLayoutParams(new AbsListView.LayoutParams(-1, footerHeight));
    ((ListView)this.listView.getRefreshableView()).addFooterView(footerSpacer);

    ImageButton actionBarButton = (ImageButton)navBar.findViewById(R.id.card_navigation_return);
    actionBarButton.setOnClickListener(new AccountOffersCardClickListener(this));    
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
    // Single-offer mode is set before refreshAccount pushes cached data into the view. The offer
    // itself is selected only after that refresh.
    if (this.selectedOffer != null) {
      this.offersView.setShowSingleOffer(true);
    }
    super.refreshAccount();
    if (this.selectedOffer != null)
      this.offersView.setSelectedOffer(this.selectedOffer);
  }
}
