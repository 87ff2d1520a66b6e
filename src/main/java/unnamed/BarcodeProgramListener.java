/*
 * When a program fetch succeeds with a program, stores it on the barcode screen, shows it in the
 * banner and loads its artwork from the stored copy.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.BarcodeActivity;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

public class BarcodeProgramListener implements GetProgramListener {
	final BarcodeActivity activity;
	
	public BarcodeProgramListener(BarcodeActivity a) {
		activity = a;
	}
	
	@Override
	public void onGetProgramCompleted(GetProgramOperation operation) {
		// Errors and null programs leave the screen's current program and artwork unchanged.
		if (!operation.hasError() && operation.getProgram() != null) {
			BarcodeActivity
					.setProgram(
							activity,
							operation.getProgram());
			
			BarcodeActivity.getProgramBanner(activity).setProgram(
					operation.getProgram());

			activity.loadArtwork(BarcodeActivity.getProgram(activity));
		}
	}

}
