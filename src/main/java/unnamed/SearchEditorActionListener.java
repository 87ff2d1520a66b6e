/*
 * Starts a search when the keyboard's Search or Done action is pressed in the search box.
 * Store-name mode searches by name, any other mode by city or zip. The search-stores click handler
 * is then invoked with a null view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meldario.paycloud.activities.home.SearchProgramsActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchProgramsActivity activity;

    public SearchEditorActionListener(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView searchView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            if (SearchProgramsActivity.accessSearchByStoreMode(activity)) {
                activity.searchByName(searchView.getText().toString());
            } else {
                activity.searchByCityOrZip(searchView.getText().toString());
            }

            activity.onSearchStoresClicked(null);
        }

        // Returning false tells Android that the action was not consumed, so the system's default
        // handling still runs.
        return false;
    }
}
