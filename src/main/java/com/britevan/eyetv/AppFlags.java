/*
 * Static switches, read from anywhere, that choose which tuner discovery paths run and which
 * device options appear. The detect fields and wifiEnabled are overwritten at start-up by
 * FeatureFlags.loadFeatureFlags, while the rest keep the values written here. The getters read
 * these fields at call time, so a call made before loadFeatureFlags sees the declared defaults.
 */
package com.britevan.eyetv;

/**
 * Which devices the build discovers and which device-related options it offers. The detect_*
 * switches and wifiEnabled are filled by FeatureFlags.loadFeatureFlags().
 */
public class AppFlags {
	public static boolean netstreamEnabled = false;
	public static boolean tivizenEnabled = false;
	public static boolean meronEnabled = false;
	public static boolean spiEnabled = false;
	public static boolean usbEnabled = false;
	public static boolean ssdpEnabled = false;
	public static boolean lnbSettingsEnabled = false;

	/**
	 * FeatureFlags.loadFeatureFlags assigns none of the fields from here down, so each keeps the
	 * value written below.
	 */
	public static boolean debugBuild = false;
	public static boolean fakeIpDevices = false;
	public static boolean fakeRemoteDevices = false;
	public static boolean simulatedDevice = false;
	public static boolean internetRequired = false;
	public static boolean restricted = false;
	public static boolean firmwareUpdateDisabled = false;
	public static boolean deviceOnlyMode = false;
	public static boolean mexicoMode = false;
	public static boolean wifiEnabled = true;
	public static boolean wifiSupported = true;
	public static boolean smsSupportPrimary = true;
	public static boolean smsSupportSecondary = true;
	public static boolean genairSupport = true;
	public static boolean tombeaSupportPrimary = true;
	public static boolean tombeaSupportSecondary = true;
	public static boolean monitorEnabled = true;

	/**
	 * True if either flag is on. For example, a build with only tivizen detection on returns true,
	 * as does one with only netstream; with both off, Bonjour is off.
	 */
	public static boolean isBonjourEnabled() {
		return tivizenEnabled || netstreamEnabled;
	}

	public static boolean isSsdpEnabled() {
		return ssdpEnabled;
	}

	public static boolean isUsbSupported() {
		return usbEnabled;
	}

	/** Without USB tuners, every device is reached over Wi-Fi. */
	public static boolean isWifiOnly() {
		// Follows only usbEnabled, so a build with USB detection off counts as Wi-Fi-only even if
		// wifiEnabled is false.
		return !usbEnabled;
	}

	public static boolean isMonitorEnabled() {
		return monitorEnabled;
	}
}
