/*
 * Runnable that passes a captured list of offers to the offer manager for activation. It holds the
 * list reference itself, so any later changes to that list are seen when it runs.
 */
package unnamed;

import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.modules.PaycloudOfferManager;

import java.util.ArrayList;

public class OfferSaveRunnable implements Runnable {
    final ViewOffersActivity activity;
    final ArrayList offers;

    public OfferSaveRunnable(ViewOffersActivity activity, ArrayList offers) {
        this.activity = activity;
        this.offers = offers;
    }

    @Override
    public void run() {
        PaycloudOfferManager.activateOffersList(offers);
    }
}
