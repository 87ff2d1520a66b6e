/*
 * Receives the result of a locations-by-program request and reports it to the about screen as one
 * finished API call, passing along the operation's timestamp.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.AccountAboutActivity;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProgramListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProgramOperation;

public class AccountAboutLocationsListener implements
		GetLocationsByProgramListener {
	final AccountAboutActivity activity;
	
	public AccountAboutLocationsListener(AccountAboutActivity a) {
		activity = a;
	}

	@Override
	public void onGetLocationsByProgramCompleted(
			GetLocationsByProgramOperation operation) {
		if (operation.hasError()) {
		};
		
		// Called whether or not the operation reports an error.
		activity.onApiCallFinished(operation.getTimestamp());
	}

}
