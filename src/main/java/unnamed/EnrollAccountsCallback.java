/*
 * Handles the account list fetched after an enrollment request. It caches the result, finds the
 * account for the program the user enrolled in, hides the loading dialog, and then either shows an
 * error or opens the new account. All UI goes through the ProgramRowLayout held by the
 * EnrollClickListener, whose dialog and activity this callback shares. On success the host
 * activity reports RESULT_OK and finishes after starting two screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

class EnrollAccountsCallback implements GetAccountsListener {

	final EnrollClickListener enrollClick;
	EnrollAccountsCallback(EnrollClickListener enrollClickListener) {
		this.enrollClick = enrollClickListener;
	}
	
	@Override
	public void onGetAccountsCompleted(GetAccountsOperation op) {
		// The error path is the else branch below; both paths hide the sticky dialog before
		// showing anything else.
		if (!op.hasError()) {
			// Cache the accounts
			PaycloudApplication.getInstance().getApiCache().cacheOperation(op);

			// If this user was just enrolled successfully, then go ahead and bring up the person's newly enrolled account.
			Account account = null;
			// The first account whose program_id matches the row's program wins and later matches
			// are ignored; with no match, account stays null.
			for (Object item : op.getAccounts()) {
				Account candidate = (Account) item;
				if (candidate.program_id == enrollClick.row.programView.getProgramId()) {
					account = candidate;
					break;
				}
			}
			
			this.enrollClick.row.dialogManager.hide();
			
			if (account == null) {
				// Display an error, even though the transaction succeeded.
				ErrorLookup.showErrorResource(this.enrollClick.row.activity, R.string.error_enroll_into_nonexistent_account);
			} else {
				// Show the new account.
				Intent viewAccountIntent = new Intent(this.enrollClick.row.activity, ViewAccountActivity.class);
				viewAccountIntent.putExtra("account", account);
				viewAccountIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				if (account != null) {
					ViewAccountActivity.putOfferIds(viewAccountIntent, account.accountId);
				}
				this.enrollClick.row.activity.startActivity(viewAccountIntent);

		        // Show the social sharing view.
		        Intent socialSharingIntent = new Intent(this.enrollClick.row.activity, SocialSharingActivity.class);
		        socialSharingIntent.putExtra("program", this.enrollClick.row.programView.getProgram());
				socialSharingIntent.putExtra("account", account);
				socialSharingIntent.putExtra("tranType", "enroll");
				this.enrollClick.row.activity.startActivity(socialSharingIntent);
				
				this.enrollClick.row.activity.setResult(Activity.RESULT_OK);
				this.enrollClick.row.activity.finish();
				
			}
		} else {
			this.enrollClick.row.dialogManager.hide();
			ErrorLookup.showError(this.enrollClick.row.activity, op.getErrorMessage());
		}
		
	}

}
