/*
 * Fetches the transaction history of one account. The key and account id form the body, and the
 * account id starts the path suffix. handleResponse expects a JSON array and parses each element
 * with APIObjectFactory.parseTransaction. Every non-null result is appended, in array order, to a
 * list that starts empty. A listener is called only if one was passed to the constructor, and it
 * reads the list through getTransactions.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetAccountHistoryListener;
import com.meldario.paycloud.modules.api.objects.Transaction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This returns the transactions of a given account.
 *
 */
public class GetAccountHistoryOperation extends PaycloudApiOperation {

    private int accountId;
    private String minDate;
    private GetAccountHistoryListener listener;
    /**
     * Starts empty rather than null, so getTransactions gives an empty list when the reply is null
     * or has no elements.
     */
    private List<Transaction> transactions = new ArrayList<>();

    /**
     * Key and listener stay null, so completion triggers no callback.
     */
    public GetAccountHistoryOperation(int accountId) {
        super(null);
        this.accountId = accountId;
    }

    public GetAccountHistoryOperation(String key, int accountId, GetAccountHistoryListener l) {
        super(key);
        this.accountId = accountId;
        this.listener = l;
    }

    @Override
    public String getOperationName() {
        return "GetAccountHistory";
    }

    @Override
    public String getPathSuffix() {
        String result = String.valueOf(this.accountId);
        if (this.minDate != null) {
            result += this.minDate;
        }
        return result;
    }

    @Override
    public void handleResponse(String response) {
        JSONArray retVal = (JSONArray) this.parseResponse(response);

        if (retVal != null) {
            // Elements are handled independently. For a three-element array whose second element
            // is not an object, that element is logged and skipped, and the list ends up with the
            // first and third transactions.
            for (int i=0; i<retVal.length(); i++) {
                try {
                    Transaction transaction = APIObjectFactory.parseTransaction(retVal.getJSONObject(i));
                    // A null from parseTransaction is dropped silently, without logging.
                    if (transaction != null) {
                        // The list is appended to, never cleared, so each call to handleResponse
                        // adds to whatever earlier calls stored.
                        this.transactions.add(transaction);
                    }
                } catch (JSONException e) {
                    LoggingManager.logException("Error parsing transaction object!", e);
                }
            }
        }
    }

    @Override
    public void notifyListener() {
        if (this.listener != null) {
            this.listener.onGetAccountHistoryCompleted(this);
        }
    }

    @Override
    public Object toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", this.getKey());
            jsonObject.put("accountId", this.accountId);
            if (this.minDate != null) {
                jsonObject.put("minDate", this.minDate);
            }
        } catch (JSONException e) {
            LoggingManager.logException("Unable to create get accounts operation", e);
        }
        return jsonObject;
    }

    public int getAccountId() {
        return accountId;
    }

    /**
     * Returns the operation's own list, not a copy, so changes made by the caller affect what
     * later readers see.
     */
    public List<Transaction> getTransactions() {
        return transactions;
    }
}
