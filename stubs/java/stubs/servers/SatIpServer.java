package stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for a SAT>IP server on the network, for tests and tries. Bound to 127.0.0.1 only: it
 * answers SSDP M-SEARCH requests for its device type (or ssdp:all) over UDP with a LOCATION, serves
 * its UPnP device description over HTTP there, and sends ssdp:byebye to everyone who searched when
 * stopped. Point the app at it with -Deyetv.ssdp.address=127.0.0.1 -Deyetv.ssdp.port=getSsdpPort().
 */
public class SatIpServer {
	public static final String		DEVICE_TYPE	= "urn:ses-com:device:SatIPServer:1";

	private final String			friendlyName;
	private final String			uuid;
	private DatagramSocket			ssdpSocket;
	private HttpServer				httpServer;
	private Thread					ssdpThread;
	private final Set<SocketAddress>	searchers	= new LinkedHashSet<SocketAddress>();

	public SatIpServer(String friendlyName) {
		this.friendlyName = friendlyName;
		this.uuid = "uuid:" + java.util.UUID.nameUUIDFromBytes(friendlyName.getBytes(StandardCharsets.UTF_8));
	}

	public void start() throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		httpServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		httpServer.createContext("/desc.xml", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = description().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		httpServer.start();

		ssdpSocket = new DatagramSocket(new InetSocketAddress(loopback, 0));
		ssdpThread = new Thread(new Runnable() {
			public void run() {
				serveSsdp();
			}
		}, "SatIpServer-ssdp");
		ssdpThread.setDaemon(true);
		ssdpThread.start();
	}

	public int getSsdpPort() {
		return ssdpSocket.getLocalPort();
	}

	public int getHttpPort() {
		return httpServer.getAddress().getPort();
	}

	public String getLocation() {
		return "http://127.0.0.1:" + getHttpPort() + "/desc.xml";
	}

	/** Sends ssdp:byebye to every address that searched, then closes both servers. */
	public void stop() {
		String byebye = "NOTIFY * HTTP/1.1\r\n"
				+ "HOST: 239.255.255.250:1900\r\n"
				+ "NT: " + DEVICE_TYPE + "\r\n"
				+ "NTS: ssdp:byebye\r\n"
				+ "USN: " + uuid + "::" + DEVICE_TYPE + "\r\n\r\n";
		synchronized (searchers) {
			for (SocketAddress searcher : searchers) {
				send(byebye, searcher);
			}
		}
		ssdpSocket.close();
		httpServer.stop(0);
	}

	String description() {
		return "<?xml version=\"1.0\"?>\n"
				+ "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
				+ " <specVersion><major>1</major><minor>1</minor></specVersion>\n"
				+ " <device>\n"
				+ "  <deviceType>" + DEVICE_TYPE + "</deviceType>\n"
				+ "  <friendlyName>" + friendlyName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</friendlyName>\n"
				+ "  <manufacturer>Stand-in</manufacturer>\n"
				+ "  <modelName>SAT&gt;IP stand-in</modelName>\n"
				+ "  <serialNumber>" + getHttpPort() + "</serialNumber>\n"
				+ "  <UDN>" + uuid + "</UDN>\n"
				+ "  <satip:X_SATIPCAP xmlns:satip=\"urn:ses-com:satip\">DVBS2-1</satip:X_SATIPCAP>\n"
				+ " </device>\n"
				+ "</root>\n";
	}

	void serveSsdp() {
		byte[] buffer = new byte[2048];
		while (!ssdpSocket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				ssdpSocket.receive(packet);
			} catch (IOException ex) {
				return; // closed by stop()
			}
			String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
			String st = header(request, "ST");
			if (request.startsWith("M-SEARCH") && (DEVICE_TYPE.equals(st) || "ssdp:all".equals(st))) {
				synchronized (searchers) {
					searchers.add(packet.getSocketAddress());
				}
				send("HTTP/1.1 200 OK\r\n"
						+ "CACHE-CONTROL: max-age=1800\r\n"
						+ "EXT:\r\n"
						+ "LOCATION: " + getLocation() + "\r\n"
						+ "SERVER: Linux/1.0 UPnP/1.1 SatIpStandIn/1.0\r\n"
						+ "ST: " + DEVICE_TYPE + "\r\n"
						+ "USN: " + uuid + "::" + DEVICE_TYPE + "\r\n\r\n", packet.getSocketAddress());
			}
		}
	}

	private void send(String message, SocketAddress to) {
		byte[] data = message.getBytes(StandardCharsets.US_ASCII);
		try {
			ssdpSocket.send(new DatagramPacket(data, data.length, to));
		} catch (IOException ex) {
			// the searcher is gone
		}
	}

	private static String header(String message, String name) {
		for (String line : message.split("\r\n")) {
			int colon = line.indexOf(':');
			if ((0 < colon) && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
				return line.substring(colon + 1).trim();
			}
		}
		return "";
	}
}
