/*
 * Completes a suggestions request on the recommended screen. On error the sub-header shows a load
 * failure; otherwise the suggestions and their timestamp go to the activity for display.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.RecommendedActivity;
import com.meldario.paycloud.modules.api.listeners.GetProgramSuggestionsListener;
import com.meldario.paycloud.modules.api.operations.GetProgramSuggestionsOperation;

public class SuggestionsLoadedListener implements GetProgramSuggestionsListener {
    final RecommendedActivity activity;

    public SuggestionsLoadedListener(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetProgramSuggestionsCompleted(GetProgramSuggestionsOperation operation) {
        // Stops the pull spinner and hides the dialog whatever the outcome.
        RecommendedActivity.accessListView(activity).onRefreshComplete();

        activity.dialogManager.hide();

        // Unlike in OffersLoadedListener, the dialog is already hidden here even when loading
        // failed.
        if (operation.hasError()) {
            RecommendedActivity.accessListView(activity).setSubHeaderLabel(activity.getString(R.string.failed_to_load));
        } else {
            activity.showSuggestions(operation.getSuggestions(), operation.getTimestamp());
        }
    }
}
