package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.PaycloudApiClient;
import com.meldario.paycloud.modules.api.operations.PaycloudApiOperation;

import java.util.Date;

import org.json.JSONObject;

/**
 * {@link Runnable} that sends {@link #operation} as a JSON-RPC request through {@link #client}
 * and hands the response back to the operation.
 */
public class ApiRequestTask implements Runnable {

    final PaycloudApiClient client;
    private PaycloudApiOperation operation;

    /**
     *
     * @param client     The {@link PaycloudApiClient} to communicate with.
     * @param operation  The {@link PaycloudApiOperation} to make the API call for.
     */
    public ApiRequestTask(PaycloudApiClient client, PaycloudApiOperation operation) {
        this.client = client;
        this.operation = operation;
    }

    /**
     * Performs the request and notifies the operation's listener, whether it succeeded or not.
     */
    @Override
    public void run() {

        try {
            Object data = operation.toJson();
            // Builds a JSON-RPC 2.0 envelope with the operation name as method and a fixed id of
            // "1".
            JSONObject params = new JSONObject();
            params.put("jsonrpc", "2.0");
            params.put("method", operation.getOperationName());
            params.put("params", data);
            params.put("id", "1");
            String postBody = params.toString();

            // The URL is looked up by operation name.
            String serviceURL = PaycloudApplication.getInstance().getEnvironment().getConfigString(operation.getOperationName());
            String response = PaycloudApiClient.getCommLink(client).postJson(serviceURL, postBody);

            // The cache key is set before parsing; the timestamp only after parsing succeeds.
            operation.setCacheKey(response);
            operation.handleResponse(response);
            operation.setTimestamp(new Date());

        } catch (Exception e) {
            // Any exception, network or parsing, ends here with this single code.
            operation.setErrorMessage("NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY");
            LoggingManager.logException("Error communicating with server: ", e);
        }

        // Reached on both paths, so the listener also hears of failures.
        operation.notifyListener();
    }
}
