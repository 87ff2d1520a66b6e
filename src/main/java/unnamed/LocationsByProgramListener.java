package unnamed;

import com.meldario.paycloud.modules.api.listeners.GetLocationsByProgramListener;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProgramOperation;
import com.meldario.paycloud.views.cardview.components.AboutFormController;

/**
 * Passes locations to the controller only for the program this listener was created with.
 */
public class LocationsByProgramListener implements GetLocationsByProgramListener {

	final AboutFormController controller;
	final int programId;

	/**
	 * Create a listener that accepts the controller for an about form, and
	 * listens for the locations of the program whose ID is given via
	 * programId.
	 * 
	 * @param aboutFormController
	 *            the controller that will hold the locations if a valid
	 *            response is returned.
	 * @param programId
	 *            the program to which this listener will accept result sets,
	 *            (pertaining to locations).
	 */
	public LocationsByProgramListener(AboutFormController aboutFormController,
			int programId) {
		controller = aboutFormController;
		this.programId = programId;
	}

	@Override
	public void onGetLocationsByProgramCompleted(
			GetLocationsByProgramOperation operation) {
		// Null, failed or other-program results are dropped silently, and the controller keeps
		// whatever locations it had.
		if (operation != null && !operation.hasError()
				&& operation.getProgramId() == programId) {

			// The returned list is copied into an array before it is handed over.
			controller.showLocations((Location[]) operation.getLocations().toArray(new Location[] {}));

		}
	}
}
