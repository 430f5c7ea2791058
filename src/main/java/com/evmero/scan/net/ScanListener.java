/*
 * Tells the app how a scan ended: a device answered, or an error code arrived.
 */
package com.evmero.scan.net;

public interface ScanListener {
	void onServerConnected();
	void onError(int errCode);
}
