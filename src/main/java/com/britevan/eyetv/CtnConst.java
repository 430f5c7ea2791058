package com.britevan.eyetv;

/**
 * MODULE_IS_DEMO marks a beta build (bool beta_version), filled by FeatureFlags.loadFeatureFlags().
 */
public class CtnConst {
	public static boolean MODULE_IS_DEMO = false;
}
