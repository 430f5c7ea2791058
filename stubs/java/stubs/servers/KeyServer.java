// Stand-in for the DRM key-management server (updates.vendor.example/mcv/keymanagement_url). The
// real one is a licence server; this one, own code on 127.0.0.1, hands out no key: it counts the
// requests and refuses each with 403. Runs point the app at it through the system property
// eyetv.keyserver.url.
package stubs.servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class KeyServer {
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    private KeyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            byte[] body = "no licence".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(403, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static KeyServer start() throws IOException {
        return new KeyServer();
    }

    public String keyUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mcv/keymanagement_url";
    }

    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }
}
