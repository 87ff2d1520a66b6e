/*
 * Opens the offer info screen for one offer row, passing the program id and the whole balance
 * object as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.cardview.InfoOfferActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.components.OfferRow;

public class OfferInfoClickListener implements View.OnClickListener {

	final OfferRow row;
	final PaycloudBalance balance;

	public OfferInfoClickListener(OfferRow offerRow, PaycloudBalance offer) {
		this.row = offerRow;
		this.balance = offer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.row.activity, InfoOfferActivity.class);
		intent.putExtra("program_id", this.balance.program_id);
		// The whole balance goes into the intent, so the screen gets every field without another
		// lookup.
		intent.putExtra("offer", this.balance);
		this.row.activity.startActivity(intent);
	}
}
