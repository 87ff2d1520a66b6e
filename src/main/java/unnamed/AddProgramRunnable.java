package unnamed;

import android.widget.LinearLayout;

import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.ProgramView;

/**
 * Inserts the program row at index 0, above any existing children, then appends aboutForm at the
 * end.
 */
public class AddProgramRunnable implements Runnable {
	final ProgramView programView;
	final Program program;

    public AddProgramRunnable(ProgramView progView, Program prog) {
    	programView = progView;
    	program = prog;
    }

    /**
     * Adds a row for the program to the list, followed by the about form.
     */
	public void run() {
		// Create a new ProgramRowLayout view and add it to the list.
		ProgramRowLayout newProgramView = new ProgramRowLayout(
				programView,
				programView.activity,
				program,
				null
		);
		newProgramView.setPadding(20, 5, 20, 5);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		programView.formTemplate.addView(newProgramView, 0, params);
		// aboutForm is one view instance; adding it again while it still has a parent throws
		// IllegalStateException.
		programView.formTemplate.addView(programView.aboutForm, params);
	}
}
