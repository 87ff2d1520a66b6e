package com.zaldania.sdk.report;

import android.content.Context;

import com.zaldania.sdk.ZooshCore;

import unnamed.ZooshLog;

/**
 * Usage reporting of the SDK. It only logs, and only for a core that is enabled.
 */
public class DataReporter {
    private static final DataReporter instance = new DataReporter();

    public static DataReporter getInstance() {
        return instance;
    }

    public void reportCore(ZooshCore core, Context context) {
        if (core.isEnabled()) {
            ZooshLog.debug("DataReporter", "core " + ZooshCore.getVersion() + ", client " + core.getClientId());
        }
    }

    public void reportTransmission(ZooshCore core, Context context, int length) {
        if (core.isEnabled()) {
            ZooshLog.debug("DataReporter", "transmission of " + length + " bytes, client " + core.getClientId());
        }
    }
}
