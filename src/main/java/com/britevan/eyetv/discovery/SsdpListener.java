/*
 * Finds SAT>IP and network cable stream servers with SSDP on a background thread. run() waits one
 * second, then sends the search requests three times through an SsdpSocket bound to the given
 * address. It then receives datagrams until the thread is stopped or a receive fails. Search
 * responses and alive notifications go to handleLocationResponse, which fetches the device
 * description named in the LOCATION header and adds a SettingsDevice. Byebye notifications go to
 * handleByeBye, which removes the matching device. interrupt() closes the socket first so that a
 * blocked receive returns.
 */
package com.britevan.eyetv.discovery;

import upnp.lib.discovery.DeviceDescription;

import ssdp.SsdpMessages;
import ssdp.SsdpPacketTypes;
import upnp.lib.discovery.ssdp.SsdpResponses;
import upnp.lib.discovery.ssdp.SsdpSearchRequest;
import ssdp.SsdpSocket;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.StringUtils;
import com.britevan.eyetv.util.ThreadUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;

public class SsdpListener extends Thread {
	final DiscoveryController	owner;
	protected final int			maxAttempts			= 3;
	protected InetAddress address				= null;
	/**
	 * Written by run() and cleared by closeSocket(), which interrupt() calls from the stopping
	 * thread.
	 */
	private SsdpSocket socket				= null;

	public SsdpListener(final DiscoveryController owner, InetAddress address) {
		this.owner = owner;

		this.address = address;
	}

	protected synchronized void closeSocket() {
		if (null != this.socket) {
			this.socket.close();
			this.socket = null;
		}
	}

	protected void handleLocationResponse(DatagramPacket datagram) {
		String locationUrl = SsdpMessages.getHeader(datagram, "LOCATION");
		if (null != locationUrl) {
			if (0 < locationUrl.length()) {
				// get details on the device
				DeviceDescription deviceDescription = DeviceDescription.parse(locationUrl);
				boolean isValidDeviceType = false;

				// Only these two device types are accepted, compared case-insensitively; any other
				// description is dropped without logging.
				if ((true == "urn:ses-com:device:SatIPServer:1".equalsIgnoreCase(deviceDescription.deviceType))
					|| (true == "urn:britevan-com:device:NetstreamCableServer:1".equalsIgnoreCase(deviceDescription.deviceType))) {
					isValidDeviceType = true;
				}

				// check if the device has been blacklisted by its friendly name
				if (true == isValidDeviceType) {
					if (true == FeatureFlags.isBlacklisted(deviceDescription.friendlyName)) {
						isValidDeviceType = false;
					}
				}

				// check if the server address is accepted
				if (true == isValidDeviceType) {
					// This assignment replaces the flag outright, so a false result rejects a
					// device that passed the earlier checks.
					isValidDeviceType = FeatureFlags.isDeviceLimited(deviceDescription.serverAddress, deviceDescription.serverPort);
				}

				if (true == isValidDeviceType) {
					String name = deviceDescription.friendlyName;
					if (true == StringUtils.isEmpty(name)) {
						// default name if the device reports no friendly name
						name = "SAT>IP server";
					}
					// The host is the datagram's sender address, not the description's server
					// address, and the port is fixed at 554 whatever the description reports.
					String host = datagram.getAddress().getHostAddress();
					int port = 554;
					String serverAddress = deviceDescription.serverAddress;
					int serverPort = deviceDescription.serverPort;
					String manufacturer = deviceDescription.manufacturer;
					String model = deviceDescription.model;
					String serialNumber = deviceDescription.serialNumber;
					EyeTVDevice device = new SettingsDevice(name, host, port, serverAddress, String.valueOf(serverPort), manufacturer, model, serialNumber);
					AppGlobals.addDiscoveredDevice(device, true, true, false);
				}
			}
		}
	}

