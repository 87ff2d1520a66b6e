/*
 * Fills an already built account banner with one account's data. It stores and shows the account
 * name as the title, shows the balance count as a whole number, and then reattaches the banner's
 * root view inside bottomRow in one of two layouts. A program with a large placard gets a compact,
 * centred layout that hides the name text and the detail view. Any other program gets a root view
 * that fills bottomRow, with the formatted currency balance in the detail view.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.views.cardview.components.AccountBanner;

public class AccountBannerUpdater implements Runnable {
	
	final AccountBanner banner;
	final Account account;
	
	public AccountBannerUpdater(AccountBanner ab, Account a){
		this.banner = ab;
		this.account = a;
	}

	public void run() {
		// Emptying bottomRow first detaches rootView from an earlier update; adding a view that
		// still has a parent would throw.
		banner.bottomRow.removeAllViews();
		
		// With a null account, bottomRow stays empty and the earlier texts remain.
		if (account != null) {
			AccountBanner.setBannerText(banner, account.accountName);
			banner.titleView.setText(AccountBanner.getBannerText(banner));
			// The int cast drops any fraction, so a count of 12.9 shows as 12.
			banner.nameView.setText(String.valueOf((int) account.balanceCount));
			
			RelativeLayout.LayoutParams accountTextParamsRl;

			// if this program's placard is considered large
			if (banner.program != null && banner.program.hasLargePlacard()) {
				// Wrap-content size with 10 pixel margins keeps the root view centred and only as
				// large as its content.
				accountTextParamsRl = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				accountTextParamsRl.setMargins(10, 10, 10, 10);
				accountTextParamsRl.addRule(RelativeLayout.CENTER_IN_PARENT);

				// In this branch the currency balance is never written, because the detail view is
				// hidden anyway.
				TextView cariaTextView = (TextView) banner.rootView.findViewById(R.id.account_tx_name);
				cariaTextView.setVisibility(View.GONE);
				
				banner.detailView.setVisibility(View.GONE);
				banner.bottomRow.addView(banner.rootView, accountTextParamsRl);
			} else {
				// Uses the same margins and centring rule, but the root view fills bottomRow.
				accountTextParamsRl = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				accountTextParamsRl.setMargins(10, 10, 10, 10);
				accountTextParamsRl.addRule(RelativeLayout.CENTER_IN_PARENT);

				banner.detailView.setText(PaycloudFormatLibrary.formatCurrency(account.currencyBal));

				banner.bottomRow.addView(banner.rootView, accountTextParamsRl);
			}

		}
	}

}
