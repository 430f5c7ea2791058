/*
 * Finds a device on the local network by UDP: it sends gettype to port 6001 of each host in the
 * phone's address range and takes any other reply as the device's answer. startScan starts three
 * threads that share the volatile flags: ScanTask sends, ReceiveTask reads replies, and
 * TimeoutTask ends the scan. Results go to the ServerCallback, and the reply text is saved as the
 * route mode.
 */
package com.evmero.scan.net;

import android.content.Context;
import android.util.Log;

import com.evmero.settings.RouteSettings;
import com.evmero.netstream.util.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpScanner {
	private DatagramSocket socket;
	private DatagramPacket sendPacket = null;
	private DatagramPacket receivePacket = null;
	
	/**
	 * All three worker loops read it on each pass; clearing it is what stops them.
	 */
	volatile boolean scanning;
	volatile boolean serverFound = false;
	volatile long startTime = 0;
	private String serverAddress;
	private String localAddress;
	
	IpRange ipRange;
	ServerCallback callback;
	RouteSettings settings;

	/**
	 * Created once per instance, and a Thread starts only once, so a scanner cannot run a second
	 * scan after stopScan.
	 */
	private Thread scanThread = new Thread(new ScanTask(this));
	private Thread recvThread = new Thread(new ReceiveTask(this));
	private Thread timeThread = new Thread(new TimeoutTask(this));

	public final String ssidPrefix = " ssid:";
	public final String keyPrefix = "key:";

	public UdpScanner(Context context, ServerCallback callback) {
		this.callback = callback;
		this.settings = RouteSettings.getInstance(context);
		String address = NetworkUtil.getLocalIpAddress();
		Log.d("ScanServer", "local ip:" + address);
		localAddress = address;
		ipRange = new IpRange(address);
		initSocket();
	}

	public void startScan() {
		Logger.info(Logger.defaultTag, "ScanServer--startServerScan");
		if(scanning){
			return;
		}
	    // Publishes the saved host into the static field that ScanTask sends its first probe to.
	    RouteSettings.routeHost = settings.getRouteHost();
		startTime = System.currentTimeMillis();
		scanning = true;
		serverFound = false;
		recvThread.start();
		scanThread.start();
		timeThread.start();
	}

	public boolean sendUdp(String ipAddr, String msg) {
		boolean result = false;
		Logger.info(Logger.defaultTag, "ScanDevice:UdpScansend"+ socket);
		if(socket != null) {
			try {
				sendPacket.setData(msg.getBytes());
				sendPacket.setLength(msg.length());
				// The packet keeps port 6001 from initSocket; only its payload and address change
				// per send, and its length is the character count, which matches the byte count
				// only for single-byte text such as gettype.
				sendPacket.setAddress(InetAddress.getByName(ipAddr));
				socket.send(sendPacket);
				result = true;
			} catch (UnknownHostException e) {
				Logger.info(Logger.defaultTag, e.getMessage());
			} catch (IOException e) {
				Logger.info(Logger.defaultTag, e.getMessage());
			}
		}
		return result;
	}

	public boolean isScanning() {
		return scanning;
	}

	public void refreshStartTime() {
		startTime = System.currentTimeMillis();
	}

	public void stopScan() {
		Logger.info(Logger.defaultTag, "ScanServer--stopServerScan");
		if(scanning){
			startTime = 0;
			scanning = false;
			// The pause gives the loops, which check the flag after each sleep or 500 ms receive
			// timeout, time to see it cleared before the interrupts.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			recvThread.interrupt();
			scanThread.interrupt();
			timeThread.interrupt();
		}
	}

	public void initSocket() {
		Logger.info(Logger.defaultTag, "ScanDevice--ScanServer--UdpScanInit");
		try {
			// Address reuse must be set before binding; the socket listens on the phone's own
			// address, so the probes it sends to its own /24 never come back to it.
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			// Without a local address it binds all interfaces on port 6001.
			socket.bind(localAddress == null ? new InetSocketAddress(6001) : new InetSocketAddress(localAddress, 6001));
			// The 500 ms receive timeout makes receive return regularly so the loop can recheck
			// scanning.
			socket.setSoTimeout(500);
		} catch (SocketException e) {
			Logger.info(Logger.defaultTag, e.getMessage());
		}
		sendPacket = new DatagramPacket("gettype".getBytes(),
				"gettype".length());
		sendPacket.setPort(6001);
	}

	public void closeSocket() {
		Logger.info(Logger.defaultTag, "ScanDevice--ScanServer--UdpScanClose");
		if(socket != null) {
			socket.close();
			socket = null;
		}
	}

	public void receiveOnce() {
		if(socket != null) {
			try {
				// Replies longer than 32 bytes are cut to 32.
				receivePacket = new DatagramPacket(new byte[32], 32);
				socket.receive(receivePacket);
				byte[] inBuf = receivePacket.getData();
				int bufLen = receivePacket.getLength();
				int bufOffset = receivePacket.getOffset();
				String realServerAdd = receivePacket.getAddress().getHostAddress();
				Logger.info(Logger.defaultTag,"receive ip:" + realServerAdd);
				if(inBuf != null) {
					Logger.info(Logger.defaultTag, "buf size=" + inBuf.length);
					String StrBuf = new String(inBuf, bufOffset, bufLen, "UTF-8");
					Logger.info(Logger.defaultTag, "StrBuf=" + StrBuf);
					
					// Another scanner's probe on the network is no box's answer.
					if(!"gettype".equals(StrBuf.trim())) {
						// Any reply other than the probe counts as found: its trimmed text becomes
						// the route mode and its sender the server address.
						settings.setRouteMode(StrBuf.trim());
						serverAddress = realServerAdd;
						// Set before the callback so ScanTask and TimeoutTask stop even while the
						// callback holds this thread.
						serverFound = true;
						Logger.info(Logger.defaultTag,"right server:" + serverFound);
						callback.onFindServer(serverAddress);
					}
				}
			}catch (IOException e) {
				Logger.error(Logger.defaultTag, "ScanServer--UdpScanRecv", e);
			}
		}
		Logger.info(Logger.defaultTag, "ScanServer--UdpScanRecv mIsAvaiableServer="+serverFound );
	}
}
