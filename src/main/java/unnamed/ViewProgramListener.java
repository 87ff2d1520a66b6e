/*
 * Hides the program screen's dialog once a fetch for that screen's program id completes without
 * error; null, failed or other-program results change nothing.
 */
package unnamed;

import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

public class ViewProgramListener implements GetProgramListener {
	final ViewProgramActivity activity;
	
	public ViewProgramListener(ViewProgramActivity a) {
		activity = a;
	}

	@Override
	public void onGetProgramCompleted(GetProgramOperation operation) {
		if (operation != null && !operation.hasError() && operation.getProgramId() == ViewProgramActivity.getProgramId(activity)) {
			activity.dialogManager.hide();
		}
	}

}
