/*
 * Touch handler for a progress row that puts the theme background back on the touched view and on
 * both separators when a gesture ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.views.cardview.components.ProgressLayout;
import com.meldario.paycloud.views.theme.Theme;

public class ProgressLayoutTouchListener implements android.view.View.OnTouchListener
{
	final ProgressLayout layout;

	public ProgressLayoutTouchListener(ProgressLayout layout)
	{
		this.layout = layout;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		boolean onTarget;
		switch (event.getAction())
		{
		// Action 1 also refreshes the layout on the UI thread and consumes the event.
		case 1:
			v.setBackgroundColor(Theme.backgroundColor);
			layout.topSeparator.setBackgroundColor(Theme.backgroundColor);
			layout.bottomSeparator.setBackgroundColor(Theme.backgroundColor);
			layout.refreshOnUiThread();
			onTarget = true;
			break;

		// Action 3 restores the colours without a refresh and returns false.
		case 3:
			v.setBackgroundColor(Theme.backgroundColor);
			layout.topSeparator.setBackgroundColor(Theme.backgroundColor);
			layout.bottomSeparator.setBackgroundColor(Theme.backgroundColor);
			onTarget = false;
			break;

		// Other actions, including the press, are consumed with no visual change.
		default:
			onTarget = true;
			break;
		}
		return onTarget;
	}
}
