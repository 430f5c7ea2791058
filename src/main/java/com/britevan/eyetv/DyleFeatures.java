package com.britevan.eyetv;

/**
 * Dyle (mobile TV service) switches, filled by FeatureFlags.loadFeatureFlags().
 */
public class DyleFeatures {
	public static boolean expwayEnabled = false;
	public static boolean drmEnabled = false;
	public static boolean drmBackupEnabled = false;
}
