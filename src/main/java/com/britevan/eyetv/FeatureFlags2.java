/*
 * Static debug and variant switches. FeatureFlags.loadFeatureFlags overwrites every field except
 * firmwareUpdateSupported, so their false defaults hold only until it runs.
 */
package com.britevan.eyetv;

/**
 * The build's debug and variant switches (debug_feature_* bools), filled by
 * FeatureFlags.loadFeatureFlags().
 */
public class FeatureFlags2 {
	public static boolean debugDevices = false;
	public static boolean debugPlayer = false;
	public static boolean skipPlatformCheck = false;
	public static boolean saveChannelsNative = false;
	public static boolean settingsOnExternalStorage = false;
	public static boolean usaMode = false;
	public static boolean isTvDevice = false;
	public static boolean deviceTestMode = false;
	public static boolean showDebugInfo = false;
	public static boolean liveModeRequired = false;
	public static boolean firmwareUpdateSupported = true;
}
