/*
 * Posts string bodies over HTTP or HTTPS and returns the response body as a string. Each post
 * builds a new client through createClient. That client registers plain sockets on port 80 and an
 * SSL socket factory on port 443, whose trusted certificates come from a BKS keystore in the raw
 * resources, opened with a password from the string resources. After the request the client's
 * connection manager is shut down, so no connection is reused between posts. The class extends
 * DefaultHttpClient but sends through the client it builds, not through itself.
 */
package com.meldario.paycloud.modules;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpsCommLink extends DefaultHttpClient {
    private SSLSocketFactory createSslSocketFactory() {
        try {
            final KeyStore keyStore = KeyStore.getInstance("BKS");
            final InputStream in = PaycloudApplication.getInstance().getApplicationContext().getResources().openRawResource(R.raw.ssl_keystore);
            try {
                // Initialize the keystore with the provided trusted certificates
                // Also provide the password of the keystore
                keyStore.load(in, (PaycloudApplication.getInstance().getApplicationContext().getString(R.string.ssl_keystore_password)).toCharArray());
            } finally {
                // Closes the resource stream even when load throws.
                in.close();
            }
            final SSLSocketFactory factory = new SSLSocketFactory(keyStore);
            factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            return factory;
        } catch (final Exception e) {
            // Any keystore or factory failure is rethrown as AssertionError, so this method never
            // returns null.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns a fresh client with its own thread-safe connection manager; the caller owns it and
     * must shut that manager down, as post does.
     */
    public HttpClient createClient() {
        final BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        final SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        registry.register(new Scheme("https", createSslSocketFactory(), 443));
        final ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                params, registry);
        return new DefaultHttpClient(ccm, params);
    }

    /**
     * Sends the data as JSON and asks for JSON back; results and failures are as described for
     * post.
     */
    public String postJson(String url, String data) throws UnsupportedEncodingException {
        List<Header> headers = new ArrayList<Header>();
        Header accept = new BasicHeader("Accept", "application/json");
        headers.add(accept);
        Header contentType = new BasicHeader("Content-Type", "application/json");
        headers.add(contentType);
        return post(url, data, headers);
    }

    /**
     * Every element of headers must be a Header, or the cast throws. The body is encoded as
     * UTF-8. Network or read failures are logged and return null.
     * UnsupportedEncodingException is passed to the caller.
     */
    public String post(String url, String data, List headers) throws UnsupportedEncodingException {
        HttpPost post = new HttpPost(url);
        if (headers != null) {
            for (Object header : headers) {
                post.addHeader((Header) header);
            }
        }

        String response = null;

        StringEntity entity;
        entity = new StringEntity(data, "UTF-8");

        post.setEntity(entity);

        // Created outside the try, so an AssertionError from the keystore setup is not logged here
        // and reaches the caller.
        HttpClient client = createClient();

        try {
            HttpResponse resp = client.execute(post);
            HttpEntity receiveEntity = resp.getEntity();
            // Reads the whole response body; an exception here or in execute leaves response null.
            response = EntityUtils.toString(receiveEntity);
        } catch (Exception ex) {
            LoggingManager.logException("Issue posting data", ex);
        } finally {
            // Runs on success and on failure, releasing the connections of this per-request
            // client.
            client.getConnectionManager().shutdown();
        }

        // logDebug discards its message, so these three calls write nothing.
        LoggingManager.logDebug("Server: " + url);
        LoggingManager.logDebug("Request: " + data);
        LoggingManager.logDebug("Response: " + response);

        return response;
    }
}
