package com.zaldania.sdk.report;

/**
 * While disabled is true, ZooshTransmit refuses every start.
 */
public class ZooshKillSwitch {
    public static volatile boolean disabled = false;

    public static boolean isDisabled() {
        return disabled;
    }
}
