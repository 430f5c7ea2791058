/*
 * Two process-wide mutable flags; both start false.
 */
package com.britevan.eyetv;

public class SourceFlags {
	public static boolean deviceIdActive = false;
	public static boolean active = false;
}
