/*
 * Posted work that sets one view to GONE, which both hides the view and frees the layout space it
 * took.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.home.SearchProgramsActivity;

public class HideViewRunnable implements Runnable {
    final SearchProgramsActivity activity;
    final View view;

    public HideViewRunnable(SearchProgramsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
