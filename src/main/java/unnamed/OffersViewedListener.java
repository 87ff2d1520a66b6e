/*
 * Reacts to the outcome of marking offers as viewed: a failure is logged, and a success makes the
 * application's API cache request accounts again, presumably to pick up the change.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.SetOffersViewedListener;
import com.meldario.paycloud.modules.api.operations.SetOffersViewedOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public final class OffersViewedListener implements SetOffersViewedListener {

    public OffersViewedListener() {
        super();
    }

    @Override
    public void onSetOffersViewedCompleted(SetOffersViewedOperation response) {
        // A null response is ignored silently: nothing is logged and nothing is refreshed.
        if(response != null) {
            if(response.hasError()) {
                String msg = response.getErrorMessage();
                // The raw server message goes through ErrorLookup first, so the log line carries
                // its looked-up text after the "Reason:" prefix.
                msg = ErrorLookup.lookupMessage(msg);
                msg = "Unable to mark offers as viewed. Reason: " + msg;
                LoggingManager.logError(msg);
            }
            else {
                PaycloudApplication.getInstance().getApiCache().requestAccounts();
            }
        }
    }

}
