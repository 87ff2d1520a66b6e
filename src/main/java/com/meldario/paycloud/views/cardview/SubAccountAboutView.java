/*
 * Account card that shows the program's about form. showProgram and showAccount pass data on to
 * the form only when a nonzero program id is set. showAccount posts SubAccountAboutRefresh to the
 * UI thread in that case, and updates the banner in every case.
 */
package com.meldario.paycloud.views.cardview;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.AboutFormController;
import com.meldario.paycloud.views.cardview.components.AccountViewTemplate;

import unnamed.SubAccountAboutRefresh;

public class SubAccountAboutView extends AccountViewTemplate {
		AboutFormController aboutForm; 
	
	public SubAccountAboutView(LoggedInActivity context, int programId) {
		super(context);
		setProgramId(programId);

		aboutForm = new AboutFormController(context, this.getProgramId());
		this.formTemplate.addView(aboutForm, -1, -2);
	}

	public void refresh() {
		activity.runOnUiThread(new SubAccountAboutRefresh(this));
	}
	@Override
	public void showProgram(Program program) {
		setProgram(program);
		// With a program id of 0, no about content is shown, but the program style is still
		// applied.
		if (this.getProgramId() != 0) {
			aboutForm.showProgram(program);
		}

		super.applyProgramStyle(program);
	}

	@Override
	public void showAccount(Account account) {
		setAccount(account);
		if (this.getProgramId() != 0) {
			refresh();
		}
		updateBanner(account);
	}

	@Override
	public void showAccountDetails(AccountDetails details) {
		// Details are only stored; nothing on screen changes.
		setAccountDetails(details);
	}
}
