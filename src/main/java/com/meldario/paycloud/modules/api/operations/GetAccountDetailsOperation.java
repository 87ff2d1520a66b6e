/*
 * Fetches the details of one account. The key and account id form the body, and the account id is
 * also the path suffix. handleResponse casts the parsed reply to a JSONObject and, when it is not
 * null, builds AccountDetails through APIObjectFactory.parseAccountDetails. A listener is called
 * only if one was passed to the constructor.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetAccountDetailsListener;
import com.meldario.paycloud.modules.api.objects.AccountDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This returns the details of a specific account.
 */
public class GetAccountDetailsOperation extends PaycloudApiOperation {

    private GetAccountDetailsListener listener;
    private int accountId;
    private AccountDetails details;

    /**
     * Leaves both the key and the listener null, so completion triggers no callback.
     */
    public GetAccountDetailsOperation(int accountId) {
        super(null);
        this.accountId = accountId;
    }

    public GetAccountDetailsOperation(String key, int accountId, GetAccountDetailsListener l) {
        super(key);
        this.accountId = accountId;
        this.listener = l;
    }

    @Override
    public String getOperationName() {
        return "GetAccountDetails";
    }

    @Override
    public String getPathSuffix() {
        return String.valueOf(this.accountId);
    }

    @Override
    public void handleResponse(String response) {
        JSONObject o = (JSONObject) this.parseResponse(response);

        // A null parse result leaves details null and sets no error flag here.
        if (o != null) {
            this.details = APIObjectFactory.parseAccountDetails(o);
        }
    }

    @Override
    public void notifyListener() {
        if (this.listener != null) {
            this.listener.onGetAccountDetailsCompleted(this);
        }
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", this.getKey());
            jsonObject.put("accountId", this.accountId);
        } catch (JSONException e) {
            LoggingManager.logException("Unable to create get account details operation", e);
        }
        return jsonObject;
    }

    /**
     * Lets a listener tell which account a finished operation belongs to.
     */
    public int getAccountId() {
        return accountId;
    }

    /**
     * Returns null until a non-null reply has been parsed.
     */
    public AccountDetails getDetails() {
        return details;
    }
}
