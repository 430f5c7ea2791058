/*
 * Links UdpScanner's worker threads to the layer above, reporting either a timeout or the address
 * that answered.
 */
package com.evmero.scan.net;

public interface ServerCallback {
	void onConnectionTimeout();
	void onFindServer(String ipAddr);
}
