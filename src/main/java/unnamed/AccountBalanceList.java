/*
 * Builds a vertical list for one account: a balance row for each entry in the details, then an
 * order button and a tapered separator at the bottom. The constructor calls populate, which clears
 * all children and rebuilds them, so populate can be called again with new data. The rows and the
 * button share the SubAccountBalanceView, whose listeners handle both kinds of click. With two
 * currencyBals entries the list ends with four children: two rows, the button and the separator.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.SubAccountBalanceView;
import com.meldario.paycloud.views.components.CustomButton;
import com.meldario.paycloud.views.components.Separator;
import com.meldario.paycloud.views.components.TransparentList;
import com.meldario.paycloud.views.theme.Theme;

public class AccountBalanceList extends TransparentList {
	
	final SubAccountBalanceView balanceView;
	Context context2;
	Activity activity;
	
	public AccountBalanceList(SubAccountBalanceView accountBalanceView, Program program, Account account, Activity hostActivity, AccountDetails details) {
		super(hostActivity.getBaseContext());
		this.balanceView = accountBalanceView;
		// context2 holds the same base context that is passed to super; the order button and the
		// separator are built from it.
		this.context2 = hostActivity.getBaseContext();
		this.activity = hostActivity;
		// This call runs last because populate reads balanceView, context2 and activity; called
		// before those assignments, it would pass null to each row and to the button.
		this.populate(program, account, details);
	}
	
	public void populate(Program program, Account account, AccountDetails details) {
		this.removeAllViews();

		this.setOrientation(LinearLayout.VERTICAL);
		// The loop runs only when there is at least one balance; a null or zero-size list takes
		// the single fallback row below instead.
		if (details != null && details.currencyBals != null && details.currencyBals.size() > 0) {
			for (int x=0; x<details.currencyBals.size(); x++) {
				// The cast assumes currencyBals holds only PaycloudBalance items.
				PaycloudBalance balance = (PaycloudBalance) details.currencyBals.get(x);
				this.addView(new BalanceRowView(balanceView, activity, balance), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			}
		} else {
			// Fallback when details or its currencyBals are null or empty. Without an account, amount
			// keeps PaycloudBalance's default.
			PaycloudBalance balance = new PaycloudBalance();
			if (account != null) {
				balance.amount = account.currencyBal;
			}
			balance.valueName = this.getContext().getString(R.string.account_details_no_location_name);
			balance.valueType = this.getContext().getString(R.string.default_currency_name);
			balance.currencyId = this.getContext().getString(R.string.default_currency_code);
			// The fallback row is marked pending and labelled with the default names and currency
			// code from resources.
			balance.pending = true;
			balance.text = this.getContext().getString(R.string.account_details_no_location_summary);
			
			this.addView(new BalanceRowView(balanceView, activity, balance), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
		
		CustomButton orderButton = new CustomButton(context2);
		orderButton.setBackgroundResource(Theme.getDrawableResource(this.activity, 18));
		orderButton.setText(this.getContext().getString(R.string.order_more_title));
		orderButton.setTextSize(20);
		// An alpha of 150 out of 255 gives the label's shadow a semi-transparent black.
		orderButton.label.shadowText.setTextColor(Color.argb(150,0,0,0));
		orderButton.setOnClickListener(SubAccountBalanceView.getClickListener(balanceView));

		// The button fills the width, with a 10-pixel margin on each side.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
		  		  LayoutParams.FILL_PARENT);
		params2.setMargins(10, 10, 10, 10);
		this.addView(orderButton, params2);
		
		Separator separator2 = new Separator(context2, R.drawable.top_tapered_divider);
		this.addView(separator2, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	}
}
