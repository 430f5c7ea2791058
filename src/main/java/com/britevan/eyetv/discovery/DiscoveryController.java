package com.britevan.eyetv.discovery;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.util.NetworkUtils;

/**
 * Runs device discovery via Bonjour and SSDP in a background worker thread.
 */
public class DiscoveryController {
	/**
	 * interval for short discovery
	 */
	protected final int	shortIntervalMs	= 7000;
	/**
	 * interval for long discovery
	 */
	protected final int	longIntervalMs	= 30000;
	/**
	 * number of discovery rounds without a current device before another device is selected
	 */
	protected final int	retryCount		= 2;
	/**
	 * Non-null exactly while discovery counts as running. stop() clears it without waiting for the
	 * thread.
	 */
	protected DiscoveryWorker		worker			= null;

	/**
	 * Start device discovery. Call this function if the WIFI connection was established to discover devices via SSDP
	 * and Bonjour.
	 */
	public void start() {
		// Does nothing if both discovery kinds are disabled, a worker already exists, or neither
		// Wi-Fi nor Ethernet is connected.
		if ((AppFlags.isSsdpEnabled() || AppFlags.isBonjourEnabled()) && (!isRunning())) {
			boolean useWifi = NetworkUtils.isWifiConnected();
			boolean useLocalAddress = NetworkUtils.isEthernetConnected();
			if (useWifi || useLocalAddress) {
				worker = new DiscoveryWorker(this, useWifi, useLocalAddress);
				worker.start();
			}
		}
	}

	/**
	 * Stop device discovery.
	 */
	public void stop() {
		if (worker != null) {
			// The worker tears down its services on its own thread after this returns.
			worker.interrupt();
			worker = null;
		}
	}

	public boolean isRunning() {
		return (worker != null);
	}
}
