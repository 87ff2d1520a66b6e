/*
 * Holds the per-client settings that ZooshTransmit reaches through its public core field. These
 * are a client ID, frequency band, operation mode, sample rate, enabled flag and an option map.
 * The constructor throws on an ID the native check rejects, so every existing instance passed that
 * check. After construction only setFrequencyBand validates its input.
 */
package com.zaldania.sdk;

import java.util.HashMap;

import unnamed.ZooshLog;

public class ZooshCore {

    private String clientId;
    private int frequencyBand;
    private boolean enabled;
    private int operationMode;
    /**
     * Keys are boxed Integers, so a value stored with putOption(0, ...) is found by getOption(0);
     * a key never stored yields null.
     */
    private HashMap options = new HashMap();
    private int sampleRate;

    /**
     * A null ID throws IllegalArgumentException before native code runs, and so does any ID the
     * native check rejects. The defaults are band 0, mode 1, rate 44100, enabled, and options 0
     * and 1 set to true.
     */
    public ZooshCore(String str, String str2) {
        ZooshLog.debug("ZooshCore", "ZooshCore constructor");
        if (str == null || !isClientIDValid(str)) {
            ZooshLog.warn("ZooshCore", "client ID is not valid, please update client ID");
            throw new IllegalArgumentException("client ID is not valid");
        }
        this.clientId = str;
        this.frequencyBand = 0;
        this.operationMode = 1;
        this.sampleRate = 44100;
        this.enabled = true;
        putOption(0, Boolean.valueOf(true));
        putOption(1, Boolean.valueOf(true));
    }

    private native boolean isClientIDValid(String str);

    static {
        System.loadLibrary("nativezoosh");
    }

    public static String getVersion() {
        ZooshLog.debug("ZooshCore", "getVersion: " + "1.10" + " B" + "438");
        return "1.10" + " B" + "438";
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setOperationMode(int i) {
        ZooshLog.debug("ZooshCore", "setOperationMode: " + i);
        this.operationMode = i;
    }

    public void putOption(int i, Object obj) {
        this.options.put(Integer.valueOf(i), obj);
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public int getOperationMode() {
        ZooshLog.debug("ZooshCore", "getOperationMode: " + this.operationMode);
        return this.operationMode;
    }

    /**
     * Only 0 and 1 are stored; a value such as 2 is logged, leaves the current band unchanged and
     * returns false.
     */
    public boolean setFrequencyBand(int i) {
        boolean z = true;
        if (i == 1 || i == 0) {
            ZooshLog.debug("ZooshCore", "setFrequencyBand: " + i);
            this.frequencyBand = i;
        } else {
            ZooshLog.warn("ZooshCore", "invalid frequency band value");
            z = false;
        }
        return z;
    }

    public int getFrequencyBand() {
        ZooshLog.debug("ZooshCore", "getFrequencyBand: " + this.frequencyBand);
        return this.frequencyBand;
    }

    public Object getOption(int i) {
        return this.options.get(Integer.valueOf(i));
    }

    public final int getSampleRate() {
        ZooshLog.debug("ZooshCore", "getSampleRate: " + this.sampleRate);
        return this.sampleRate;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
