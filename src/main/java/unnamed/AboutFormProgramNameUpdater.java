package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.AboutForm;

public class AboutFormProgramNameUpdater implements Runnable {

	final AboutForm form;
	final Program program;

	/**
	 * Create a runnable that can use the given form and program to update the
	 * text of the form's header component.
	 * 
	 * @param rv
	 * @param program
	 */
	public AboutFormProgramNameUpdater(AboutForm rv, Program program) {
		this.form = rv;
		this.program = program;
	}

	@Override
	public void run() {
		// headerInfoLayout must already be created by AboutFormPopulator. The first text repeats
		// the string it used.
		form.headerInfoLayout.setTexts(form.getContext().getString(R.string.about_us), program.brandName, "",
				"");
	}
}
