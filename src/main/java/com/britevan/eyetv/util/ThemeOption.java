/*
 * Pairs a theme's display name with its style resource id, where -1 marks a theme with no style.
 */
package com.britevan.eyetv.util;

public class ThemeOption {
	public ThemeOption(String name, int themeId) {
		this.name    = name;
		this.themeId = themeId;
	}
	
	public String name;
	public int    themeId;
}
