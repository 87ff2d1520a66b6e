/*
 * Sends an enroll request for one program. The key and program id go in a plain JSON object, and
 * the program id is also the path suffix. The reply is passed to parseResponse, but nothing from
 * it is stored here. notifyListener hands the operation itself to the listener's
 * onEnrollCompleted.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.EnrollListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launches an enroll operation.
 */
public class EnrollOperation extends PaycloudApiOperation {

    private EnrollListener listener;
    private int programId;

    public EnrollOperation(String zooshKey, int programId, EnrollListener listener) {
        super(zooshKey);
        this.listener = listener;
        this.programId = programId;
    }

    @Override
    public String getOperationName() {
        return "Enroll";
    }

    @Override
    public String getPathSuffix() {
        return String.valueOf(this.programId);
    }

    @Override
    public void handleResponse(String response) {
        // The parsed value is discarded; the operation keeps no result field for it.
        this.parseResponse(response);
    }

    @Override
    public void notifyListener() {
        this.listener.onEnrollCompleted(this);
    }

    @Override
    public Object toJson() {
        // Unlike CheckinOperation, the body is a bare object, not wrapped in an array.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", this.getKey());
            jsonObject.put("programId", this.programId);
        } catch (JSONException e) {
            LoggingManager.logException("Unable to create enroll operation", e);
        }

        return jsonObject;
    }
}
