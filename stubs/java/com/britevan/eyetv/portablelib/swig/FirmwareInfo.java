package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native device's firmware information. */
public class FirmwareInfo {
    private final String version;
    private final String targetVersion;

    FirmwareInfo(String version, String targetVersion) {
        this.version = version;
        this.targetVersion = targetVersion;
    }

    /** The version an update installs. */
    public String getVersion() {
        return targetVersion;
    }

    public String getCurrentVersion() {
        return version;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    /** An update is available when the target version is newer than the installed one. */
    public boolean isUpdateAvailable() {
        return compareVersions(targetVersion, version) > 0;
    }

    /** Compares dotted version numbers part by part: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length ? Long.parseLong(left[i]) : 0;
            long r = i < right.length ? Long.parseLong(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    /** A box runs the firmware the app carries: an available update is required. */
    public boolean isUpdateRequired() {
        return isUpdateAvailable();
    }
}
