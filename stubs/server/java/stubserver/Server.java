/*
 * Replacement for the app's server (a stand-in in stubs/, the real one can't be had).
 * HTTP front: JSON-RPC 2.0 on POST to any path (dispatch on the body's "method", see Api),
 * the analytics address (SERVER_URL + "analytics") and plain PNG art under /img/.
 * Listens on 127.0.0.1 only; all state is kept in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Server {

	private static final Pattern IMAGE = Pattern.compile("/img/([0-9A-Fa-f]{6})-(\\d{1,4})x(\\d{1,4})\\.png");

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Api api;
	private final List<JSONObject> events = new ArrayList<>();

	/** Starts a server on 127.0.0.1:port (0 picks a free port, see port()) with the given seed file. */
	public static Server start(int port, String seedPath) throws Exception {
		return new Server(port, seedPath);
	}

	private Server(int port, String seedPath) throws Exception {
		JSONObject seed = new JSONObject(Files.readString(Path.of(seedPath), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		api = new Api(seed, url());
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Base address, e.g. "http://127.0.0.1:8089/"; the app's SERVER_URL may be this (plus any path). */
	public String url() {
		return "http://127.0.0.1:" + port() + "/";
	}

	/** Moves the server clock on by whole days (check-in limits and history dates follow it). */
	public void advanceDays(int days) {
		synchronized (api) {
			api.dayOffset += days;
		}
	}

	/** Number of analytics events received so far. */
	public synchronized int analyticsCount() {
		return events.size();
	}

	/** Copies of the analytics events received so far, oldest first. */
	public synchronized List<JSONObject> analyticsEvents() {
		return new ArrayList<>(events);
	}

	/** Snapshot of a user's stored record (profile, password, tokens, device, posts, accounts), or null. */
	public JSONObject user(String email) throws Exception {
		return api.user(email);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Matcher m = IMAGE.matcher(path);
			if ("GET".equals(ex.getRequestMethod()) && m.matches()) {
				reply(ex, 200, "image/png", image(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
				return;
			}
			if (!"POST".equals(ex.getRequestMethod())) {
				reply(ex, 405, "text/plain", new byte[0]);
				return;
			}
			// The app posts its JSON as UTF-8.
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String out = path.endsWith("analytics") ? analytics(body) : api.call(body);
			reply(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0)
			ex.getResponseBody().write(data);
	}

	/** Body {"events":[…],"api_key":…,"app_name":…}; the app counts only the reply "ok" (with quotes) as sent. */
	private synchronized String analytics(String body) {
		try {
			JSONObject req = new JSONObject(body);
			JSONArray list = req.getJSONArray("events");
			for (int i = 0; i < list.length(); i++) {
				JSONObject e = new JSONObject(list.getJSONObject(i).toString());
				e.put("api_key", req.optString("api_key", null));
				e.put("app_name", req.optString("app_name", null));
				events.add(e);
			}
			return "\"ok\"";
		} catch (Exception e) {
			return "\"bad request\"";
		}
	}

	/** A plain one-colour PNG, used for brand art and profile pictures. */
	private static byte[] image(String rgb, int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(new Color(Integer.parseInt(rgb, 16)));
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** Arguments: [port (default 8089)] [seed file (default stubs/server/seed.json)]. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
		Server s = start(port, seed);
		System.out.println("stub server listening on " + s.url());
	}
}
