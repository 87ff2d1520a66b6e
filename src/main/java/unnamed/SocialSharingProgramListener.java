/*
 * Handles a program lookup for the sharing screen. On success with a non-null program, it stores
 * the program, passes it to the banner and loads its artwork. Errors and null programs are
 * ignored.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

public class SocialSharingProgramListener implements GetProgramListener {

	final SocialSharingActivity activity;
	
	public SocialSharingProgramListener(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetProgramCompleted(GetProgramOperation op) {
		if (!op.hasError() && (op.getProgram() != null)) {
			SocialSharingActivity.setProgram(this.activity, op.getProgram());
			SocialSharingActivity.getBanner(this.activity).setProgram(op.getProgram());
			// The artwork is read back from the stored program, so setProgram must run before this
			// call.
			this.activity.loadProgramArtwork(SocialSharingActivity.getProgram(this.activity));
		}
	}

}
