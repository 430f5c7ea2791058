package com.britevan.eyetv;

/**
 * Process-wide current selection state; strings start empty rather than null.
 */
public class CurrentState {
	public static String currentSource = "";
	public static String currentChannel = "";
	public static String currentDevice = "";
	public static boolean sourceChanged = false;
	public static String deviceTypeName = "";
}
