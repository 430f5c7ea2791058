package com.britevan.eyetv;

/**
 * Renderer switches handed to the engine's GpuConfig (AppConfig).
 */
public class GpuFlags {
	public static boolean resetOnCapture = false;
	public static boolean alphaBlend = false;
}
