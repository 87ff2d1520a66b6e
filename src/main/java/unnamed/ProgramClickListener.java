/*
 * Opens the detail screen for a recommended program when its row is tapped. The screen is started
 * for a result, using request code 3456.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.activities.home.RecommendedActivity;
import com.meldario.paycloud.modules.api.objects.Program;

public class ProgramClickListener implements AdapterView.OnItemClickListener {
    final RecommendedActivity activity;

    ListView listView;

    public ProgramClickListener(RecommendedActivity activity, ListView lv) {
        this.activity = activity;
        listView = lv;
    }

    @Override
    public void onItemClick(AdapterView parentView, View childView, int position, long id) {
        // The row id indexes the adapter's items directly. This works because
        // ProgramListAdapter.getItemId returns the position.
        Program program = (Program) RecommendedActivity.accessAdapter(activity).items.get((int) id);

        if (program != null) {
            Intent viewIntent = new Intent(activity, ViewProgramActivity.class);
            viewIntent.putExtra("program_id", program.program_id);
            // Results come back to the activity's onActivityResult carrying request code 3456.
            activity.startActivityForResult(viewIntent, 3456);
        }
    }
}
