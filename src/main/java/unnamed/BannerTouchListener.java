/*
 * Fires the given runnable, if any, when a touch on the banner lifts, just as
 * BannerRunnableTouchListener does.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.views.cardview.components.ProgramBanner;

public class BannerTouchListener implements View.OnTouchListener
{
	final ProgramBanner banner;
	final Runnable runnable;

	public BannerTouchListener(ProgramBanner banner, Runnable runnable)
	{
		this.banner = banner;
		this.runnable = runnable;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_UP:
			if (runnable != null)
			{
				runnable.run();
			}
			break;
		}
		// Every event is consumed, so the banner keeps receiving the gesture up to its release.
		return true;
	}
}
