package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native device's firmware information. */
public class FirmwareInfo {
    private final String version;
    private final String targetVersion;

    FirmwareInfo(String version, String targetVersion) {
        this.version = version;
        this.targetVersion = targetVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getCurrentVersion() {
        return version;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    /** An update is available when the target version differs from the installed one. */
    public boolean isUpdateAvailable() {
        return !targetVersion.equals(version);
    }

    /** The stand-in never needs an update to work. */
    public boolean isUpdateRequired() {
        return false;
    }
}
