/*
 * Handles the redeem choice in a transaction dialog. It logs a REDEEM_OFFER analytics event,
 * stores the screen's balance for its account, and then opens the timer redeem screen for a
 * result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;
import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.database.PaycloudDatabase;

public class TransactionRedeemDialogListener implements DialogInterface.OnClickListener {

	final TransactionViewHandlerActivity activity;
	final PaycloudDatabase database;
	
	public TransactionRedeemDialogListener(TransactionViewHandlerActivity activity,
			PaycloudDatabase database) {
		this.activity = activity;
		this.database = database;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The event comes from the screen's own builder. Only the type, view id and transmit type
		// are set here, before it is logged.
		AnalyticsEvent event = TransactionViewHandlerActivity.accessBuildEvent(this.activity);
		event.eventType = "REDEEM_OFFER";
		event.currentViewId = "CARD_OFFERS";
		event.transmitType = "TRANSMIT_TYPE_NONTERMINAL";
		
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
		
		// The balance is stored before the redeem screen opens. That screen then receives the same
		// balance and account id as extras.
		this.database.storeBalance(TransactionViewHandlerActivity.accessBalance(this.activity),
				TransactionViewHandlerActivity.accessAccount(this.activity).accountId);
		
		// start Timer/Redeem view
		Intent i = new Intent(this.activity, TimerRedeemRewardActivity.class);
		i.putExtra("paycloudBalance", TransactionViewHandlerActivity.accessBalance(this.activity));
		i.putExtra("accountId", TransactionViewHandlerActivity.accessAccount(this.activity).accountId);

		// The screen's action value is used as the request code, so its onActivityResult can tell
		// which action the redeem screen is returning for.
		this.activity.startActivityForResult(i, TransactionViewHandlerActivity.accessAction(this.activity));
	}

}
