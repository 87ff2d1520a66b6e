/*
 * Receives social-sources results and hands them to the friends-offers activity through its static
 * handleSourcesOperation method. Paired with FriendsOffersRefreshListener, a pull on the list can
 * lead here once the fetched sources reach a registered listener.
 */
package unnamed;

import com.meldario.paycloud.activities.social.SocialWalletFriendsOffersActivity;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;

public class FriendsOffersSourcesListener implements GetSocialSourcesListener {
    final SocialWalletFriendsOffersActivity activity;

    public FriendsOffersSourcesListener(SocialWalletFriendsOffersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGetSocialSourcesCompleted(GetSocialSourcesOperation response) {
        // The response is forwarded unchanged, errors included, so the activity method must handle
        // both outcomes.
        SocialWalletFriendsOffersActivity.handleSourcesOperation(this.activity, response);
    }

}
