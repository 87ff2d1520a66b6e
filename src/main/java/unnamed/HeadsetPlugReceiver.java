package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldania.sdk.route.AudioRouteMonitor;

/**
 * Keeps the monitor's headset flag from HEADSET_PLUG (extra state 1 = plugged in) and tells its
 * listener.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    final AudioRouteMonitor monitor;

    public HeadsetPlugReceiver(AudioRouteMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            AudioRouteMonitor.setHeadsetIn(monitor, intent.getIntExtra("state", 0) == 1);
            AudioRouteMonitor.getListener(monitor).onRouteChanged();
        }
    }
}
