/*
 * Fetches the account a user holds in one program. The key and program id form the body, and the
 * program id is also the path suffix. handleResponse turns the parsed object into an Account
 * through APIObjectFactory.parseAccount, or sets the error flag when parsing gives null. A
 * listener is notified only if one was supplied, so the key-less constructor runs without any
 * callback.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetAccountByProgramListener;
import com.meldario.paycloud.modules.api.objects.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This calls the GetAccountByProgram method on the paycloud server
 */
public class GetAccountByProgramOperation extends PaycloudApiOperation {

    private GetAccountByProgramListener listener;
    private int programId;
    private Account account;

    /**
     * Builds the operation with a null key and no listener, so notifyListener does nothing for
     * this form.
     */
    public GetAccountByProgramOperation(int programId) {
        super(null);
        this.programId = programId;
    }

    public GetAccountByProgramOperation(String key, int programId, GetAccountByProgramListener l) {
        super(key);
        this.programId = programId;
        this.listener = l;
    }

    @Override
    public String getOperationName() {
        return "GetAccountByProgram";
    }

    @Override
    public String getPathSuffix() {
        return String.valueOf(this.programId);
    }

    @Override
    public void handleResponse(String response) {
        Object o = this.parseResponse(response);

        // A null parse result sets error and leaves account null; otherwise the result is treated
        // as a JSON object.
        if (o == null) {
            this.error = true;
        } else {
            this.account = APIObjectFactory.parseAccount((JSONObject) o);
        }
    }

    @Override
    public void notifyListener() {
        if (listener != null) {
            this.listener.onGetAccountByProgramCompleted(this);
        }
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", this.getKey());
            jsonObject.put("programId", this.programId);
        } catch (JSONException e) {
            LoggingManager.logException("Unable to create get account by program operation", e);
        }

        return jsonObject;
    }

    /**
     * Returns null until handleResponse has parsed a non-null reply.
     */
    public Account getAccount() {
        return account;
    }
}
