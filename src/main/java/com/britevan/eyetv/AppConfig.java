/*
 * Collects storage paths, renderer, decoder, audio and feature settings into one EngineConfig,
 * creates the native engine from it, and answers platform and feature questions from flags,
 * settings and engine probes. The audio values come from AudioSystem methods reached by
 * reflection. Along that chain loadClass, findMethod and invokeQuietly each swallow their failure,
 * so the caller ends up with -1. The config is built on first use and then cached, so paths, flags
 * and renderer settings must be final by then; later changes never reach it.
 */
package com.britevan.eyetv;

import android.media.AudioManager;
import android.opengl.GLES20;
import android.os.Build;

import com.britevan.eyetv.portablelib.swig.DyleConfig;
import com.britevan.eyetv.portablelib.swig.EngineConfig;
import com.britevan.eyetv.portablelib.swig.EyeTVEngine;
import com.britevan.eyetv.portablelib.swig.GpuConfig;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.AndroidVersion;
import com.britevan.eyetv.util.ScreenUtils;
import com.britevan.eyetv.util.StorageUtils;
import com.britevan.eyetv.util.StringUtils;
import com.britevan.eyetv.util.SystemUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Static holder for paths, the native engine and the config handed to it. init() must run before
 * getEngineConfig() reads the paths, and initEngine() must run before any method that calls
 * through engine, which stays null until then.
 */
public class AppConfig {

	/**
	 * Filled by init() from ScreenUtils.isLargeScreen() and returned by isLargeScreen(); false
	 * until init() runs.
	 */
	protected static boolean active = false;
	/**
	 * The three paths stay empty strings until init(); a config built before then keeps those
	 * empty paths for good.
	 */
	protected static String dataDir = "";
	protected static String resourcesDir = "";
	protected static String cacheDir = "";

	protected static EyeTVEngine engine = null;
	/**
	 * Only setEnabled() writes it and only isEnabled() reads it here; it starts true.
	 */
	protected static boolean enabled = true;
	protected static EngineConfig engineConfig = null;

	/**
	 * Device render settings are loaded in init(). getEngineConfig() reads their texture format
	 * for the screenshot settings and may reset their lookups before turning them into shader
	 * params.
	 */
	public static DeviceRenderSettings renderer = new DeviceRenderSettings();

	/**
	 * Asks AudioSystem for the stream's output latency by reflection. If the class or method is
	 * missing, the null passes through to invokeQuietly, whose call throws, so -1 comes back
	 * instead of an exception.
	 */
	private static int getOutputLatency(int streamType) {
		Class<?> audioSystem = loadClass("android.media.AudioSystem");
		Method method = findMethod(audioSystem, "getOutputLatency", int.class);
		return (Integer)invokeQuietly(-1, method, null, streamType);
	}

	private static Class<?> loadClass(String className) {
		Class<?> cls = null;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {/* */}
		return cls;
	}

	/**
	 * With obj null the target is invoked as a static method; any exception, including the one
	 * from a null m, returns def instead.
	 */
	private static Object invokeQuietly(Object def, Method m, Object obj, Object... args) {
		try {
			return m.invoke(obj, args);
		} catch (Exception e) {
			return def;
		}
	}

	public static String format(int pid, boolean flag, Object caller, String tag, int messageClass, int messageType) {
		return engine.formatMessage(pid, flag, caller, tag, messageClass, messageType);
	}

	/**
	 * getDeclaredMethod finds only methods declared on cls itself, non-public ones included; a
	 * null cls or a missing method gives null.
	 */
	private static Method findMethod(Class<?> cls, String name, Class<?>... parameters) {
		Method method = null;
		try {
			method = cls.getDeclaredMethod(name, parameters);
		} catch (Exception e) {/* */}
		return method;
	}

	/**
	 * Order matters: resourcesDir is derived from dataDir, and both must be set before
	 * getEngineConfig() first builds its cached config.
	 */
	public static void init() {
		dataDir = StorageUtils.getExternalFilesPath();
		resourcesDir = AppConfig.dataDir + File.separator + "resources";
		cacheDir = StorageUtils.getRecordingsDirectory();
		active = ScreenUtils.isLargeScreen();

		FeatureFlags.loadFeatureFlags();

		AppConfig.renderer.loadDeviceSettings();
	}

	public static void setEnabled(boolean newState) {
		AppConfig.enabled = newState;
	}

