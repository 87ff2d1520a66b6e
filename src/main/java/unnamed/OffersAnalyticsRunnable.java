/*
 * Logs one analytics event that records which offer ids the offers screen is showing. The ids are
 * joined with commas and tagged with a screen name derived from the activity's class.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;

import java.util.ArrayList;

public class OffersAnalyticsRunnable implements Runnable {
    final ViewOffersActivity activity;
    final ArrayList offerIds;

    public OffersAnalyticsRunnable(ViewOffersActivity activity, ArrayList offerIds) {
        this.activity = activity;
        this.offerIds = offerIds;
    }

    @Override
    public void run() {
        AnalyticsEvent event = new AnalyticsEvent();
        event.eventType = "VIEWING_ALL_OFFERS_IDS";
        // The screen name comes from the runtime class, so a subclass of the activity would be
        // logged under its own name.
        event.currentViewId = AnalyticsCore.screenNameForClass(
                activity.getClass());
        event.eventDetail = PaycloudFormatLibrary.joinList(offerIds, ",");

        PaycloudApplication.getInstance().getInfoManager()
                .analytics.logEvent(event);
    }
}
