package unnamed;

import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;

public class ProfileUserListener implements GetUserListener {

	final ProfileActivity activity;

	public ProfileUserListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetUserCompleted(GetUserOperation op) {
		// Errors and a null user are ignored; accessOnUserLoaded only runs with a loaded user.
		if (!op.hasError() && (op.getUser() != null)) {
			ProfileActivity.accessOnUserLoaded(this.activity, op);
		}
	}

}
