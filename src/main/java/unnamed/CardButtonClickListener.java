/*
 * Opens the universal card screen when the card button on the offers screen is clicked. It passes
 * the card id from the application's info manager and logs a universal-card analytics event before
 * the new screen starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.UniversalCardActivity;
import com.meldario.paycloud.activities.home.ViewOffersActivity;

public class CardButtonClickListener implements View.OnClickListener {
    final ViewOffersActivity activity;

    public CardButtonClickListener(ViewOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                UniversalCardActivity.class);

        // Extras are looked up by their exact key string, so "CodeParamater" must keep this
        // spelling on both sides.
        intent.putExtra("CodeParamater", "QRCode");

        intent.putExtra("CardNumber",
                PaycloudApplication.getInstance().
                        getInfoManager().getUniversalCardId());

        PaycloudApplication.getInstance().getInfoManager().
                getAnalytics().trackUniversalCard(
                "CARD_MAIN", (String) null);

        activity.startActivity(intent);
        // Android honours a transition override only when it is called right after startActivity,
        // so this call must stay directly after the launch.
        activity.overridePendingTransition(R.anim.silde_in,
                android.R.anim.fade_out);
    }
}
