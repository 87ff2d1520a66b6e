/*
 * Handles the result of a snag-offer request. It hides the wait dialog that SnagOfferClickListener
 * showed and reports a failure, or on success asks the API cache for fresh offers and, when
 * needed, fresh accounts.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.api.listeners.SnagOfferListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.api.operations.SnagOfferOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;

class SnagOfferCallback implements SnagOfferListener {

	final SnagOfferClickListener parent;
	
	SnagOfferCallback(SnagOfferClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSnagOfferCompleted(SnagOfferOperation op) {
		
		SocialOffersAdapter.getDialogManager(this.parent.adapter).hide();
		
		// A null operation counts as a failure, the same as one that carries an error.
		if(op == null || op.hasError()) {
			ErrorLookup.showMessage(
					SocialOffersAdapter.getActivity(this.parent.adapter), "Unable to snag offer");
		} else {
			PaycloudApplication app = PaycloudApplication.getInstance();
			app.getApiCache().requestOffers();
			GetAccountsOperation getAccounts = app.getApiCache().createAccountsOperation();
			
			boolean inAccounts = false;
			// With no accounts operation or no account list, inAccounts stays false and an
			// accounts request follows.
			if(getAccounts != null && getAccounts.getAccounts() != null) {
				
				for(Account account : getAccounts.getAccounts()) {
					// Each account's program id is compared with the operation's account id, and
					// the first match stops the scan.
					if(account.program_id == op.getAccountId()) {
						inAccounts = true;
						break;
					}
				}
			}
			
			// the offer's program is not among the cached accounts yet
			if(!inAccounts) {
				PaycloudApplication.getInstance().getApiCache().requestAccounts();
			}
		}		
	}
}
