/*
 * Opens the universal card screen from the account view. It shows a Code 128 barcode of the
 * account's card number when the program uses that scan type and the number is longer than one
 * character, and otherwise a QR code of the universal card id. Program and account are read
 * through several activity accessors, and the card index is logged with the event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.UniversalCardActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.modules.api.objects.TransactionScanType;

public class ViewAccountCardClickListener implements View.OnClickListener {
	final ViewAccountActivity activity;
	
	public ViewAccountCardClickListener(ViewAccountActivity v) {
		activity = v;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UniversalCardActivity.class);

		// Example: a Code 128 program with card number "7" (length 1) takes the QR branch, as does
		// any other scan type.
		if (ViewAccountActivity.getProgramOfList(activity) != null
				&& ViewAccountActivity.getAccountOfList(activity) != null
				&& ViewAccountActivity.getAccountOfDetail(activity).cardNumber != null
				&& ViewAccountActivity.getProgramOfFooter(activity).scanCodeType == TransactionScanType.TRAN_TYPE_CODE_128
				&& ViewAccountActivity.getAccountOfFooter(activity).cardNumber.length() > 1) {

			intent.putExtra("CodeParamater", "Code128");
			intent.putExtra("CardNumber", ViewAccountActivity.getAccountOfRefresh(activity).cardNumber);
		} else {
			intent.putExtra("CodeParamater", "QRCode");
			intent.putExtra("CardNumber",
					PaycloudApplication.getInstance().getInfoManager().getUniversalCardId());
		}
		
		// Logs the universal card event for the program before launching.
		PaycloudApplication.getInstance().getInfoManager().getAnalytics().trackUniversalCard("CARD_MAIN", String.valueOf(ViewAccountActivity.getCardIndex(activity)));
		
		activity.startActivity(intent);
		// Animates the new screen in with the bottom-bar show animation while this one fades out.
		activity.overridePendingTransition(R.anim.bottombar_show, android.R.anim.fade_out);
	}

}
