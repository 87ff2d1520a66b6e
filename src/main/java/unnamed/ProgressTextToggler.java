/*
 * Toggles a progress layout's title and description between a clipped form and a fully expanded
 * one, and flips the layout's expanded flag on each run.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.components.ProgressLayout;

public class ProgressTextToggler implements Runnable
{
	final ProgressLayout layout;

	public ProgressTextToggler(ProgressLayout layout)
	{
		this.layout = layout;
	}

	public void run()
	{
		// Collapsed shows at most 2 title lines and 3 description lines with an end ellipsis;
		// expanded allows 100 lines with no ellipsis.
		if (ProgressLayout.isExpanded(layout))
		{
			layout.titleView.setMaxLines(2);
			layout.titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
			layout.descriptionView.setMaxLines(3);
			layout.descriptionView.setEllipsize(android.text.TextUtils.TruncateAt.END);
			ProgressLayout.setExpanded(layout, false);
		} else
		{
			layout.titleView.setMaxLines(100);
			layout.titleView.setEllipsize(null);
			layout.descriptionView.setMaxLines(100);
			layout.descriptionView.setEllipsize(null);
			ProgressLayout.setExpanded(layout, true);
		}
	}
}