	/**
	 * The first call builds and stores the config; later calls return that same object unchanged.
	 */
	public static EngineConfig getEngineConfig() {
		if(AppConfig.engineConfig == null) {
			AppConfig.engineConfig = new EngineConfig();

			// Takes the app name from the string resource, falling back to "Unknown App Name", and
			// joins it to the version string with one space.
			String version = StringUtils.getStringOrDefault(StringRes.app_name, "Unknown App Name") + " " + ActivityUtils.getVersionString();
			AppConfig.engineConfig.setAppName(version);
			AppConfig.engineConfig.setDataPath(AppConfig.dataDir);
			AppConfig.engineConfig.setStoragePath(AppConfig.dataDir);
			AppConfig.engineConfig.setResourcesPath(AppConfig.resourcesDir);
			AppConfig.engineConfig.setDeviceModel(Build.MODEL);
			AppConfig.engineConfig.setDeviceSerial(Build.SERIAL);
			// Picks how screenshots are read back, based on the render texture format. RGBA, RGB
			// and RGBA4 are all read as RGBA unsigned bytes at 4 bytes per pixel, and RGB565 as
			// RGB 5-6-5 shorts at 2. For a 1280x720 capture that is 3,686,400 bytes against
			// 1,843,200. Any other format only logs and leaves the screenshot fields as
			// EngineConfig had them.
			switch(AppConfig.renderer.getTextureFormat()) {
			case GLES20.GL_RGBA:
			case GLES20.GL_RGB:
			case 0x8056:  // GL_RGBA4
				ServerReporter.logDebug("Config", "screenshot: switch to GL_RGBA");
				if(GLES20.GL_RGB == AppConfig.renderer.getTextureFormat() ||
						0x8056 == AppConfig.renderer.getTextureFormat())
					ServerReporter.logError("Config", "screenshot: might be slow because of pixel conversions!!!");
				AppConfig.engineConfig.setScreenshotFormat((long)GLES20.GL_RGBA);
				AppConfig.engineConfig.setScreenshotType((long)GLES20.GL_UNSIGNED_BYTE);
				AppConfig.engineConfig.setScreenshotBytesPerPixel(4);
				break;
			case 0x8D62:  // GL_RGB565
				ServerReporter.logDebug("Config", "screenshot: switch to GL_RGB565");
				AppConfig.engineConfig.setScreenshotFormat((long)GLES20.GL_RGB);
				AppConfig.engineConfig.setScreenshotType((long)GLES20.GL_UNSIGNED_SHORT_5_6_5);
				AppConfig.engineConfig.setScreenshotBytesPerPixel(2);
				break;
			default:
				ServerReporter.logError("Config", String.format("screenshot: switch to unknown to format 0x%08X", AppConfig.renderer.getTextureFormat()));
			break;
			}
			// The reset comes before toShaderParams() so the shader params already reflect it.
			if(true == GpuFlags.resetOnCapture) AppConfig.renderer.resetMaxLookups();
			AppConfig.engineConfig.setShaderParams(AppConfig.renderer.toShaderParams());
			AppConfig.engineConfig.setNativeLibraryPath(StorageUtils.getNativeLibraryPath());
			AppConfig.engineConfig.setH264Supported(DecoderSettings.h264Supported);
			AppConfig.engineConfig.setMpegHorizontal(DecoderSettings.mpegHorizontal);
			AppConfig.engineConfig.setMpegVertical(DecoderSettings.mpegVertical);
			AppConfig.engineConfig.setH264Horizontal(DecoderSettings.h264Horizontal);
			AppConfig.engineConfig.setH264Vertical(DecoderSettings.h264Vertical);
			AppConfig.engineConfig.setH264HardwareMinVertical(DecoderSettings.h264HardwareMinVertical);

			// Each of these three is -1 where AudioSystem or its method is unavailable; the
			// latency is read for STREAM_SYSTEM.
			AppConfig.engineConfig.setPrimarySamplingRate(AppConfig.getPrimarySamplingRate());
			AppConfig.engineConfig.setPrimaryFrameCount(AppConfig.getPrimaryFrameCount());
			AppConfig.engineConfig.setOutputLatency(AppConfig.getOutputLatency(AudioManager.STREAM_SYSTEM));

			AppConfig.engineConfig.setLibConfigEnabled(true);

			DyleConfig dyleSettings = new DyleConfig();
			dyleSettings.setExpwayEnabled(DyleFeatures.expwayEnabled);
			dyleSettings.setDrmEnabled(DyleFeatures.drmEnabled);
			dyleSettings.setDrmBackupEnabled(DyleFeatures.drmBackupEnabled);
			AppConfig.engineConfig.setDyleConfig(dyleSettings);

			GpuConfig gpuSettings = new GpuConfig();
			gpuSettings.setResetOnCapture(GpuFlags.resetOnCapture);
			gpuSettings.setAlphaBlend(GpuFlags.alphaBlend);
			AppConfig.engineConfig.setGpuConfig(gpuSettings);
		}
		return AppConfig.engineConfig;
	}

	/**
	 * Running this before init() would build and cache a config with empty paths.
	 */
	public static void initEngine() {
		AppConfig.engine = EyeTVEngine.getInstance();
		EngineConfig engineConfig = AppConfig.getEngineConfig();
		AppConfig.engine.initialize(engineConfig);
	}

