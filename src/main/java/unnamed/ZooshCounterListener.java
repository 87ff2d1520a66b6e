/*
 * Records in PaycloudInfoManager that a counter update was accepted: on a successful response it
 * sets the stored Zoosh counter to 1 and saves the properties.
 */
package unnamed;

import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.api.listeners.SetZooshCounterListener;
import com.meldario.paycloud.modules.api.operations.SetZooshCounterOperation;

public class ZooshCounterListener implements SetZooshCounterListener {
    final PaycloudInfoManager manager;

    public ZooshCounterListener(PaycloudInfoManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onSetZooshCounterCompleted(SetZooshCounterOperation response) {
        // On error nothing changes and nothing is saved, so the stored counter keeps its previous
        // value.
        if(!response.hasError()) {
            this.manager.zooshProperties.counter = 1;
            this.manager.saveProperties();
        }
    }

}
