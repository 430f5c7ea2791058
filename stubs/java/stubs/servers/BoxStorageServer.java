package stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a tuner box's file storage endpoint, for tests and tries: HTTP port 80 of one
 * loopback address (the box's address), path /storage?file=NAME. PUT stores the request body as
 * file NAME, GET returns it (404 when it was never written). The files live in memory.
 */
public class BoxStorageServer {
	private final String address;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private HttpServer http;

	public BoxStorageServer(String address) {
		this.address = address;
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(address), 80), 0);
		http.createContext("/storage", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		http.start();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	/** The stored file as text, or null. */
	public String getFile(String name) {
		synchronized (files) {
			byte[] data = files.get(name);
			return data == null ? null : new String(data, StandardCharsets.UTF_8);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String name = null;
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("file=")) {
				name = URLDecoder.decode(pair.substring(5), "UTF-8");
			}
		}
		byte[] reply = new byte[0];
		int status = 200;
		String method = exchange.getRequestMethod();
		if (name == null) {
			status = 400;
		} else if ("PUT".equals(method) || "POST".equals(method)) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			synchronized (files) {
				files.put(name, body.toByteArray());
			}
		} else {
			synchronized (files) {
				byte[] data = files.get(name);
				if (data == null) {
					status = 404;
				} else {
					reply = data;
				}
			}
		}
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
