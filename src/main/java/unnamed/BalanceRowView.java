/*
 * Shows one balance as a vertical block: a top divider, an info row whose title puts the formatted
 * amount into the pending-balance text, a button that opens the balance breakdown, and a tapered
 * bottom divider. The constructor stores the shared SubAccountBalanceView and the host activity,
 * then hands the balance to setBalance, which does all the building. setBalance clears the
 * children first, so it can be called again to show a different balance. Of the balance, only
 * amount is read here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.SubAccountBalanceView;
import com.meldario.paycloud.views.components.CustomButton;
import com.meldario.paycloud.views.components.Separator;
import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.theme.Theme;

/**
 * This is a view with a single balance item.
 */
public class BalanceRowView extends LinearLayout {
	final SubAccountBalanceView balanceView;
	PaycloudBalance balance;
	Context context;
	Activity activity;

	public BalanceRowView (SubAccountBalanceView accountBalanceView, Activity hostActivity, PaycloudBalance balance) {
		super(hostActivity.getBaseContext());
		this.balanceView = accountBalanceView;
		this.context = hostActivity.getBaseContext();
		this.activity = hostActivity;
		// setBalance reads activity, context and balanceView, so this call must follow their
		// assignments.
		setBalance(balance);
	}
	
	public void setBalance(PaycloudBalance balance) {
		this.removeAllViews();
		this.balance = balance;
		// A null balance leaves the row with no children after the clear above.
		if (this.balance != null) {
			UniversalInfoLayout pendingTransactionsMessage = new UniversalInfoLayout(this.activity);
			// The resource string is a format pattern, and the currency text from formatCurrency
			// fills its placeholder; the last two texts stay empty.
			pendingTransactionsMessage.setTexts(
					String.format(this.getContext().getString(R.string.account_details_balance_pending),
							PaycloudFormatLibrary.formatCurrency(this.balance.amount)), 
					this.getContext().getString(R.string.account_details_balance_pending_specific),
					"",
					"");
			pendingTransactionsMessage.setLeftDrawable(R.drawable.icon_clock);
			pendingTransactionsMessage.setLeftPlacement(35, 35, 10, 10, 10, 10);
			pendingTransactionsMessage.setRightDrawable(null);
			pendingTransactionsMessage.titleText.setTextColor(Theme.getColor(activity, 5));
			
			CustomButton viewDetailsButton = new CustomButton(context);
			// The button sits in a padded holder, so it gets a 10-pixel inset without layout
			// margins.
			LinearLayout buttonHolder = new LinearLayout(context);
			buttonHolder.setPadding(10, 10, 10, 10);
			buttonHolder.addView(viewDetailsButton, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			viewDetailsButton.setBackgroundResource(Theme.getDrawableResource(activity, 18));
			viewDetailsButton.setText(this.getContext().getString(R.string.account_details_view_balance_breakdown));
			viewDetailsButton.setTextSize(20);
			viewDetailsButton.label.shadowText.setTextColor(Color.argb(150,0,0,0));
			// Clicks go to the breakdown listener of the shared balance view, not to this row.
			viewDetailsButton.setOnClickListener(SubAccountBalanceView.getDetailsClickListener(balanceView));
			

			this.setOrientation(LinearLayout.VERTICAL);	
			Separator pre = new Separator(context, R.drawable.horizontal_divider);
			Separator post = new Separator(context, R.drawable.left_tapered_divider);
			
			this.addView(pre, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT); // Add a separator to the top of the main balance
			this.addView(pendingTransactionsMessage); // Show the main balance
			this.addView(buttonHolder, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			this.addView(post, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT); // Add a separator onto the end of the main balance
		}
	}
}
