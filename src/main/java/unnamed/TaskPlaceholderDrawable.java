package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

/**
 * Transparent placeholder drawable that keeps a weak reference to the task
 * loading the image, so that task can be found again through the view.
 */
public class TaskPlaceholderDrawable extends ColorDrawable {

	private final WeakReference taskRef;

	public TaskPlaceholderDrawable(ImageLoadTask task) {
		// Transparent, so nothing shows in the view while the image loads.
		super(Color.TRANSPARENT);
		
		// A weak reference, so getTask returns null once the task has been collected.
		this.taskRef = new WeakReference(task);
	}

	public ImageLoadTask getTask() {
		return (ImageLoadTask) this.taskRef.get();
	}
}
