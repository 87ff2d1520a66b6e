/*
 * Callbacks that a caller passes to ZooshTransmit.start for the transmission it begins.
 */
package com.zaldania.sdk;

public interface ZooshTransmitObserver {

    public void onStart();
    public void onError(int code, String reason);
    public void onStop();
    public void onComplete();
    public void onProgress();
}
