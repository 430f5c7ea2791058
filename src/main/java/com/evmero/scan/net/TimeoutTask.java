/*
 * Polls the scan clock every 100 ms and ends the scan with a timeout report when no reply came in
 * time; refreshStartTime pushes that deadline back.
 */
package com.evmero.scan.net;

import com.evmero.netstream.util.Logger;

class TimeoutTask implements Runnable {
	final UdpScanner scanner;

	TimeoutTask(UdpScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void run() {

		while (scanner.scanning) {
			long curTime = System.currentTimeMillis();
			Logger.info(Logger.defaultTag, "ScanDevice--mTimeThread time=" + (curTime - scanner.startTime) + " Avaiable:" + scanner.serverFound);
			if (scanner.serverFound) {
				break;
			}
			// 超过5秒未找到服务器则超时
			if (curTime - scanner.startTime > 5000) {
				scanner.callback.onConnectionTimeout();
				scanner.scanning = false;
				break;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
