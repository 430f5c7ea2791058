/*
 * Lists the title bar buttons that setupTitleBar can show and wire to a listener.
 */
package com.britevan.eyetv.util;

public enum TitleBarAction {
	MENU,
	SEARCH,
	SORT,
	HELP,
	CALENDAR,
	DISCARD,
	VOLUME,
}
