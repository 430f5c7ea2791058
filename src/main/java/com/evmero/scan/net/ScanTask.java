/*
 * Sends the text probe gettype from its own thread, first to the saved router host and then to
 * each other address in the local range.
 */
package com.evmero.scan.net;

import com.evmero.settings.RouteSettings;
import com.evmero.netstream.util.Logger;

import java.util.List;

class ScanTask implements Runnable {
	final UdpScanner scanner;
	ScanTask(UdpScanner scanner) {
		this.scanner = scanner;
	}
	@Override
	public void run() {
		List ips = scanner.ipRange.listHosts();
		Logger.info(Logger.defaultTag,"ScanDevice--mScanThread:ips="+ips);
		if (ips == null){
			Logger.info(Logger.defaultTag,"ScanDevice--mScanThread:the ip of same segment is not find!");
		}
		// 先向已保存的主机地址发送
		scanner.sendUdp(RouteSettings.routeHost, "gettype");

		String ipAddrString = "";
		int count = ips.size();
		int current = 0;
		Logger.info(Logger.defaultTag,"ScanDevice--mScanThread: current=0; count="+ count);
		// Ends early once the scan is stopped or timed out or a reply has arrived, so later
		// addresses in the list are not probed.
		for (;  current < count && scanner.scanning && !scanner.serverFound; current++) {
			ipAddrString = (String) ips.get(current);
			Logger.info(Logger.defaultTag,"ScanDevice--mScanThread ip_addr="+ipAddrString);
			if (ipAddrString != null) {
				scanner.sendUdp(ipAddrString, "gettype");
			}
		}
	}
}
