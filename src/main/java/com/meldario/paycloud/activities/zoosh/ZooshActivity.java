/*
 * Builds a signed zoosh packet and transmits it while showing a progress animation. On creation it
 * reads optional promotion extras and turns them into a marked base64 payload.
 * ZooshUtil.createPacket then signs it with the stored device ID, epoch and counter, and the
 * packet goes to a ZooshTransmit. The stored counter is incremented and saved before transmission
 * starts. The static transmitting flag is shared by every instance: while it is true a new
 * instance finishes at once, and onPause and onDestroy stop the animation and transmitter and read
 * the flag back from the transmitter. Static accessors let code outside the class read and set the
 * private transmit, transmitter, response code and completion fields.
 */
package com.meldario.paycloud.activities.zoosh;

import android.os.Bundle;
import android.view.Window;

import com.zaldania.sdk.ZooshCore;
import com.zaldania.sdk.ZooshTransmit;
import com.zaldania.sdk.ZooshTransmitObserver;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.compatibility.Base64;
import com.meldario.paycloud.modules.compatibility.DeviceUtil;
import com.meldario.paycloud.modules.zoosh.PaycloudZooshPayload;
import com.meldario.paycloud.views.zoosh.TransmitAnimation;

import unnamed.ZooshStartClickListener;
import unnamed.ZooshTransmitCallback;

public class ZooshActivity extends LoggedInActivity {
    /**
     * Set true just before transmission starts, and changed again only when onPause or onDestroy
     * stops an active transmitter; being static, it outlives any one instance.
     */
    public static boolean transmitting = false;

    /**
     * Holds the same ZooshTransmit as transmitter once onCreate has built one, and the lifecycle
     * methods stop it through this field; it stays null when onCreate finished early.
     */
    private ZooshTransmit transmit = null;
    private TransmitAnimation animation;
    private int counter = 0;
    private long startTime = 0;
    private Integer responseCode = null;
    private boolean completed = false;
    public ZooshActivity self2 = this;
    private ZooshTransmit transmitter = null;
    /**
     * Built with this activity at construction and passed to start as the transmission observer.
     */
    private ZooshTransmitObserver observer = new ZooshTransmitCallback(this);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public synchronized void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Another instance is already transmitting, so this one closes without building or sending
        // a packet.
        if (transmitting) {
            finish();
        } else {
            LoggingManager.logError("Device is not transmitting zoosh");
            // Android requires window features to be requested before setContentView, which comes
            // at the end of this branch.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Bundle extras = getIntent().getExtras();

            long promoId = 0;
            int balanceId = 0;
            int transactionType = 0;

            // Bundle getters return 0 for a missing key, so absent extras keep their defaults;
            // each read is guarded separately so one failure does not skip the others.
            if (extras != null) {
                try {
                    promoId = extras.getLong("ZooshPromoId");
                } catch (Exception e) {
                }
                try {
                    balanceId = extras.getInt("ZooshBalanceId");
                } catch (Exception e) {
                }
                try {
                    transactionType = extras.getInt("TransactionType");
                } catch (Exception e) {
                }
            }

            String programID = "00000000-0000-0000-0000-000000000000";
            String productID = null;

            ZooshCore zooshCore = new ZooshCore(programID, productID);
            zooshCore.setEnabled(false);
            zooshCore.setFrequencyBand(0);
            zooshCore.setOperationMode(0);
            transmitter = new ZooshTransmit(zooshCore, getApplicationContext());
            transmit = transmitter;
            String deviceID = DeviceUtil.getDeviceId();
            String apiKey = PaycloudApplication.getInstance().infoManager.getUuid();
            startTime = PaycloudApplication.getInstance().infoManager.zooshProperties.epoch;
            counter = PaycloudApplication.getInstance().infoManager.zooshProperties.counter;
            // parseInt throws NumberFormatException for a non-numeric stored devId, and nothing in
            // onCreate catches it.
            int devId = Integer.parseInt(PaycloudApplication.getInstance().infoManager.zooshProperties.devId);

            //Prepare payload
            byte[] payload = new byte[0];

            //Add the promotion payload when extras were given
            if (extras != null) {
                PaycloudZooshPayload p = new PaycloudZooshPayload(promoId, balanceId, transactionType);
                byte[] unencodedPayload = p.toBytes();

                //Base 64 encode the payload
                String b64Payload = new String(Base64.encode(unencodedPayload, 0));
                // Cuts the string at the first '=' to drop base64 padding; indexOf returns -1 when
                // there is none, and substring then throws.
                b64Payload = b64Payload.substring(0, b64Payload.indexOf("="));
                byte[] rawByteArray = b64Payload.getBytes();

                // The payload is the marker byte followed by the base64 characters; createPacket
                // keeps at most 14 bytes, so only the first 13 characters after the marker are
                // sent.
                payload = new byte[rawByteArray.length + 1];
                payload[0] = (byte) 0x7C; //payload marker

                for (int i = 0; i < rawByteArray.length; i++) {
                    payload[i + 1] = rawByteArray[i];
                }
            }

            //Create the zoosh packet
            byte[] packet = ZooshUtil.createPacket(devId, apiKey, payload, deviceID, counter, startTime);

            this.transmitter.preparePayload(packet);

            //update the counter.  The counter needs to be checked because it has a remote reset
            PaycloudApplication.getInstance().infoManager.zooshProperties.counter++;
            // The increment happens after the packet was built, so this packet carries the old
            // counter and the next one the new value.
            PaycloudApplication.getInstance().infoManager.saveProperties();

            transmitting = true;

            //begin transmitting
            this.transmitter.start(5, observer);

            ZooshStartClickListener l = new ZooshStartClickListener(this);

            //Display a progress animation for the zooshing process
            animation = new TransmitAnimation(this, l);
            setContentView(animation);
        }
    }

    @Override
    public void onDestroy() {
        // Null when onCreate finished early; transmit is null then too, and the empty catch
        // absorbs its NullPointerException.
        if (animation != null) {
            animation.stop();
        }
        try {
            if (transmit.isTransmitting()) {
                transmit.stop(true);
                // The flag is read back from the transmitter rather than forced false, so it stays
                // true if stop(true) leaves it transmitting.
                transmitting = transmit.isTransmitting();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (animation != null) {
            animation.stop();
        }

        try {
            if (transmit.isTransmitting()) {
                transmit.stop(true);
                transmitting = transmit.isTransmitting();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * These static accessors expose the private fields; each setter returns the value it assigns.
     */
    public static ZooshTransmit getTransmit(ZooshActivity zooshActivity) {
        return zooshActivity.transmit;
    }

    public static Integer setResponseCode(ZooshActivity zooshActivity, Integer responseCode) {
        return zooshActivity.responseCode = responseCode;
    }

    public static boolean setCompleted(ZooshActivity zooshActivity, boolean completed) {
        return zooshActivity.completed = completed;
    }

    public static ZooshTransmit getTransmitter(ZooshActivity zooshActivity) {
        return zooshActivity.transmitter;
    }

    public static Integer getResponseCode(ZooshActivity zooshActivity) {
        return zooshActivity.responseCode;
    }

    public static boolean isCompleted(ZooshActivity zooshActivity) {
        return zooshActivity.completed;
    }


}
