/*
 * Redraws the bar as a full-width track plus a fill sized by percent, both 12 tall; e.g. width 200
 * at 0.25 gives a 50-wide fill.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.components.ProgressBar;

public class ProgressBarLayoutUpdater implements Runnable
{
	final ProgressBar bar;

	public ProgressBarLayoutUpdater(ProgressBar bar)
	{
		this.bar = bar;
	}

	public void run()
	{
		bar.removeAllViews();
		bar.addView(bar.trackImage, bar.measuredWidth, 12);
		bar.addView(bar.fillImage, (int) (bar.measuredWidth * bar.percent), 12);
	}
}
