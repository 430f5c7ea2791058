/*
 * Runs the receive loop on its own thread until scanning stops, then closes the socket, so closing
 * the socket is this thread's job.
 */
package com.evmero.scan.net;

class ReceiveTask implements Runnable {
	final UdpScanner scanner;

	ReceiveTask(UdpScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void run() {
		while (scanner.scanning) {
			try {
				scanner.receiveOnce();
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		scanner.closeSocket();

	}
}
