/*
 * Stand-in for the offer-list servers that NewGameActivity and NewGameEndActivity call (a game's
 * server that can't be had here). Written from the two activities' requests only. It listens on
 * 127.0.0.1 and answers:
 *   GET /Server/ZenmerexGames.php and /Server/SampleGames.php
 *     Type=GetList  -> icon@title@result@point@package@keyword entries joined by '#', from the
 *                      data file; result END once the ID was rewarded for that package, else NONE
 *     Type=SetPoint -> 1 when Key is md5(ID + the activity's salt) and the package is listed and
 *                      not yet rewarded for that ID (it is then recorded), else 0
 *   GET /Server/image/<icon>.png -> the icon file from the image folder beside the data file
 * Run: java -cp target/classes offerserver.OfferServer [port] [data file]
 */
package offerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OfferServer {
	static final Map<String, String> SALTS = Map.of(
			"/Server/ZenmerexGames.php", "KEY_SALT_PLACEHOLDER",
			"/Server/SampleGames.php", "SALT_PLACEHOLDER");

	final Path data;
	final Set<String> rewarded = new HashSet<>();	// ID + " " + package
	HttpServer server;

	public OfferServer(Path data) {
		this.data = data;
	}

	/** Starts on 127.0.0.1 at port (0 = any free one) and returns the base address. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Server/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		if (path.startsWith("/Server/image/")) {
			Path icon = data.resolveSibling("image").resolve(path.substring("/Server/image/".length()));
			if (Files.isRegularFile(icon)) {
				body = Files.readAllBytes(icon);
			} else {
				status = 404;
				body = new byte[0];
			}
		} else if (SALTS.containsKey(path)) {
			body = answer(path, query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			body = new byte[0];
		}
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	synchronized String answer(String path, Map<String, String> q) throws IOException {
		String id = q.getOrDefault("ID", "");
		// each data line: icon@title@point@package@keyword
		List<String> games = Files.readAllLines(data, StandardCharsets.UTF_8);
		if ("GetList".equals(q.get("Type"))) {
			StringBuilder sb = new StringBuilder();
			for (String line : games) {
				String[] f = line.split("@");
				if (f.length < 5) continue;
				String result = rewarded.contains(id + " " + f[3]) ? "END" : "NONE";
				if (sb.length() > 0) sb.append('#');
				sb.append(f[0]).append('@').append(f[1]).append('@').append(result).append('@')
						.append(f[2]).append('@').append(f[3]).append('@').append(f[4]);
			}
			return sb.toString();
		}
		if ("SetPoint".equals(q.get("Type"))) {
			String pkg = q.getOrDefault("Package", "");
			boolean listed = games.stream().anyMatch(l -> l.split("@").length >= 5 && l.split("@")[3].equals(pkg));
			if (md5(id + SALTS.get(path)).equals(q.get("Key")) && listed && rewarded.add(id + " " + pkg)) return "1";
			return "0";
		}
		return "";
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) return q;
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path file = Path.of(args.length > 1 ? args[1] : "stubs/offers/games.txt");
		System.out.println("offer server at " + new OfferServer(file).start(port));
	}
}
