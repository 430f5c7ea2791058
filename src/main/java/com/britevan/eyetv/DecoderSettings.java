package com.britevan.eyetv;

/**
 * Video sizes the decoders handle, handed to the engine (AppConfig) and used to pick a stream
 * (EyeTVDevice). h264Supported is filled by FeatureFlags.loadFeatureFlags().
 */
public class DecoderSettings {
	public static boolean h264Supported = false;
	public static int mpegHorizontal = 720;
	public static int mpegVertical = 576;
	public static int h264Horizontal = 1920;
	public static int h264Vertical = 1080;
	public static int h264HardwareMinVertical = 720;
}