	public static boolean isEngineReady() {
		return AppConfig.engine.isReady();
	}

	public static boolean isEngineActive() {
		return AppConfig.engine.isActive();
	}

	/**
	 * A dongled build returns FeatureFlags.isPlatformLimited() directly. Otherwise, unless
	 * skipPlatformCheck is set, the engine's CPU probes decide, which needs initEngine() to have
	 * run.
	 */
	public static boolean isSupportedPlatform() {
		boolean isSupported = true;

		if(true == FeatureFlags.dongledToDevice) {
			isSupported = FeatureFlags.isPlatformLimited(Build.MANUFACTURER, Build.MODEL);
		} else {
			if(true != FeatureFlags2.skipPlatformCheck) {
				boolean hasNeon = AppConfig.engine.hasNeon();
				int maxFrequency = AppConfig.engine.getMaxCpuFrequency();
				int reportedCPUCount = AppConfig.engine.getCpuCount();
				int realCPUCount = SystemUtils.getCpuCount();

				// A mismatch is only logged; the checks below use the engine's count.
				if(reportedCPUCount != realCPUCount) {
					ServerReporter.logError("UPlatforms", String.format("CPUCountFromUPlatforms(%d) != CPUCount(%d)!!!", reportedCPUCount, realCPUCount));
				}

				// The selector is fixed at 2, so case 2 decides. A maximum frequency above 0 but
				// under 1000, say 800, rejects, while a reading of 0 or less passes this test. No
				// NEON together with a single CPU also rejects.
				switch(2) {
				case 1:
					if(false == hasNeon) {
						isSupported = false;
						break;
					}

					if(maxFrequency > 0 && maxFrequency < 1000) {
						isSupported = false;
						break;
					}

					if(reportedCPUCount == 1) {
						isSupported = false;
						break;
					}

					break;
				case 2:
					if(maxFrequency > 0 && maxFrequency < 1000) {
						isSupported = false;
						break;
					}

					if(false == hasNeon && reportedCPUCount == 1) {
						isSupported = false;
						break;
					}

					break;
				default:
					break;
				}

				// Applied after the CPU checks, so a restricted build without USB host support is
				// rejected even on a capable CPU.
				if(true == AppFlags.restricted && !SystemUtils.hasUsbHostFeature()) {
					isSupported = false;
				}
			}
		}
		return isSupported;
	}

	public static boolean isSpecialDevice() {
		return FeatureFlags.flatUiEnabled && com.britevan.eyetv.settings.FeatureFlags.deviceModel.get() == 2342;
	}

	public static boolean isNotLegacyDevice() {
		return FeatureFlags.flatUiEnabled && !com.britevan.eyetv.settings.FeatureFlags.legacyDevice.get();
	}

	public static EyeTVEngine getEngine() {
		return AppConfig.engine;
	}

	public static String getDataDir() {
		return AppConfig.dataDir;
	}

	public static String getResourcesDir() {
		return AppConfig.resourcesDir;
	}

	public static String getCacheDir() {
		return AppConfig.cacheDir;
	}

	public static boolean isLargeScreen() {
		return AppConfig.active;
	}

	public static boolean isEnabled() {
		return AppConfig.enabled;
	}

	public static boolean usesLegacyRender() {
		return (true == AndroidVersion.isApiLevel(14) || 1 == AppConfig.renderer.getRenderMode());
	}

	/** The timeshift row shows the buffer size only where the timeshift buffer can run. */
	public static boolean isTimeshiftSizeShown() {
		return isTimeshiftAvailable();
	}

	public static boolean isHardwareDecodingAvailable() {
		return DecoderSettings.h264Supported;
	}

	/** The advanced settings (theme, font, fullscreen) belong to the flat layouts. */
	public static boolean isAdvancedSettingsAvailable() {
		return isNotLegacyDevice();
	}

	public static boolean isTimeshiftAvailable() {
		// The timeshift flag must be on and the buffer setting must reach 30 * 1024 = 30720: 30720
		// passes and 30719 does not.
		return FeatureFlags.timeshiftEnabled && com.britevan.eyetv.settings.AppSettings.timeshiftBuffer.get() >= 30 * 1024;
	}

	/**
	 * Same reflective lookup as getOutputLatency but with no arguments; -1 on any failure.
	 */
	private static int getPrimarySamplingRate() {
		Class<?> audioSystem = loadClass("android.media.AudioSystem");
		Method method = findMethod(audioSystem, "getPrimaryOutputSamplingRate");
		return (Integer)invokeQuietly(-1, method, null);
	}

	private static int getPrimaryFrameCount() {
		Class<?> audioSystem = loadClass("android.media.AudioSystem");
		Method method = findMethod(audioSystem, "getPrimaryOutputFrameCount");
		return (Integer)invokeQuietly(-1, method, null);
	}
}
