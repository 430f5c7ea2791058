/*
 * Shared default label text, "None", kept in a mutable static.
 */
package com.britevan.eyetv;

public class DefaultLabels {
	public static String defaultLabel = "None";
}
