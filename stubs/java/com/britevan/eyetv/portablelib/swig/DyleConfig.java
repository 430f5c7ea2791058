package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's mobile-broadcast (DRM service) feature switches. */
public class DyleConfig {
    boolean expwayEnabled;
    boolean drmEnabled;
    boolean drmBackupEnabled;

    public DyleConfig() {
    }

    public void setExpwayEnabled(boolean value) { expwayEnabled = value; }
    public void setDrmEnabled(boolean value) { drmEnabled = value; }
    public void setDrmBackupEnabled(boolean value) { drmBackupEnabled = value; }
}
