/*
 * Schedules the touched info layout's expand update on release. The view this listener is set on
 * must be that layout, and every event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.views.components.UniversalInfoLayout;

public final class LayoutReleaseTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			((UniversalInfoLayout) view).scheduleExpandUpdate();
			break;
		}
		return true;
	}
}
