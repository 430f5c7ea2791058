/*
 * Discovers Tivizen remote controls and network stream servers over mDNS and reports them to the
 * application's device list. start() skips mDNS when the DHCP or Wi-Fi address lies on the
 * 192.168.16.x subnet. Otherwise it creates a JmDNS instance bound to the given address and
 * registers this object as the listener for three service types. Resolved services flow through
 * serviceResolved into createDevice, which uses classifyService to pick a device type, and the
 * result goes to AppGlobals.addDiscoveredDevice. stop() undoes start() and may be called before
 * start or more than once.
 */
package com.britevan.eyetv.discovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.devices.IpDevice;
import com.britevan.eyetv.devices.RemoteControlDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.util.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class BonjourManager implements ServiceListener {
	/**
	 * Supplies the DHCP lease for the subnet check; when it is null, isOnLocalNetwork returns
	 * false.
	 */
	private NetInfo					netInfo								= null;
	private InetAddress				address								= null;
	/**
	 * Non-null only between a successful mDNS start and stop(); while it is set, the mDNS branch
	 * of start() makes no changes.
	 */
	private JmDNS		mdnsService							= null;
	/**
	 * Only the local-network branch of start() sets this; the mDNS branch leaves it false, so
	 * isRunning() reports local-network mode rather than whether mDNS is active.
	 */
	private boolean					running								= false;

	public BonjourManager(NetInfo netInfo, InetAddress address) {
		this.netInfo = netInfo;
		this.address = address;
	}

	/**
	 * Checks whether we are on the 192.168.16.x network
	 */
	private boolean isOnLocalNetwork() {
		if (true == AppFlags.tivizenEnabled) {
			if (null != this.netInfo) {
				long dwNetwork = 0;
				long dwNetMask = 0;

				DhcpInfo dhcpInfo = this.netInfo.getDhcpInfo();
				// A zero IP or zero server address means there is no usable lease, so the Wi-Fi
				// address with a fixed /24 mask is used instead.
				if ((null != dhcpInfo) && (0 != dhcpInfo.ipAddress) && (0 != dhcpInfo.serverAddress)) {
					dwNetwork = dhcpInfo.ipAddress;
					dwNetMask = dhcpInfo.netmask;
				} else {
					// if we can't get the network from our DHCP lease, use ourselves
					WifiManager wifiService = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
					if (null != wifiService) {
						WifiInfo wifiInfo = wifiService.getConnectionInfo();
						if (null != wifiInfo) {
							dwNetwork = wifiInfo.getIpAddress();
							dwNetMask = 0x00FFFFFF; // 255.255.255.0
						}
					}
				}

				// Both values are masked before they are compared. For example, an address stored
				// as 0x0510A8C0 ANDed with 0x00FFFFFF gives 0x0010A8C0, which matches the expected
				// network.
				if ((0 != dwNetwork) && (0 != dwNetMask)) {
					long dwExpectedNetwork = 0x0010A8C0; // 192.168.16.x in network byte order
					dwExpectedNetwork &= dwNetMask;
					dwNetwork &= dwNetMask;
					if (dwNetwork == dwExpectedNetwork) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Classify a Zeroconf service
	 * 
	 * @param device
	 *            a ServiceInfo object, as provided by Zeroconf
	 * @return an integer representing the device type
	 */
	protected int classifyService(ServiceInfo device) {
		int result = 0; // other
		String who = "";

		if ((null != device) && (true == device.hasData())) {
			String appName = device.getName(); // may be NULL

			Enumeration<String> serverNames = device.getPropertyNames();
			if (serverNames != null) {
				// Only the first property name of the service's record takes part in
				// classification.
				who = (String) serverNames.nextElement();
			}
			if (who == null)
				who = "";
			if (appName == null)
				appName = "";

			// The application check comes first, so a Tivizen service is type 2 even if its first
			// property is "tomaversion".
			if (true == device.getApplication().equals("tivizen")) {
				return 2; // tivizen
			} else if (true == ((true == who.equals("tomaversion")) || (true == who.equals("netstreamversion")))) {
				return 3;
			} else if ((true == appName.startsWith("EyeTV")) && (true == who.equals("path"))) {
				return 1; // EyeTV
			}
		}

		return result;
	}

	@Override
	public void serviceAdded(ServiceEvent event) {
		// Real service resolution happens in serviceResolved()
	}

	@Override
	public void serviceRemoved(ServiceEvent event) {
		// Do nothing
	}

	
	@Override
	public void serviceResolved(ServiceEvent event) {
		EyeTVDevice device = createDevice(event.getInfo());
		AppGlobals.addDiscoveredDevice(device, true, true, false);
	}


	/**
	 * Create a new device from an Zeroconf service info object
	 * 
	 * @param service
	 *            the service info object, as provided through the Zeroconf mdnsService
	 * @return a new EyeTV device object, or NULL if the Zeroconf info object could not be mapped onto a
	 *         EyeTV device
	 */
	EyeTVDevice createDevice(ServiceInfo service) {
		EyeTVDevice device = null;
		String name = null;
		String address = null;
		int port = 0;

		// Types 1 and 0 fall through to default, so EyeTV and unrecognised services yield null.
		switch (classifyService(service)) {
		case 2: // Tivizen
			if (true == AppFlags.tivizenEnabled) {
				port = service.getPort();
				// A Tivizen service on any other port is logged and dropped, leaving device null.
				if (true == RemoteControlDevice.isDefaultPort(port)) {
					name = service.getName();
					address = NetworkUtils.getFirstIpv4Address(service.getInetAddresses());
					device = new RemoteControlDevice(name, address, port);
				} else {
					ServerReporter.logError("BonjourManager", String.format("Found Tivizen on wrong port %d", port));
				}
			}
			break;

		case 3:
			if (true == AppFlags.netstreamEnabled) {
				name = service.getName();
				address = NetworkUtils.getFirstIpv4Address(service.getInetAddresses());
				port = service.getPort();
				device = new IpDevice(name, address, port);
			}
			break;

		default:
			break;
		}
		return device;
	}

	public boolean start() {
		boolean result = false;

		// On the 192.168.16.x subnet no mDNS instance is created; only the running flag is set,
		// which DiscoveryWorker checks before adding the remote control at its default host.
		if (isOnLocalNetwork()) {
			this.running = true;
			result = true;
		} else {
			// A call while mDNS is already active, or with a null address, returns false and
			// changes nothing.
			if ((null == this.mdnsService) && (null != this.address)) {
				try {
					this.mdnsService = JmDNS.create(this.address);
					this.mdnsService.addServiceListener("_tcp.local.", this);
					this.mdnsService.addServiceListener("_tivizen._tcp.local.", this);
					this.mdnsService.addServiceListener("_http._tcp.local.", this);
					result = true;
				} catch (IOException ex) {
					ServerReporter.logException("BonjourManager", ex);
				}
			}
		}

		return result;
	}

	public void stop() {
		// The listeners registered in start() are removed before the instance is closed; a close
		// failure is only logged, and the reference is still cleared.
		if (null != this.mdnsService) {
			this.mdnsService.removeServiceListener("_tcp.local.", this);
			this.mdnsService.removeServiceListener("_tivizen._tcp.local.", this);
			this.mdnsService.removeServiceListener("_http._tcp.local.", this);
			
			try {
				this.mdnsService.close();
			} catch (Exception e) {
				ServerReporter.logException("BonjourManager", e);
			}
			this.mdnsService = null;
		}

		this.running = false;
	}

	public boolean isRunning() {
		return running;
	}
}
