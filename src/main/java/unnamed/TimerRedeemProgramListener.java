/*
 * Handles a program lookup for the redeem screen. On success with a non-null program, it saves the
 * program, passes it to the banner and loads its artwork. Failures leave the screen unchanged.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

public class TimerRedeemProgramListener implements GetProgramListener {

	final TimerRedeemRewardActivity activity;
	
	public TimerRedeemProgramListener(TimerRedeemRewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetProgramCompleted(GetProgramOperation op) {
		if (!op.hasError() && op.getProgram() != null) {
			TimerRedeemRewardActivity.setProgram(this.activity, op.getProgram());
			TimerRedeemRewardActivity.getBanner(this.activity).setProgram(op.getProgram());
			// The artwork is read back from the stored program, so setProgram has to come first.
			this.activity.loadProgramArtwork(TimerRedeemRewardActivity.getProgram(this.activity));
		}
	}

}
