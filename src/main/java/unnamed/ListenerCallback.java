package unnamed;

import java.io.Serializable;

/**
 * Interface used for Serializable implementations to run listener updates.
 */
public interface ListenerCallback extends Serializable {

    /**
     * Used for a {@link android.os.Handler} to run listener updates.
     */
    public void dispatch();
}
