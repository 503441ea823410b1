/*
 * A stand-in for the game's web server, which cannot be had here: the score upload
 * (score_up.php), the ranking page (rank.php) and the version check (version.aspx). It listens on
 * 127.0.0.1 at ports 8080 and 80; stubs/hosts points the game's host names at this machine.
 *
 *   java stubs/GameServer.java CURRENT_VERSION [DOWNLOAD_ADDRESS]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both listeners share the static maps, so a score sent on one port shows in the other's ranking;
 * the handlers lock on scores whenever they read or write either map, and version replies use
 * current, which main sets from its first argument before any listener starts.
 */
public class GameServer {
	static final Map<String, String> names = new HashMap<>();
	static final Map<String, Long> scores = new HashMap<>();
	static String current;
	static String download = "http://game.example:8080/webgame/";

	public static void main(String[] args) throws IOException {
		current = args[0];
		if (args.length > 1) {
			download = args[1];
		}
		for (int port : new int[] { 8080, 80 }) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/webgame/score_up.php", GameServer::scoreUp);
			server.createContext("/webgame/rank.php", GameServer::rank);
			server.createContext("/version.aspx", GameServer::version);
			server.start();
		}
		System.out.println("game server stand-in on 127.0.0.1:8080 and :80, version " + current);
	}

	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	static void answer(HttpExchange ex, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Keeps the best score sent for each mid, with its name: "1", or "-1" for a bad request. */
	static void scoreUp(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String mid = q.get("mid"), name = q.get("name");
		long score;
		try {
			score = Long.parseLong(q.get("score"));
		} catch (NumberFormatException e) {
			answer(ex, "text/plain", "-1");
			return;
		}
		if (q.get("gid") == null || mid == null || mid.isEmpty() || name == null || name.isEmpty()) {
			answer(ex, "text/plain", "-1");
			return;
		}
		synchronized (scores) {
			Long best = scores.get(mid);
			if (best == null || score >= best) {
				scores.put(mid, score);
				names.put(mid, name);
			}
		}
		answer(ex, "text/plain", "1");
	}

	/** The kept scores, highest first, with the asker's own row marked. */
	static void rank(HttpExchange ex) throws IOException {
		String self = query(ex).get("mid");
		StringBuilder html = new StringBuilder("<html><body><h3>Ranking</h3><table>");
		synchronized (scores) {
			List<String> mids = new ArrayList<>(scores.keySet());
			mids.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)));
			for (int i = 0; i < mids.size(); i++) {
				String mid = mids.get(i);
				boolean own = mid.equals(self);
				html.append(own ? "<tr class=\"self\"><td>" : "<tr><td>").append(i + 1).append("</td><td>")
						.append(escape(names.get(mid))).append("</td><td>").append(scores.get(mid))
						.append(own ? "</td><td>&lt;- you</td></tr>" : "</td></tr>");
			}
		}
		answer(ex, "text/html", html.append("</table></body></html>").toString());
	}

	/** "-1" when ver is not older than the current version, else version$gid$download address. */
	static void version(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String ver = q.getOrDefault("ver", "");
		answer(ex, "text/plain", older(ver, current) ? current + "$" + q.get("gid") + "$" + download : "-1");
	}

	static boolean older(String ver, String than) {
		String[] a = ver.split("\\."), b = than.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	static int parse(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
