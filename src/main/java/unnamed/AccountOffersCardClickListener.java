/*
 * Opens the universal card screen from the offers screen, choosing the code type and the number to
 * encode. A Code 128 barcode of the account's card number is used when the program asks for that
 * scan type and the number is longer than one character; otherwise a QR code of the app-wide
 * universal card id. A card event is logged before the screen starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.UniversalCardActivity;
import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.modules.api.objects.TransactionScanType;

public class AccountOffersCardClickListener implements View.OnClickListener {
	final AccountOffersActivity activity;
	
	public AccountOffersCardClickListener(AccountOffersActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UniversalCardActivity.class);

		// Each test guards the next: program and account must be loaded and the number non-null
		// before its length is read. Example: a Code 128 program with card number "7" (length 1)
		// takes the QR branch.
		if (activity.program != null
				&& activity.account != null
				&& activity.account.cardNumber != null
				&& activity.program.scanCodeType == TransactionScanType.TRAN_TYPE_CODE_128
				&& activity.account.cardNumber.length() > 1) {

			intent.putExtra("CodeParamater", "Code128");
			intent.putExtra("CardNumber", activity.account.cardNumber);
		} else {
			intent.putExtra("CodeParamater", "QRCode");
			intent.putExtra("CardNumber",
					PaycloudApplication.getInstance().getInfoManager().getUniversalCardId());
		}
		
		// Logs the universal card event for programId.
		PaycloudApplication.getInstance().getInfoManager().getAnalytics().trackUniversalCard("CARD_MAIN", String.valueOf(activity.programId));
		
		activity.startActivity(intent);
		// Animates the new screen in with the bottom-bar show animation while this one fades out.
		activity.overridePendingTransition(R.anim.bottombar_show, android.R.anim.fade_out);
	}

}
