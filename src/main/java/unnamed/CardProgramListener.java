/*
 * Applies a program result to a card screen only when its program id equals the screen's. An error
 * resets the loading state, and success stores the program, shows it and reports the timestamp.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.BaseCardActivity;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

public class CardProgramListener implements GetProgramListener {

	final BaseCardActivity activity;
	
	public CardProgramListener(BaseCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetProgramCompleted(GetProgramOperation op) {
		// A result for any other program id is ignored.
		if (op.getProgramId() == this.activity.getProgramId()) {
			if (op.hasError()) {
				this.activity.resetLoadingState(op.getErrorMessage());
			} else {
				this.activity.program = op.getProgram();
				this.activity.cardView.showProgram(op.getProgram());
				this.activity.onApiCallFinished(op.getTimestamp());
			}
		}
	}

}
