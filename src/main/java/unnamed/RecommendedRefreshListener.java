/*
 * Pull-to-refresh handler for the recommended list that asks the activity to refresh its
 * suggestions. The spinner stops when SuggestionsLoadedListener or ProgramsUpdateRunnable calls
 * onRefreshComplete.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.activities.home.RecommendedActivity;

public class RecommendedRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final RecommendedActivity activity;

    public RecommendedRefreshListener(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RecommendedActivity.accessRefreshSuggestions(activity);
    }
}
