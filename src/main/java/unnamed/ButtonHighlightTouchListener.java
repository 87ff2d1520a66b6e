/*
 * Gives a touched button pressed feedback and runs the layout's stored action when the touch is
 * released. A press darkens the touched view only when the layout allows darkening. A release or a
 * cancel resets the touched view and both companion views to the normal color.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.components.UniversalInfoLayout;

public class ButtonHighlightTouchListener implements View.OnTouchListener {
	final UniversalInfoLayout layout;
	View firstView;
	View secondView;

	public ButtonHighlightTouchListener(UniversalInfoLayout layout, View firstView, View secondView) {
		this.layout = layout;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (UniversalInfoLayout.readDarkenOnTouch(this.layout)) {
				view.setBackgroundResource(R.color.button_pressed);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundResource(R.color.button_normal);
			this.firstView.setBackgroundResource(R.color.button_normal);
			this.secondView.setBackgroundResource(R.color.button_normal);
			// Returning false on cancel leaves the gesture to other handlers, and the stored
			// action is not run.
			return false;
		case MotionEvent.ACTION_UP:
			view.setBackgroundResource(R.color.button_normal);
			this.firstView.setBackgroundResource(R.color.button_normal);
			this.secondView.setBackgroundResource(R.color.button_normal);
			// The action is optional, so with no runnable set a release only restores the colors.
			if (UniversalInfoLayout.readRunnable(this.layout) != null) {
				UniversalInfoLayout.readRunnable(this.layout).run();
			}
			break;
		}
		return true;
	}
}
