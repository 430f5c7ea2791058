package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native renderer's GPU switches (nothing is drawn here; they are only kept). */
public class GpuConfig {
    boolean resetOnCapture;
    boolean alphaBlend;

    public GpuConfig() {
    }

    public void setResetOnCapture(boolean value) { resetOnCapture = value; }
    public void setAlphaBlend(boolean value) { alphaBlend = value; }
}
