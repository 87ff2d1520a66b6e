/*
 * Rebuilds an AboutForm's children from scratch: a header info layout titled with the about-us
 * string and a detail info layout titled with the locations string, each showing the loading
 * string as its second text, followed by a locations component with 10 pixel padding. The new
 * views are stored in the form's fields, so AboutFormProgramNameUpdater, which rewrites the header
 * texts with the program's brand name, must run after this one.
 */
package unnamed;

import android.view.ViewGroup.LayoutParams;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.components.AboutForm;
import com.meldario.paycloud.views.components.LocationsComponent;
import com.meldario.paycloud.views.components.UniversalInfoLayout;

public class AboutFormPopulator implements Runnable {

	final AboutForm form;

	public AboutFormPopulator(AboutForm rv) {
		this.form = rv;
	}

	@Override
	public void run() {
		// Clearing first lets run be repeated without stacking a second set of children.
		form.removeAllViews();

		form.headerInfoLayout = new UniversalInfoLayout(form.activity);
		form.headerInfoLayout.setLeftPlacement(0, 0, 0, 0, 0, 0);
		form.headerInfoLayout.setRightPlacement(0, 0, 0, 0, 0, 0);
		form.headerInfoLayout.setTexts(form.getContext().getString(
				R.string.about_us), form.getContext().getString(R.string.loading), "",
				"");
		form.headerInfoLayout.scheduleTextUpdate();

		form.detailInfoLayout = new UniversalInfoLayout(form.activity, 0, 0);
		form.detailInfoLayout.setTexts(form.getContext().getString(
				R.string.locations), form.getContext().getString(R.string.loading),
				"", "");
		form.detailInfoLayout.scheduleTextUpdate();

		form.locationsView = new LocationsComponent(form.activity);
		form.locationsView.setPadding(10, 10, 10, 10);

		// The add order fixes the child order as header, detail, then locations, each filling the
		// width and sized to its content.
		form.addView(form.headerInfoLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		form.addView(form.detailInfoLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		form.addView(form.locationsView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

	}
}
