/*
 * Fetches all accounts of the user. The body holds only the key, and the path suffix is empty.
 * handleResponse expects a JSON array and appends each element parsed by
 * APIObjectFactory.parseAccount to a list that starts empty, skipping elements that fail or parse
 * to null. The listener, if one was supplied, is called with this operation.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.objects.Account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This returns the accounts of the user.
 *
 */
public class GetAccountsOperation extends PaycloudApiOperation {

    private GetAccountsListener listener;
    /**
     * Starts empty, so getAccounts never returns null even when the reply is null.
     */
    private List<Account> accounts = new ArrayList<>();

    /**
     * Builds the operation with a null key and no listener, so notifyListener does nothing.
     */
    public GetAccountsOperation() {
        super(null);
    }

    public GetAccountsOperation(String key, GetAccountsListener l) {
        super(key);
        this.listener = l;
    }

    @Override
    public String getOperationName() {
        return "GetAccounts";
    }

    @Override
    public String getPathSuffix() {
        return "";
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change the operation's
     * list.
     */
    public List<Account> getAccounts() {
        return accounts;
    }

    @Override
    public void handleResponse(String response) {
        JSONArray retVal = (JSONArray) this.parseResponse(response);

        if (retVal != null) {
            // An element that fails getJSONObject is logged and skipped, and the loop goes on with
            // the next index, keeping array order for the rest.
            for (int i=0; i<retVal.length(); i++) {
                try {
                    Account account = APIObjectFactory.parseAccount(retVal.getJSONObject(i));
                    if (account != null) {
                        // The list is only ever appended to, so a second handleResponse call adds
                        // to the accounts already stored.
                        this.accounts.add(account);
                    }
                } catch (JSONException e) {
                    LoggingManager.logException("Error parsing account object!", e);
                }
            }
        }
    }

    @Override
    public void notifyListener() {
        if (this.listener != null) {
            this.listener.onGetAccountsCompleted(this);
        }
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", this.getKey());
        } catch (JSONException e) {
            LoggingManager.logException("Unable to create get accounts operation", e);
        }
        return jsonObject;
    }
}
