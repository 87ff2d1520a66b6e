package stubtwitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Twitter OAuth 1.0a provider (a sign-in service that cannot be had), served on
 * 127.0.0.1 for local runs and tests; the app's setting T_OAUTH_URL points at its /oauth/.
 * POST /oauth/request_token and POST /oauth/access_token check the consumer key and the HMAC-SHA1
 * signature; GET /oauth/authorize shows an Allow and a Deny button, whose form POST (oauth_token and
 * allow or deny) redirects to the callback given with the request token, with a verifier after
 * Allow and without one after Deny.
 */
public final class TwitterOAuthStandIn {

	private final String consumerKey;
	private final String consumerSecret;
	private final HttpServer server;
	/** token -> {secret, callback, verifier}; a request token is traded once. */
	private final Map<String, String[]> requestTokens = new ConcurrentHashMap<>();
	private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

	public TwitterOAuthStandIn(int port, String consumerKey, String consumerSecret) throws IOException {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/oauth/request_token", this::requestToken);
		server.createContext("/oauth/authorize", this::authorize);
		server.createContext("/oauth/access_token", this::accessToken);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** Whether this token and secret were handed out by access_token. */
	public boolean issued(String token, String secret) {
		return secret != null && secret.equals(accessTokens.get(token));
	}

	private void requestToken(HttpExchange ex) throws IOException {
		Map<String, String> oauth = verified(ex, null);
		if (oauth == null || oauth.get("oauth_callback") == null) {
			reply(ex, 401, "Invalid request");
			return;
		}
		String token = UUID.randomUUID().toString(), secret = UUID.randomUUID().toString();
		requestTokens.put(token, new String[] { secret, oauth.get("oauth_callback"), UUID.randomUUID().toString() });
		reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
	}

	private void authorize(HttpExchange ex) throws IOException {
		Map<String, String> params = form(ex.getRequestURI().getRawQuery());
		try (InputStream in = ex.getRequestBody()) {
			params.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		}
		String token = params.get("oauth_token");
		String[] pending = token == null ? null : requestTokens.get(token);
		if (pending == null) {
			reply(ex, 401, "Unknown request token");
		} else if ("POST".equals(ex.getRequestMethod())) {
			String location = pending[1] + "?oauth_token=" + enc(token)
					+ (params.containsKey("allow") ? "&oauth_verifier=" + enc(pending[2]) : "&denied=" + enc(token));
			ex.getResponseHeaders().set("Location", location);
			reply(ex, 302, "");
		} else {
			// The page asks for no sign-in before Allow, unlike Twitter, which has the user log in
			// first.
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			reply(ex, 200, "<html><body><form method=\"post\" action=\"/oauth/authorize\"><p>Sign in to the app?</p>"
					+ "<input type=\"hidden\" name=\"oauth_token\" value=\"" + token + "\"/>"
					+ "<input type=\"submit\" name=\"allow\" value=\"Allow\"/> <input type=\"submit\" name=\"deny\" value=\"Deny\"/>"
					+ "</form></body></html>");
		}
	}

	private void accessToken(HttpExchange ex) throws IOException {
		Map<String, String> oauth = verified(ex, requestTokens);
		String[] pending = oauth == null ? null : requestTokens.remove(oauth.get("oauth_token"));
		if (pending == null || !pending[2].equals(oauth.get("oauth_verifier"))) {
			reply(ex, 401, "Invalid request token or verifier");
			return;
		}
		String token = UUID.randomUUID().toString(), secret = UUID.randomUUID().toString();
		accessTokens.put(token, secret);
		reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=" + secret);
	}

	/**
	 * The request's OAuth parameters when it is a POST signed by the consumer (and by the request
	 * token held in tokens, when given), else null.
	 */
	private Map<String, String> verified(HttpExchange ex, Map<String, String[]> tokens) throws IOException {
		String header = ex.getRequestHeaders().getFirst("Authorization");
		// Only the consumer key and signature are checked here; oauth_timestamp and oauth_nonce
		// are not, while Twitter rejects stale timestamps.
		if (!"POST".equals(ex.getRequestMethod()) || header == null || !header.startsWith("OAuth "))
			return null;
		Map<String, String> oauth = new TreeMap<>();
		for (String part : header.substring(6).split(",")) {
			String[] kv = part.trim().split("=", 2);
			if (kv.length == 2)
				oauth.put(dec(kv[0]), dec(kv[1].replaceAll("^\"|\"$", "")));
		}
		String tokenSecret = "";
		if (tokens != null) {
			String[] pending = tokens.get(String.valueOf(oauth.get("oauth_token")));
			if (pending == null)
				return null;
			tokenSecret = pending[0];
		}
		String signature = oauth.remove("oauth_signature");
		oauth.remove("realm");
		Map<String, String> params = new TreeMap<>(oauth);
		params.putAll(form(ex.getRequestURI().getRawQuery()));
		try (InputStream in = ex.getRequestBody()) {
			params.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		}
		StringBuilder normalized = new StringBuilder();
		for (Map.Entry<String, String> p : params.entrySet())
			normalized.append(normalized.length() == 0 ? "" : "&").append(enc(p.getKey())).append('=').append(enc(p.getValue()));
		// The base URL is built with http and the Host header, while Twitter's endpoints are
		// served over https.
		String base = "POST&" + enc("http://" + ex.getRequestHeaders().getFirst("Host").toLowerCase() + ex.getRequestURI().getPath())
				+ "&" + enc(normalized.toString());
		return consumerKey.equals(oauth.get("oauth_consumer_key")) && hmac(enc(consumerSecret) + "&" + enc(tokenSecret), base).equals(signature)
				? oauth : null;
	}

	private static String hmac(String key, String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new TreeMap<>();
		if (text != null && !text.isEmpty())
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
			}
		return values;
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		if (!ex.getResponseHeaders().containsKey("Content-Type"))
			ex.getResponseHeaders().set("Content-Type", "application/x-www-form-urlencoded");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
