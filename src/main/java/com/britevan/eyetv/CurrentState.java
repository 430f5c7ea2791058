package com.britevan.eyetv;

/**
 * Process-wide current selection state; strings start empty rather than null. currentSource (the
 * SSID prefix of the tuner box's own network) and currentDevice (that box's name) are filled by
 * FeatureFlags.loadFeatureFlags().
 */
public class CurrentState {
	public static String currentSource = "";
	public static String currentChannel = "";
	public static String currentDevice = "";
	public static boolean sourceChanged = false;
	public static String deviceTypeName = "";
}
