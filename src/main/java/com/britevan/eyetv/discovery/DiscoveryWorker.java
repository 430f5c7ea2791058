package com.britevan.eyetv.discovery;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.devices.RemoteControlDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.settings.DiscoveryStore;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.ThreadUtil;

import java.net.InetAddress;
import java.util.Vector;

/**
 * Runs discovery once, then polls every 200 ms. It re-discovers when the chosen interval has
 * elapsed.
 */
public class DiscoveryWorker extends Thread {
	final DiscoveryController	owner;
	protected boolean			stopRequested		= false;
	protected boolean			useWifi			= false;
	protected boolean			useLocalAddress	= false;
	protected NetInfo			netInfo			= null;
	protected BonjourManager	bonjour			= null;
	private SsdpListener		ssdpListener	= null;

	public DiscoveryWorker(DiscoveryController owner, boolean useWifi, boolean useLocalAddress) {
		this.owner = owner;
		this.useWifi = useWifi;
		this.useLocalAddress = useLocalAddress;
	}

	/**
	 * Discover devices using Bonjour discovery and SSDP discovery
	 */
	protected void discover() {
		// Ensures at most one Bonjour manager and one SSDP listener exist at a time.
		teardown();

		AppGlobals.setLiveMode(false);

		InetAddress address = null;
		// Wi-Fi takes precedence. netInfo is only set for Wi-Fi, so the Tivizen checks in
		// BonjourManager apply only there.
		if (true == this.useWifi) {
			this.netInfo = new NetInfo();
			address = netInfo.getIpAddress();
		} else if (true == this.useLocalAddress) {
			address = NetworkUtils.getLocalIpv4Address();
		}

		if (null == address) {
			ServerReporter.logWarning("DiscoveryManager", "IP address not available. Use localhost");
			try {
				address = InetAddress.getLocalHost();
			} catch (Exception ex) {
				ServerReporter.logError("DiscoveryManager", "IP address of localhost not available");
				ServerReporter.logException("DiscoveryManager", ex);
			}
		}

		if (null != address) {
			if (true == AppFlags.isBonjourEnabled()) {
				this.bonjour = new BonjourManager(this.netInfo, address);
				if (true == this.bonjour.start()) {
					// isRunning() is true right after start() only on the 192.168.16.x network, so
					// the fixed remote control is added only there.
					if (true == this.bonjour.isRunning()) {

						// add the remote control device at its default address
						if (true == RemoteControlDevice.isDefaultHostReachable()) {
							if (null != this.netInfo) {
								String name = this.netInfo.getName();
								if (0 >= name.length()) {
									name = String.format("Tivizen %s", RemoteControlDevice.defaultHost());
								}
								
								EyeTVDevice device = new RemoteControlDevice(name, RemoteControlDevice.defaultHost(), 9951);
								AppGlobals.addDiscoveredDevice(device, true, true, false);
							}
						}
					}
				}
			}

			if (true == AppFlags.isSsdpEnabled()) {
				this.ssdpListener = new SsdpListener(owner, address);
				this.ssdpListener.start();
			}
		}
	}
	

	/**
	 * Disconnect services and clear current list of discovered devices
	 */
	protected void teardown() {
		if (this.bonjour != null) {
			this.bonjour.stop();
			this.bonjour = null;
		}

		if (this.ssdpListener != null) {
			ssdpListener.interrupt();
			// Waits up to 2000 ms for the listener to exit; it is dropped either way.
			ThreadUtil.join(this.ssdpListener, 2000);
			ssdpListener = null;
		}

		// Released last because the Bonjour manager holds a reference to it.
		if (this.netInfo != null) {
			this.netInfo.release();
			this.netInfo = null;
		}
	}
	
	@Override
    public void interrupt() {
		// Set before interrupting so the loop ends even though the sleep result is ignored.
		this.stopRequested = true;
		
		super.interrupt();
	}
	
	@Override
	public void run() {
		int retryCount = 0;
		long refTime = 0;
		long discoveryInterval;

		//
		// initialize
		//
		this.discover(); // initial discovery for first call
		refTime = System.currentTimeMillis();

		//
		// loop
		//
		do {
			// determine which interval to use
			discoveryInterval = this.owner.longIntervalMs; // use long interval if we have a current device and devices
			if ((AppGlobals.getCurrentDevice() == null) || (0 >= AppGlobals.getDeviceCount())) {
				// use short interval if we have no current device or no devices
				discoveryInterval = this.owner.shortIntervalMs;
			}

			// determine if we should suspend our work
			if ((discoveryInterval == this.owner.shortIntervalMs) || (true == AppFlags.isSsdpEnabled())) {
				// Example: at the short interval, a round runs once more than 7000 ms have passed
				// since refTime.
				if ((refTime + discoveryInterval) < System.currentTimeMillis()) {
					// check how we should re-discover
					if ((!FeatureFlags2.liveModeRequired) || (true == AppGlobals.getLiveMode())) {
						this.teardown();
					}

					// select another device if there is no current device
					if (AppGlobals.getCurrentDevice() == null) {
						// verify that auto select isn't running
						if (!AppGlobals.isSwitchingDevice()) {
							// With retryCount 2 and a 7000 ms interval, a device is picked after
							// about 14 s without a current device.
							if (++retryCount == this.owner.retryCount) {
								DiscoveryStore.lastDevice.save(0, "");
								
								Vector<EyeTVDevice> devices = AppGlobals.getDevices();
								if ((devices == null) || (0 >= devices.size())) {
									if (true == FeatureFlags2.liveModeRequired) {
										// no devices are available any longer
										this.teardown();
										AppGlobals.setLiveMode(true);
									}
								} else {
									// set first available tuner as current device
									AppGlobals.setCurrentDevice(devices.get(0), true);
								}
								// Also reset after live mode was entered, so counting restarts
								// from zero.
								retryCount = 0;
							}
						}
					}

					if ((!FeatureFlags2.liveModeRequired) || (true == AppGlobals.getLiveMode())) {
						// re-discover
						this.discover();
					}

					refTime = System.currentTimeMillis();
				}
			}

			// sleep for a bit between work intervals
			if (!this.stopRequested)
				ThreadUtil.sleep(200);
		} while (true != this.stopRequested);

		// teardown any services that are still active
		this.teardown();
	}
}
