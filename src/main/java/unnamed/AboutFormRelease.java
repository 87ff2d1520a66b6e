package unnamed;

import com.meldario.paycloud.views.cardview.components.AboutFormController;

/**
 * Removes an about form's cache listeners once the form has left its window for good.
 */
public class AboutFormRelease implements Runnable {

	final AboutFormController controller;

	public AboutFormRelease(AboutFormController controller) {
		this.controller = controller;
	}

	public void run() {
		// A form that was added to a window again keeps listening.
		if (controller.getWindowToken() == null) {
			controller.releaseListeners();
		}
	}
}
