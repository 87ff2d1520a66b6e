/*
 * Persists a Zoosh epoch once the server accepts it. The epoch value is captured when the listener
 * is created, and a successful response copies it into the manager's properties and saves them.
 */
package unnamed;

import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.api.listeners.SetZooshEpochListener;
import com.meldario.paycloud.modules.api.operations.SetZooshEpochOperation;

public class ZooshEpochListener implements SetZooshEpochListener {
    final PaycloudInfoManager manager;
    /**
     * Holds the value that was sent, so the stored epoch only ever changes to a value the server
     * accepted.
     */
    final long epoch;

    public ZooshEpochListener(PaycloudInfoManager manager, long epoch) {
        super();
        this.manager = manager;
        this.epoch = epoch;
    }

    @Override
    public void onSetZooshEpochCompleted(SetZooshEpochOperation response) {
        // A failed response leaves both the stored epoch and the saved properties untouched.
        if(!response.hasError()) {
            this.manager.zooshProperties.epoch = this.epoch;
            this.manager.saveProperties();
        }
    }

}
