/*
 * Stand-in for the game's web server: the code base with the art and sounds under /orbs/, and the
 * arcade high-score scripts under /cgi-bin/arcade/ that NetScore reads, each game's table of 10
 * kept in memory. It listens on localhost only, on the port given as its first argument.
 * Usage: java ArcadeServer 8080
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArcadeServer {
	public static final int SIZE = 10;

	private final Map<Integer, List<String[]>> tables = new HashMap<>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		new ArcadeServer().start(Integer.parseInt(args[0]));
	}

	/**
	 * Port 0 takes any free port; port() tells which.
	 */
	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/orbs/", this::file);
		server.createContext("/cgi-bin/arcade/", this::script);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void file(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		InputStream in = ArcadeServer.class.getResourceAsStream("/" + path.substring(path.lastIndexOf('/') + 1));
		if (in == null) {
			x.sendResponseHeaders(404, -1);
		} else {
			byte[] body = in.readAllBytes();
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
		}
		x.close();
	}

	private void script(HttpExchange x) throws IOException {
		Map<String, String> q = query(x.getRequestURI().getRawQuery());
		String path = x.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		StringBuilder out = new StringBuilder();
		synchronized (tables) {
			switch (name) {
				case "get.cgi":
					for (String[] e : table(q)) {
						out.append(e[0]).append('\n').append(e[1]).append('\n');
					}
					break;
				case "getlow.cgi":
					String[] low = table(q).get(SIZE - 1);
					out.append(low[0]).append('\n').append(low[1]).append('\n');
					break;
				case "gethigh.cgi":
					String[] high = { "", "0" };
					int game = 0;
					for (Map.Entry<Integer, List<String[]>> t : tables.entrySet()) {
						String[] e = t.getValue().get(0);
						if (Integer.parseInt(e[1]) > Integer.parseInt(high[1])) {
							high = e;
							game = t.getKey();
						}
					}
					out.append(high[0]).append('\n').append(high[1]).append('\n').append(game).append('\n');
					break;
				case "set.cgi":
					List<String[]> t = table(q);
					String[] entry = { q.get("name"), String.valueOf(Integer.parseInt(q.get("score"))) };
					int i = 0;
					while (i < t.size() && Integer.parseInt(t.get(i)[1]) >= Integer.parseInt(entry[1])) {
						i++;
					}
					t.add(i, entry);
					t.remove(SIZE);
					out.append("OK\n");
					break;
				default:
					x.sendResponseHeaders(404, -1);
					x.close();
					return;
			}
		}
		byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(200, body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	/**
	 * The game's table, best first, filled with blank entries of score 0.
	 */
	private List<String[]> table(Map<String, String> q) {
		return tables.computeIfAbsent(Integer.valueOf(q.get("game")), g -> {
			List<String[]> t = new ArrayList<>();
			for (int i = 0; i < SIZE; i++) {
				t.add(new String[] { "", "0" });
			}
			return t;
		});
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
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
}
