/*
 * Holds four string resource ids as constants named after their R.string entries, each equal to
 * the id of that name.
 */
package com.britevan.eyetv;

// Ids for application strings
//
public final class AppResources
{
    public static final int app_name = R.string.app_name;
    public static final int button_open_settings = R.string.button_open_settings;
    public static final int more_info_label = R.string.more_info_label;
    public static final int msg_wifi_location_services_enabled = R.string.msg_wifi_location_services_enabled;
}
