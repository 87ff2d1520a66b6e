/*
 * Builds the text block of an info row. On first use it creates the relative content area and
 * inserts it into the row layout; on every run it clears that area. It then creates any missing
 * title, subtitle, detail and footer views using the theme's sizes, colors and typefaces, and adds
 * all four with relative positioning. Views that already exist are reused with their text and
 * style, so running it again re-lays them out without resetting them.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.theme.Theme;

public class UniversalInfoRowsBuilder implements Runnable {
	final UniversalInfoLayout layout;

	public UniversalInfoRowsBuilder(UniversalInfoLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (UniversalInfoLayout.readContentLayout(layout) == null) {
			UniversalInfoLayout.assignContentLayout(layout, new RelativeLayout(this.layout.context));

			// Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and weight 1 lets the content take
			// the leftover space along the row. Adding at index 1 requires the row to already hold
			// at least one child.
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
			rowParams.weight = 1.0F;
			this.layout.rowLayout.addView(UniversalInfoLayout.readContentLayout(this.layout), 1, rowParams);
		}

		// Clearing before re-adding is needed because Android throws when a view that already has
		// a parent is added again.
		UniversalInfoLayout.readContentLayout(this.layout).removeAllViews();

		if (this.layout.titleText == null) {
			this.layout.titleText = new TextView(this.layout.context);
			// Each new view takes a fresh id from the layout's counter, because the relative rules
			// below refer to views by id; a view created earlier keeps its id.
			this.layout.titleText.setId(this.layout.nextId++);
			this.layout.titleText.setTextSize(Theme.titleTextSize);
			this.layout.titleText.setTextColor(Theme.getColor(this.layout.activity, 1));
			this.layout.titleText.setTypeface(Theme.titleTypeface);
		}

		if (this.layout.subtitleText == null) {
			this.layout.subtitleText = new TextView(this.layout.context);
			this.layout.subtitleText.setId(this.layout.nextId++);
			this.layout.subtitleText.setTextSize(Theme.subtitleTextSize);
			this.layout.subtitleText.setTextColor(Theme.getColor(this.layout.activity, 7));
			this.layout.subtitleText.setTypeface(Theme.subtitleTypeface);
		}

		if (this.layout.detailText == null) {
			this.layout.detailText = new TextView(this.layout.context);
			this.layout.detailText.setId(this.layout.nextId++);
			this.layout.detailText.setTextSize(Theme.detailTextSize);
			this.layout.detailText.setTextColor(Theme.getColor(this.layout.activity, 0));
			this.layout.detailText.setTypeface(Theme.detailTypeface);
		}

		if (this.layout.footerText == null) {
			this.layout.footerText = new TextView(this.layout.context);
			this.layout.footerText.setId(this.layout.nextId++);
			this.layout.footerText.setTextSize(Theme.footerTextSize);
			this.layout.footerText.setTextColor(Theme.getColor(this.layout.activity, 9));
			this.layout.footerText.setTypeface(Theme.footerTypeface);
		}

		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
		titleParams.setMargins(0, 0, 0, 0);
		// The title is placed relative to the layout's left view by its id, so that view must
		// already exist when this runs.
		titleParams.addRule(RelativeLayout.LEFT_OF, this.layout.leftView.getId());

		RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(-2, -2);
		detailParams.setMargins(1, 1, 1, 1);
		// Detail sits to the right of the title at the top; the subtitle aligns with the title's
		// left edge, and the footer lines up under the subtitle.
		detailParams.addRule(RelativeLayout.RIGHT_OF, this.layout.titleText.getId());
		detailParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(-2, -2);
		subtitleParams.setMargins(0, 0, 0, 0);
		subtitleParams.addRule(RelativeLayout.ALIGN_LEFT, this.layout.titleText.getId());
		subtitleParams.addRule(3, this.layout.titleText.getId());

		RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(-2, -2);
		footerParams.setMargins(0, 0, 0, 0);
		footerParams.addRule(RelativeLayout.ALIGN_LEFT, this.layout.subtitleText.getId());
		footerParams.addRule(RelativeLayout.BELOW, this.layout.subtitleText.getId());

		UniversalInfoLayout.readContentLayout(this.layout).addView(this.layout.titleText, titleParams);
		UniversalInfoLayout.readContentLayout(this.layout).addView(this.layout.detailText, detailParams);
		UniversalInfoLayout.readContentLayout(this.layout).addView(this.layout.subtitleText, subtitleParams);
		UniversalInfoLayout.readContentLayout(this.layout).addView(this.layout.footerText, footerParams);

		UniversalInfoLayout.readContentLayout(this.layout).setPadding(10, 0, 0, 0);
	}
}
