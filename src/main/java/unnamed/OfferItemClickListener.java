/*
 * Opens the detail screen for one offer when a row of the offers list is tapped. The list shows
 * one row ahead of the balances, so each tapped position is shifted down by one before it indexes
 * the adapter's balances.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;

public class OfferItemClickListener implements AdapterView.OnItemClickListener {
    final ViewOffersActivity activity;

    public OfferItemClickListener(ViewOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            // header row, no offer
        } else {
            // Example: tapping position 3 reads the balance at index 2.
            int adjPosition = position - 1;

            // These checks skip taps on rows beyond the balance list, as well as taps while the
            // adapter or its balances are not yet set.
            if (ViewOffersActivity.accessAdapter(activity) != null && ViewOffersActivity.accessAdapter(activity).getBalances() != null && adjPosition < ViewOffersActivity.accessAdapter(activity).getBalances().size()) {
                PaycloudBalance item = (PaycloudBalance) ViewOffersActivity.accessAdapter(activity).getBalances().get(adjPosition);
                // HANDLE OFFER CLICK
                if (item != null) {
                    // The balance itself travels as the "offer" extra, so its type must be
                    // storable in an Intent. It goes along with the program id and a fixed
                    // destination override string.
                    Intent programViewIntent = new Intent(activity, AccountOffersActivity.class);
                    programViewIntent.putExtra("program_id", item.program_id);
                    programViewIntent.putExtra("offer", item);
                    programViewIntent.putExtra("destination_view_id_override", "SINGLE_OFFER");
                    activity.startActivity(programViewIntent);
                }
            }
        }
    }
}
