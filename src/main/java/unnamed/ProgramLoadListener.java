package unnamed;

import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.views.cardview.components.AboutFormController;

public class ProgramLoadListener implements GetProgramListener {

	final AboutFormController controller;
	final int programId;

	/**
	 * Create a new program load listener that accepts an
	 * {@link AboutFormController} and looks for responses only having the
	 * program id in question.
	 * 
	 * @param aboutFormController
	 * @param programId
	 */
	public ProgramLoadListener(AboutFormController aboutFormController,
			int programId) {
		controller = aboutFormController;
		this.programId = programId;
	}

	@Override
	public void onGetProgramCompleted(GetProgramOperation operation) {
		// Null, failed or other-program results are ignored, the same filter as the locations
		// listener.
		if (operation != null && !operation.hasError()
				&& operation.getProgramId() == programId) {
			// Update the views of the controller to match this operation's data.
			Program program = operation.getProgram();
			// A successful result without a program is also ignored, so the controller's program
			// is never set to null.
			if (program != null) {
				controller.showProgram(program);
			}
		}
	}

}
