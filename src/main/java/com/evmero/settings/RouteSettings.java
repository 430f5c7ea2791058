/*
 * Process-wide settings for the router connection, stored in the share_watefile preferences
 * through PreferenceStore. The static routeHost caches the host in memory. setRouteHost writes
 * both the cache and storage, and getRouteHost reloads the host from storage with the cached value
 * as fallback.
 */
package com.evmero.settings;

import android.content.Context;

public class RouteSettings extends PreferenceStore {
    public static RouteSettings instance;

    public static String routeHost = "192.168.0.1";
    private final String ssidPlaceholder = "";
    private final String pwdPlaceholder = "";
    private final String userPlaceholder = "";
    private final String namePlaceholder = "";

    private RouteSettings(Context context) {
        super(context, "share_watefile", Context.MODE_PRIVATE);
    }

    /**
     * Built from the application context, so the singleton does not hold on to the first caller's
     * activity.
     */
    public static RouteSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (RouteSettings.class) {
                if (instance == null) {
                    instance = new RouteSettings(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getRouteMode() {
        return (String) getValue("Route_Mode", "wifi");
    }

    public void setRouteMode(String value) {
        putValue("Route_Mode", value);
    }

    public void setRouteHost(String value) {
        routeHost = value;
        putValue("RouteHost", value);
    }

    /**
     * True for wifi, rtl8812au or rtl8188etv in any letter case; an unset mode reads as wifi, so
     * the result is true by default.
     */
    public boolean isRouteSupported() {
        String routeMode = getRouteMode();
        return routeMode.equalsIgnoreCase("wifi")
                || routeMode.equalsIgnoreCase("rtl8812au")
                || routeMode.equalsIgnoreCase("rtl8188etv");
    }

    public String getRouteHost() {
        routeHost = (String) getValue("RouteHost", routeHost);
        return routeHost;
    }

    public void setRalinkSsid(String value) {
        putValue("ralink_ssid", value);
    }

    /**
     * Both user getters return "" when the key is unset.
     */
    public String getUserPwd() {
        return (String) getValue("user_pwd", userPlaceholder);
    }

    public String getUserName() {
        return (String) getValue("user_name", namePlaceholder);
    }
}
