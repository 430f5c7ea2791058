/*
 * Each setter only stores its argument, with no check; the string fields start as "" and the rest
 * at zero, false or null until set.
 */
package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's start-up configuration; the stand-in engine keeps what it reads. */
public class EngineConfig {
    String appName = "";
    String dataPath = "";
    String storagePath = "";
    String resourcesPath = "";
    String deviceModel = "";
    String deviceSerial = "";
    String shaderParams = "";
    String nativeLibraryPath = "";
    long screenshotFormat;
    long screenshotType;
    int screenshotBytesPerPixel;
    boolean h264Supported;
    int mpegHorizontal;
    int mpegVertical;
    int h264Horizontal;
    int h264Vertical;
    int h264HardwareMinVertical;
    int primarySamplingRate;
    int primaryFrameCount;
    int outputLatency;
    boolean libConfigEnabled;
    DyleConfig dyleConfig;
    GpuConfig gpuConfig;

    public EngineConfig() {
    }

    public void setAppName(String value) { appName = value; }
    public void setDataPath(String value) { dataPath = value; }
    public void setStoragePath(String value) { storagePath = value; }
    public void setResourcesPath(String value) { resourcesPath = value; }
    public void setDeviceModel(String value) { deviceModel = value; }
    public void setDeviceSerial(String value) { deviceSerial = value; }
    public void setShaderParams(String value) { shaderParams = value; }
    public void setNativeLibraryPath(String value) { nativeLibraryPath = value; }
    public void setScreenshotFormat(long value) { screenshotFormat = value; }
    public void setScreenshotType(long value) { screenshotType = value; }
    public void setScreenshotBytesPerPixel(int value) { screenshotBytesPerPixel = value; }
    public void setH264Supported(boolean value) { h264Supported = value; }
    public void setMpegHorizontal(int value) { mpegHorizontal = value; }
    public void setMpegVertical(int value) { mpegVertical = value; }
    public void setH264Horizontal(int value) { h264Horizontal = value; }
    public void setH264Vertical(int value) { h264Vertical = value; }
    public void setH264HardwareMinVertical(int value) { h264HardwareMinVertical = value; }
    public void setPrimarySamplingRate(int value) { primarySamplingRate = value; }
    public void setPrimaryFrameCount(int value) { primaryFrameCount = value; }
    public void setOutputLatency(int value) { outputLatency = value; }
    public void setLibConfigEnabled(boolean value) { libConfigEnabled = value; }
    public void setDyleConfig(DyleConfig value) { dyleConfig = value; }
    public void setGpuConfig(GpuConfig value) { gpuConfig = value; }
}
