package com.britevan.eyetv;

/**
 * Process-wide mutable flags; both start false, with no synchronization.
 */
public class SourceFlags {
	public static boolean enabled = false;
	public static boolean active = false;
}
