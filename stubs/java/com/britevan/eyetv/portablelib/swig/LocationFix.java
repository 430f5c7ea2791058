package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's location record handed to the mobile-broadcast service. */
public class LocationFix {
    private double latitude;
    private double longitude;

    public LocationFix() {
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double value) { latitude = value; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double value) { longitude = value; }
}
