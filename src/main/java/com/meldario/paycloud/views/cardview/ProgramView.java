/*
 * Card for a program without an account, showing an AboutFormController for that program. It keeps
 * its own program and id in program2 and programId2 and overrides the getters and setters, so
 * those fields answer getProgram and getProgramId. The account methods do nothing, and
 * getAccountId always returns 0.
 */
package com.meldario.paycloud.views.cardview;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.AboutFormController;
import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;
import com.meldario.paycloud.views.components.interfaces.StandardCardview;

import unnamed.AddProgramRunnable;

public class ProgramView extends ProgramViewTemplate implements StandardCardview {
	public AboutFormController aboutForm;
	
	Program program2;
	int programId2;

	public ProgramView(LoggedInActivity context, int programId) {
        super(context, programId);

        // programId2 is set before updateViews runs and before the AboutFormController reads
        // getProgramId.
        setProgramId(programId);
        updateViews();

		aboutForm = new AboutFormController(this.activity, this.getProgramId());
		this.formTemplate.addView(aboutForm);
	}
	
	@Override
	public void setAccountId(int accountId) {
	}

	@Override
	public int getAccountId() {
		return 0;
	}

	@Override
	public void showProgram(Program program) {
		// A null program is ignored. Otherwise the template's showProgram runs first, then the
		// local fields are updated, the views refresh, and AddProgramRunnable is posted to the UI
		// thread.
		if (program != null) {
			super.showProgram(program);
			this.programId2 = program.program_id;
			this.program2 = program;
			this.refreshViews();
			this.activity.runOnUiThread(new AddProgramRunnable(this, program));
		}
	}

	@Override
	public Program getProgram() {
		return program2;
	}

	@Override
	public void setProgramId(int programId) {
		this.programId2 = programId;

	}

	@Override
	public int getProgramId() {
		return programId2;
	}
	
	@Override
	public void showAccount(Account account) {
		//Does nothing because it is a program view
	}

	@Override
	public void showAccountDetails(AccountDetails details) {
		//Does nothing because it is a program view
	}

	@Override
	public void applyBackground(Program program) {
		super.applyBackground(program);
	}
}
