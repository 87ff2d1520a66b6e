/*
 * Redirect handler that also follows 301 and 302 responses that the default handler declines.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public final class MovedRedirectHandler extends DefaultRedirectHandler {
    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext ctx) {
        boolean res = super.isRedirectRequested(response, ctx);
        // Only a negative answer is overridden, so the default's decision stands for every other
        // status code.
        if (!res) {
            int status = response.getStatusLine().getStatusCode();
            if (status == 302 || status == 301) return true;
        }
        return res;
    }
}
