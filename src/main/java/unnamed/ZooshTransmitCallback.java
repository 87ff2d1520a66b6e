/*
 * Observer of the Zoosh transmit that decides how ZooshActivity ends. onError only records the
 * response code, and onProgress acts on it: it stops the transmitter, clears the static
 * transmitting flag, then either shows an error dialog or finishes the activity. The other
 * callbacks do nothing.
 */
package unnamed;

import com.zaldania.sdk.ZooshTransmitObserver;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.zoosh.ZooshActivity;

public class ZooshTransmitCallback implements ZooshTransmitObserver {
    final ZooshActivity activity;

    public ZooshTransmitCallback(ZooshActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(int responseCode, String message) {
        // Recorded rather than shown here, so the error is handled only once onProgress runs.
        ZooshActivity.setResponseCode(this.activity, Integer.valueOf(responseCode));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress() {
        ZooshActivity.getTransmitter(this.activity).stop(true);
        ZooshActivity.transmitting = false;
        // A code of -6 shows the unable-to-transmit message, and any other recorded code shows the
        // audio-device message.
        if(ZooshActivity.getResponseCode(this.activity) != null) {
            int messageRes;
            if(ZooshActivity.getResponseCode(this.activity).intValue() == -6) {
                messageRes = R.string.unable_to_transmit;
            }
            else {
                messageRes = R.string.unable_to_use_audio_with_current_device;
            }
            // The dialog must be built on the UI thread, and the activity finishes only when its
            // OK button is pressed.
            this.activity.runOnUiThread(new ZooshErrorDialogRunnable(this, messageRes));
        }
        else {
            // No error was recorded: the activity returns RESULT_OK only if the start button did
            // not already mark it completed, and finishes either way.
            if(!ZooshActivity.isCompleted(this.activity)) {
                this.activity.setResult(-1);
            }
            this.activity.self2.finish();
        }
    }

}
