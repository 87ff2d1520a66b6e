/*
 * Card for linking a card account to the signed-in user within one program. LinkAccountPanel
 * supplies the input form, and submitLink and refreshAccounts are static entry points into the
 * private submit and fetch steps. validateAndSubmit checks the number, shows a sticky wait dialog
 * and calls linkAccount with the session token, handing the outcome to LinkAccountResultListener.
 * fetchAccounts requests the account list for AccountsFetchListener. numberField and pinField are
 * public and not assigned here; they must be set before a submit.
 */
package com.meldario.paycloud.views.cardview;

import android.widget.EditText;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;
import com.meldario.paycloud.views.components.DialogManager;

import unnamed.AccountsFetchListener;
import unnamed.LinkAccountPanel;
import unnamed.LinkAccountResultListener;

public class LinkAccountView extends ProgramViewTemplate {
	public int programId = 0;
	public EditText numberField;
	public EditText pinField;

	public DialogManager dialogs;

	public static void submitLink(LinkAccountView view) {
		view.validateAndSubmit();
	}

	public static void refreshAccounts(LinkAccountView view) {
		view.fetchAccounts();
	}
	
	public LinkAccountView(LoggedInActivity context, int program_id) {
		super(context, program_id);
		programId = program_id;
		LinkAccountPanel reg = new LinkAccountPanel(this, context, program_id, null);

		reg.setPadding(10, 5, 10, 5);
		this.dialogs = new DialogManager(context);
	
		this.formTemplate.addView(reg, -1, -2);
	}
	
	private void fetchAccounts() {
		String token = PaycloudApplication.getInstance().infoManager.getSessionId();
		PaycloudApplication.getInstance().getApiClient().getAccounts(token, new AccountsFetchListener(this));
	}
	
	private void validateAndSubmit() {
		boolean valid = true;
		
		// A number shorter than 4 characters, such as "123", shows an error and sends nothing; the
		// PIN is not checked, so an empty PIN is sent as-is.
		if (numberField.getText() == null || numberField.getText().length() < 4) {
			valid = false;
			ErrorLookup.showErrorResource(activity, R.string.please_enter_a_valid_card_number);
		} 
		
		if (valid) {			
			String number = numberField.getText().toString();
			String pin = pinField.getText().toString();
			// Nothing in this class closes the sticky dialog.
			dialogs.showStickyWithResources(R.string.please_wait, R.string.linking_account);
			String token = PaycloudApplication.getInstance().infoManager.getSessionId();
			PaycloudApplication.getInstance().getApiClient().linkAccount(token, number, pin, new LinkAccountResultListener(this));
		}
	}
}
