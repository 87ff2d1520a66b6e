/*
 * Closes the barcode screen, reporting RESULT_OK to the caller.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.meldario.paycloud.activities.cardview.BarcodeActivity;

public class BarcodeCloseListener implements View.OnClickListener {
	final BarcodeActivity activity;
	
	public BarcodeCloseListener(BarcodeActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		// Set before finish so the caller receives it.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
