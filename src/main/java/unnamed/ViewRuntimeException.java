/*
 * An unchecked Android runtime exception that carries only a detail message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

@SuppressWarnings("serial")
final class ViewRuntimeException extends AndroidRuntimeException {
	public ViewRuntimeException(String detail) {
		super(detail);
	}
}
