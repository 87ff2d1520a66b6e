package unnamed;

import com.zaldania.sdk.ZooshTransmit;
import com.zaldania.sdk.route.RouteListener;

/**
 * A headset or Bluetooth route coming up during a transmission ends it with an error.
 */
public class TransmitRouteListener implements RouteListener {
    final ZooshTransmit transmit;

    public TransmitRouteListener(ZooshTransmit transmit) {
        this.transmit = transmit;
    }

    @Override
    public void onRouteChanged() {
        if (transmit.isTransmitting() && ZooshTransmit.getAudioRoute(transmit).isRouteActive()) {
            ZooshTransmit.getEventObserver(transmit).onError(PlaybackRunnable.ERROR_ROUTE, "audio route in use");
            transmit.stop(false);
        }
    }
}
