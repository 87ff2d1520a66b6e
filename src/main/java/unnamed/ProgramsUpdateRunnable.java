/*
 * Applies a loaded program list on the recommended screen. It replaces the adapter's items, sets
 * the last-updated label, ends the pull refresh and redraws the list. It then shows a
 * no-nearby-programs dialog if the list is empty, or hides the dialog otherwise.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.RecommendedActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramsUpdateRunnable implements Runnable {
    final RecommendedActivity activity;
    final List programs;
    final Date date;

    public ProgramsUpdateRunnable(RecommendedActivity activity, List programs, Date date) {
        this.activity = activity;
        this.programs = programs;
        this.date = date;
    }

    @Override
    public void run() {
        // A null list becomes an empty one, so neither the size check below nor the adapter ever
        // sees null.
        if (programs == null) {
            RecommendedActivity.accessAdapter(activity).items = new ArrayList<>();
        } else {
            RecommendedActivity.accessAdapter(activity).items = programs;
        }

        RecommendedActivity.accessListView(activity).setSubHeaderLabel(PaycloudFormatLibrary.formatLastUpdated(date));
        RecommendedActivity.accessListView(activity).onRefreshComplete();
        // This must follow the items swap so that the list redraws from the new data.
        RecommendedActivity.accessAdapter(activity).notifyDataSetChanged();

        if (RecommendedActivity.accessAdapter(activity).items.size() == 0) {
            activity.dialogManager.showWithResources(R.string.no_nearby_locations, R.string.extended_no_programs);
        } else {
            activity.dialogManager.hide();
        }
    }
}
