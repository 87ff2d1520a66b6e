/*
 * Receives shareable-offers results and passes them to the my-offers activity's static
 * handleOffersOperation. Together with MyOffersRefreshListener, it completes the refresh round
 * trip once it is registered.
 */
package unnamed;

import com.meldario.paycloud.activities.social.SocialWalletMyOffersActivity;
import com.meldario.paycloud.modules.api.listeners.GetShareableOffersListener;
import com.meldario.paycloud.modules.api.operations.GetShareableOffersOperation;

public class MyOffersShareableListener implements GetShareableOffersListener {
    final SocialWalletMyOffersActivity activity;

    public MyOffersShareableListener(SocialWalletMyOffersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGetShareableOffersCompleted(GetShareableOffersOperation response) {
        // The operation is passed on whether it succeeded or failed.
        SocialWalletMyOffersActivity.handleOffersOperation(this.activity, response);
    }

}
