package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native player's configuration (directories, buffer, size limits; -1 is unmanaged). */
public class PlayerConfig {
    String dataDir = "";
    String cacheDir = "";
    String country = "";
    long bufferSize;
    int localeCode;
    boolean flagEnabled;
    boolean featureEnabled;
    int maxWidth = -1;
    int maxHeight = -1;
    int otfMaxWidth = -1;
    int otfMaxHeight = -1;

    public PlayerConfig() {
    }

    public void setDataDir(String value) { dataDir = value; }
    public void setCacheDir(String value) { cacheDir = value; }
    public void setCountry(String value) { country = value; }
    public void setBufferSize(long kiloBytes) { bufferSize = kiloBytes; }
    public void setLocaleCode(int value) { localeCode = value; }
    public void setFlagEnabled(boolean value) { flagEnabled = value; }
    public void setFeatureEnabled(boolean value) { featureEnabled = value; }
    public int getMaxWidth() { return maxWidth; }
    public void setMaxWidth(int value) { maxWidth = value; }
    public int getMaxHeight() { return maxHeight; }
    public void setMaxHeight(int value) { maxHeight = value; }
    public int getOtfMaxWidth() { return otfMaxWidth; }
    public void setOtfMaxWidth(int value) { otfMaxWidth = value; }
    public int getOtfMaxHeight() { return otfMaxHeight; }
    public void setOtfMaxHeight(int value) { otfMaxHeight = value; }
}
