package upnp.lib.discovery.ssdp;

import java.net.DatagramPacket;

import ssdp.SsdpMessages;

/**
 * Tells replies to an M-SEARCH (an HTTP status line) from NOTIFY and M-SEARCH packets.
 */
public class SsdpResponses {
	public static boolean isResponse(final DatagramPacket packet) {
		return SsdpMessages.firstLine(packet).startsWith("HTTP/1.1 200");
	}
}
