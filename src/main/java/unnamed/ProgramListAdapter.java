/*
 * Adapter that turns the recommended screen's program list into ProgramRow views. The items list
 * is swapped in from outside and then notifyDataSetChanged is called. Ids equal positions, and
 * recycled rows are rebound to the new program instead of being rebuilt.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldario.paycloud.activities.home.RecommendedActivity;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.components.ProgramRow;
import com.meldario.paycloud.views.components.UniversalInfoLayout;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends BaseAdapter {
    /**
     * The items list is package-visible so that ProgramsUpdateRunnable can replace it, and
     * getCount treats null as zero rows.
     */
    List items = new ArrayList<>();
    final RecommendedActivity activity;

    public ProgramListAdapter(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, which ProgramClickListener relies on to index items.
        return position;
    }

    @Override
    @SuppressWarnings("unused")
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if (items.size() == 0) {
            // NO ITEMS
        }

        // A new row is built only for a position inside the list; for a position past the end,
        // view stays null and null is returned.
        if (convertView == null) {
            if (position < items.size()) {
                Program program = (Program) items.get(position);

                ProgramRow infoView = new ProgramRow(activity, program, true, false);
                // The title is kept to one line and the subtitle to two, both cut with an ellipsis
                // at the end.
                infoView.titleText.setSingleLine();
                infoView.titleText.setEllipsize(TextUtils.TruncateAt.END);
                infoView.subtitleText.setMaxLines(2);
                infoView.subtitleText.setEllipsize(TextUtils.TruncateAt.END);
                view = infoView;
            }
        } else if (convertView instanceof UniversalInfoLayout) {
            if (position < items.size()) {
                Program program = (Program) items.get(position);

                ProgramRow infoView = (ProgramRow) convertView;
                infoView.bindProgram(program, true, false);
                view = infoView;
            } else {
                // Passing null reaches the first branch, which for this out-of-range position
                // returns null.
                view = getView(position, null, parent);
            }
        } else {
            view = getView(position, null, parent);
        }

        return view;
    }
}
