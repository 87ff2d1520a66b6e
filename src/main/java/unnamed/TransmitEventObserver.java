/*
 * Implements the SDK observer interface as a relay: every callback becomes a Runnable posted
 * through the handler ZooshTransmit returns for the held transmit, so the call reaches the app on
 * that handler's thread.
 */
package unnamed;

import com.zaldania.sdk.ZooshTransmit;
import com.zaldania.sdk.ZooshTransmitObserver;

/**
 * Passes each event to the app's observer on the transmit handler, in the order they come.
 */
public class TransmitEventObserver implements ZooshTransmitObserver {
    final ZooshTransmit transmit;

    public TransmitEventObserver(ZooshTransmit transmit) {
        this.transmit = transmit;
    }

    private void post(Runnable event) {
        ZooshTransmit.getHandler(transmit).post(event);
    }

    @Override
    public void onStart() {
        // getObserver is called inside the lambda, so the event goes to whichever observer the
        // transmit holds when it runs, not when it was posted.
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
