/*
 * Handles the result of an update-device call: an error response signs the user out of the
 * application, and a successful one does nothing.
 */
package unnamed;

import android.app.Activity;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.modules.api.listeners.UpdateDeviceListener;
import com.meldario.paycloud.modules.api.operations.UpdateDeviceOperation;

public class DeviceUpdateListener implements UpdateDeviceListener {
    final PaycloudInfoManager manager;

    public DeviceUpdateListener(PaycloudInfoManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onUpdateDeviceCompleted(UpdateDeviceOperation response) {
        // The response is dereferenced without a null check, so a null response throws here.
        if(response.hasError()) {
            // signOut is called with a null activity rather than any screen reference.
            Activity act = null;
            PaycloudApplication.getInstance().signOut(act);
        }
    }

}
