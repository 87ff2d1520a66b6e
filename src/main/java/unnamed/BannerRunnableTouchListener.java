/*
 * Runs the supplied runnable when a touch on the banner is released; a null runnable is ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.views.cardview.components.ProgramBanner;

public class BannerRunnableTouchListener implements View.OnTouchListener
{
	final ProgramBanner banner;
	final Runnable runnable;

	public BannerRunnableTouchListener(ProgramBanner banner, Runnable runnable)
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
		// Every action is consumed, including the press, so the banner keeps getting the gesture
		// through to its release.
		return true;
	}
}
