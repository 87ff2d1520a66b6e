package unnamed;

import android.view.ViewGroup;

import com.meldario.paycloud.views.cardview.SubAccountAboutView;
import com.meldario.paycloud.views.cardview.components.AboutFormController;

public class SubAccountAboutRefresh implements Runnable {

	final SubAccountAboutView view;

    public SubAccountAboutRefresh(SubAccountAboutView aboutView) {
    	view = aboutView;
    }

    /**
     * Replaces the contents of the about view with a new about form.
     */
	public void run() {
		// Children are cleared before a new AboutFormController is built from the current
		// getProgramId, so each run shows the latest content.
		view.formTemplate.removeAllViews();
		view.formTemplate.addView(new AboutFormController(view.activity, view.getProgramId()), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
