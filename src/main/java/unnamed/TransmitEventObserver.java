package unnamed;

import android.os.Handler;

import com.zaldania.sdk.ZooshTransmit;
import com.zaldania.sdk.ZooshTransmitObserver;

/**
 * Passes each event to the app's observer on the transmit handler, in the order they come.
 * Without a handler the observer is called directly.
 */
public class TransmitEventObserver implements ZooshTransmitObserver {
    final ZooshTransmit transmit;

    public TransmitEventObserver(ZooshTransmit transmit) {
        this.transmit = transmit;
    }

    private void post(Runnable event) {
        Handler handler = ZooshTransmit.getHandler(transmit);
        if (handler != null) {
            handler.post(event);
        } else {
            event.run();
        }
    }

    @Override
    public void onStart() {
        post(() -> ZooshTransmit.getObserver(transmit).onStart());
    }

    @Override
    public void onError(int code, String reason) {
        post(() -> ZooshTransmit.getObserver(transmit).onError(code, reason));
    }

    @Override
    public void onStop() {
        post(() -> ZooshTransmit.getObserver(transmit).onStop());
    }

    @Override
    public void onComplete() {
        post(() -> ZooshTransmit.getObserver(transmit).onComplete());
    }

    @Override
    public void onProgress() {
        post(() -> ZooshTransmit.getObserver(transmit).onProgress());
    }
}
