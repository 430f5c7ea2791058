package upnp.lib.discovery.ssdp;

import ssdp.SsdpSocket;

/**
 * An SSDP M-SEARCH request for one search target, given as its whole "ST:..." header line.
 */
public class SsdpSearchRequest {
	private final String searchTarget;

	public SsdpSearchRequest(String searchTarget) {
		this.searchTarget = searchTarget;
	}

	@Override
	public String toString() {
		return "M-SEARCH * HTTP/1.1\r\n"
			+ "HOST: " + SsdpSocket.groupAddress() + ":" + SsdpSocket.groupPort() + "\r\n"
			+ "MAN: \"ssdp:discover\"\r\n"
			+ "MX: 2\r\n"
			+ searchTarget + "\r\n"
			+ "\r\n";
	}
}