	protected void handleByeBye(DatagramPacket datagram) {
		String host = datagram.getAddress().getHostAddress();

		// find device matching the host address
		EyeTVDevice device = AppGlobals.findDeviceByName(host);
		if (null != device) {
			// remove from list
			AppGlobals.removeDiscoveredDevice(device, false);
		}
	}

	@Override
	public void interrupt() {
		// Closing the socket before interrupting makes a blocked receive() throw, which ends the
		// receive loop.
		this.closeSocket();
		super.interrupt();
	}

	@Override
	public void run() {
		// A true return is treated as a stop request, and in that case no socket is opened at all.
		boolean stopped = ThreadUtil.sleep(1000); // wait before any socket operation

		SsdpSearchRequest regularSearch = new SsdpSearchRequest("ST:urn:ses-com:device:SatIPServer:1");
		SsdpSearchRequest netstreamSearch = new SsdpSearchRequest("ST:urn:britevan-com:device:NetstreamCableServer:1"); 
		// Netstream searches are sent, and netstream notifications accepted, only when the app
		// runs under this exact package name.
		boolean receiveNetstream = (true == ActivityUtils.getPackageName().equals("com.britevan.eyetv.netstream"));

		if (!stopped) {
			try {
				this.socket = new SsdpSocket(address, false);

				// send packets
				for (int count = 0; count < this.maxAttempts; ++count) {
					this.socket.send(regularSearch.toString());
					if(receiveNetstream) {
						this.socket.send(netstreamSearch.toString());
					}
				}

				// ssdpStartFailed is set false on success and true on failure. On failure the socket stays
				// null, so no receive loop runs.
				AppGlobals.setSsdpStartFailed(false);
			} catch (Exception ex) {
				ServerReporter.logException("DiscoveryManager", ex);

				AppGlobals.setSsdpStartFailed(true);
				// When live mode is required, a failed socket start switches live mode on.
				if (true == FeatureFlags2.liveModeRequired) {
					AppGlobals.setLiveMode(true);
				}

				this.socket = null;
			}
	
			// The socket is copied to a local so that interrupt() clearing the field cannot break
			// the loop; interrupt() still closes the same socket object.
			SsdpSocket activeSocket = this.socket;
			if (null != activeSocket) {
				do {
					if (!stopped)
						stopped = this.isInterrupted(); // check if thread has been interrupted to be safe
					if (!stopped) {
						try {
							DatagramPacket datagram = activeSocket.receive(); // receive() can raise exception when socket is closed
							if (!stopped) {
								try {
								// An exception inside packet handling is only logged and receiving
								// continues; only a failure of receive() itself ends the loop.
								if ((true == SsdpResponses.isResponse(datagram))) {
									handleLocationResponse(datagram);
								} else if ((true == SsdpPacketTypes.isNotify(datagram)) &&
										((true == SsdpPacketTypes.isSatIpServer(datagram))
												|| ((true == SsdpPacketTypes.isNetstreamCableServer(datagram)) && (true == receiveNetstream)))) {
									// Alive and byebye notifications are acted on; update
									// notifications are accepted but cause no action.
									if (true == SsdpPacketTypes.isAlive(datagram)) {
										handleLocationResponse(datagram);
									} else if (true == SsdpPacketTypes.isByeBye(datagram)) {
										handleByeBye(datagram);
									} else if (true == SsdpPacketTypes.isUpdate(datagram)) {
										// do nothing
									}
								}
								} catch (Exception handleEx) {
									ServerReporter.logException("DiscoveryManager", handleEx);
								}
							}
						} catch (Exception ex) {
							// probably thread is interrupted (i.e. by a call of the stop() function)
							activeSocket.close();
							// An exception from receive() ends the listener.
							break;
						}
					}
					if (!stopped)
						stopped = ThreadUtil.sleep(10);
				} while (true != stopped);
	
				// Closing again after the loop covers the normal stop path; interrupt() may
				// already have closed this socket.
				activeSocket.close();
			}
		}
	}
}
