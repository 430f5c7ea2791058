/*
 * Chooses GPU shader settings and a maximum video size for the running device from system probes.
 * loadDeviceSettings must run first. It stores the probe results in gpuTier, screenHeight and
 * specialGpu, and derives maxSize from them through computeMaxSize and getPerformanceLevel. It
 * then tries the apply methods in a fixed order until one returns true. The chosen values stay in
 * protected fields that the getters, hasReducedPrecision and toShaderParams read. toShaderParams
 * packs the shader-related fields into one '@'-separated name=value string.
 */
package com.britevan.eyetv;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Build;

import com.britevan.eyetv.util.FileUtils;
import com.britevan.eyetv.util.ScreenUtils;
import com.britevan.eyetv.util.SystemUtils;

public class DeviceRenderSettings
{
	/**
	 * These defaults remain when no apply method matches; every apply method in this class also
	 * writes 1 here.
	 */
	protected int		renderMode = 1;
	protected int		uploadMode = 1;
	/**
	 * Precision codes 1, 2 and 3 become lowp, mediump and highp in appendPrecisionParam; any other
	 * code leaves the value after '=' empty.
	 */
	protected int		colorPrecision = 3;
	protected int		varyingPrecision = 3;
	/**
	 * 9 is the default count: hasReducedPrecision reports true below it, and resetMaxLookups turns
	 * 7 back into 9.
	 */
	protected int		maxLookups = 9;
	protected int 		deinterlaceQuality = 3;
	/**
	 * Filled by loadDeviceSettings from SystemUtils.getCpuCount(); getPerformanceLevel asserts it
	 * is above 0, so it must be loaded before any level check.
	 */
	protected int		gpuTier = 0;
	/**
	 * Filled by loadDeviceSettings from SystemUtils.getMaxCpuFrequencyMhz(). The level, fallback
	 * and model checks compare it against thresholds such as 1000, 1100, 1600 and 2200.
	 */
	protected int 		screenHeight = 0;
	/**
	 * Filled from SystemUtils.hasNeonSupport(). When true, only applyOmapSettings can match among
	 * the first two checks; when false, only applyTegraSettings can.
	 */
	protected boolean 	specialGpu = false;
	/**
	 * Set by computeMaxSize, whose only results are 720, 540 and 0.
	 */
	protected int 		maxSize = 720;
	/**
	 * Returned by getTextureFormat; getBitmapConfig reads the format from AppConfig.renderer
	 * instead of this field.
	 */
	protected int 		textureFormat = GLES20.GL_RGB565;
	
	/**
	 * Adds name=value to a '@'-joined list and inserts '@' only when the list is not empty. So an
	 * empty list plus UploadMode 1 gives "UploadMode=1", and the next call continues as
	 * "UploadMode=1@...".
	 */
	protected String appendParam(String paramPart, String paramName, int paramValue)
	{
		String result = paramPart;
		if (result.length() > 0)
			result += "@";
		result += paramName + "=" + Integer.toString(paramValue);
		return result; 
	}
	
	/**
	 * Joins the same way as appendParam but writes a precision keyword, so code 2 gives
	 * "ColorPrec=mediump"; a code outside 1 to 3 leaves "ColorPrec=".
	 */
	protected String appendPrecisionParam(String paramPart, String paramName, int paramValue)
	{
		String result = paramPart;
		if (result.length() > 0)
			result += "@";
		result += paramName + "=";
		switch (paramValue) {
			case 1: {
				result += "lowp";
				break;
			}
			case 2: {
				result += "mediump";
				break;
			}
			case 3: {
				result += "highp";
				break;
			}						
		}
		return result; 
	}
	
	
	/**
	 * Applies an upper bound only and returns the smaller value: clampTo(720, 540) is 540, and
	 * clampTo(0, 540) stays 0.
	 */
	private int clampTo(int source, int clamp){
		int result = source;
		if (result >= clamp){
			result = clamp;
		}
		
		return result; 
	}
	
	/**
	 * Three stages narrow the result: a per-model value from the Build strings, a cap by
	 * performance level, then a cap of 540 unless the padded screen is at least 1280 by 720.
	 * Example: an unlisted model keeps 720, a VeryFast level leaves 720, and a 1024x600 screen
	 * then lowers it to 540.
	 */
	private int computeMaxSize()
	{
		int maxSize = 720;
		String manufacturer = Build.MANUFACTURER.toLowerCase();
		String modelName = Build.MODEL.toLowerCase();
		String device = Build.DEVICE.toLowerCase();
		
		// Some model checks also compare screenHeight, so this code depends on loadDeviceSettings
		// having set that field.
		if ( manufacturer.equals("acer") && modelName.equals("a700"))
			maxSize = 540;
		else if ( manufacturer.equals("amazon") && modelName.equals("kftt"))
			maxSize = 540;
		else if ( manufacturer.equals("amazon") && modelName.contains("kindle fire") )
			maxSize = 0;
		else if ( manufacturer.equals("archos") && modelName.equals("archos 80g9") && screenHeight <= 1200)
			maxSize = 0;
		else if ( manufacturer.equals("archos") && modelName.equals("archos 101g9") && screenHeight <= 1500)
			maxSize = 540;
		else if ( manufacturer.equals("asus") && modelName.equals("nexus 7") && (device.equalsIgnoreCase("grouper") || device.equalsIgnoreCase("tilapia"))  )
			maxSize = 540;
		
		// getPerformanceLevel can call applyTegraSettings, which writes its values into the fields
		// when it matches, before loadDeviceSettings runs its own chain.
		PerformanceLevel level = getPerformanceLevel();
		switch(level){
		case VerySlow:
			maxSize = clampTo(maxSize, 0);
			break;
		case Default:
			maxSize = clampTo(maxSize, 540);
			break;
		case ExtremelyFast:
			maxSize = clampTo(maxSize, 720);
			break;
		case VeryFast:
			maxSize = clampTo(maxSize, 720);
			break;
		}
		
		boolean hd = false;
		Rect size = ScreenUtils.getPaddedScreenSize();
		if (size.width() >= 1280 && size.height() >= 720){
			hd = true;
		}
		
		// A screen below 1280 by 720 caps the result at 540, whatever the model and level chose.
		if (hd==false){
			maxSize = clampTo(maxSize, 540);
		}
		
		return maxSize;
	}

	/**
	 * Order matters here. The probe fields must be set before computeMaxSize reads them, and the
	 * first apply method that returns true ends the chain, so earlier checks take precedence. If
	 * none matches, the field defaults stay.
	 */
	public void loadDeviceSettings()
	{
		gpuTier = SystemUtils.getCpuCount();

		screenHeight = SystemUtils.getMaxCpuFrequencyMhz();
		specialGpu = SystemUtils.hasNeonSupport();
		
		maxSize = computeMaxSize();
		
		if ( applyTegraSettings() == true ) return;
		if ( applyOmapSettings() == true ) return;
		if ( applyFlaggedSettings() == true ) return;
		if ( applyMarvellSettings() == true )  return;
		if ( applyFallbackSettings() == true )  return;
	}

	/**
	 * Matches when screenHeight is at most 1000 or gpuTier is at most 1. Otherwise it returns
	 * false and leaves the fields untouched.
	 */
	protected boolean applyFallbackSettings()
	{
		boolean result = true; 
		if ( (screenHeight <= 1000) || (gpuTier <= 1) ) {
			// slow border line
			renderMode = 1;
			uploadMode = 1;
			colorPrecision = 1;
			varyingPrecision = 2;
			maxLookups = 5;
			deinterlaceQuality = 1;
			
		} else {
			// fast device
			result = false;
		}
		return result;
	}

	/**
	 * Matches only when specialGpu is false and at least one of the four listed module or library
	 * paths exists.
	 */
	protected boolean applyTegraSettings()
	{
		boolean result = true;
		if ( (specialGpu == false) && ( (FileUtils.fileExists("/sys/module/tegra2_dvfs") == true) || (FileUtils.fileExists("/sys/module/tegra2_emc") == true )
			   		|| (FileUtils.fileExists("/system/lib/hw/gralloc.tegra.so") == true ) || (FileUtils.fileExists("/system/lib/egl/libEGL_tegra.so") == true ) ) ) {  
			renderMode = 1;
			uploadMode = 1;  
			colorPrecision = 1;
			varyingPrecision = 3;
			maxLookups = 5;
			deinterlaceQuality = 1;
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Tried only when specialGpu is true. /proc/cpuinfo containing either checked name selects a
	 * set; the two sets differ only in uploadMode and both write 7 lookups.
	 */
	protected boolean applyOmapSettings()
	{
		boolean result = false;
		if (specialGpu) {
			if (FileUtils.fileContains("/proc/cpuinfo", "OMAP4430") ) {
				renderMode = 1;
				uploadMode = 1;
				colorPrecision = 3;
				varyingPrecision = 3;
				maxLookups = 7;
				deinterlaceQuality = 3;	
				result = true;
			} else if (FileUtils.fileContains("/proc/cpuinfo", "OMAP4460") ) {
				renderMode = 1;
				uploadMode = 2;
				colorPrecision = 3;
				varyingPrecision = 3;
				maxLookups = 7;
				deinterlaceQuality = 3;
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Matches when SystemUtils flags the legacy device. It writes the same values as
	 * applyMarvellSettings.
	 */
	protected boolean applyFlaggedSettings()
	{
		boolean result = true;
		if ( SystemUtils.isMotorolaLegacyDevice() == true ) {
			renderMode = 1;
			uploadMode = 2; 
			colorPrecision = 3;
			varyingPrecision = 2;
			maxLookups = 9;
			deinterlaceQuality = 3;
		} else {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Matches when the gralloc library at this path exists.
	 */
	protected boolean applyMarvellSettings()
	{
		boolean result = true;
		if ( FileUtils.fileExists("/system/lib/hw/gralloc.mrvl.so") == true ) {
			renderMode = 1;
			uploadMode = 2;
			colorPrecision = 3;
			varyingPrecision = 2;
			maxLookups = 9;
			deinterlaceQuality = 3;
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * With the field defaults this yields
	 * "UploadMode=1@ColorPrec=highp@VaryingPrec=highp@MaxLookups=9@DeintQuality=3". renderMode is
	 * not part of the string.
	 */
	public String toShaderParams() {
		String result = new String();
		result = appendParam(result, "UploadMode", uploadMode);
		result = appendPrecisionParam(result, "ColorPrec", colorPrecision);
		result = appendPrecisionParam(result, "VaryingPrec", varyingPrecision);
		result = appendParam(result, "MaxLookups", maxLookups);
		result = appendParam(result, "DeintQuality", deinterlaceQuality);
		
		return result;  
	}
	
	/**
	 * RGB565, and any format not listed, gives RGB_565; the three wider GL formats give ARGB_8888.
	 */
	public Bitmap.Config getBitmapConfig(){
		Bitmap.Config result = Bitmap.Config.RGB_565;
		switch(AppConfig.renderer.getTextureFormat()){
		case GLES20.GL_RGB565:
			result = Bitmap.Config.RGB_565;
			break;
		case GLES20.GL_RGB:
		case GLES20.GL_RGBA:
		case GLES20.GL_RGBA4:
			result = Bitmap.Config.ARGB_8888;
			break;
		}
		return result;
	}
		
	public int getRenderMode() {
		return renderMode; 
	}
	
	public int getTextureFormat() {
		return textureFormat; 
	}
	
	public int getUploadMode() {
		return uploadMode; 
	}
	
	/**
	 * True when either value is below its default. For example, the applyTegraSettings set
	 * (varying 3, lookups 5) gives true, while the defaults give false.
	 */
	public boolean hasReducedPrecision() { 
		boolean result = ( (varyingPrecision < 3) || (maxLookups < 9) ); 
		return result; 
	}
	
	/**
	 * Checks run in order. gpuTier of at least 4 with screenHeight of 2200 or more gives
	 * ExtremelyFast, and with 1600 or more gives VeryFast. gpuTier 1, screenHeight of 1100 or
	 * less, or applyTegraSettings returning true gives VerySlow. Short-circuiting means
	 * applyTegraSettings, with its field writes, runs only when gpuTier is not 1 and screenHeight
	 * is above 1100. Example: gpuTier 2 with 1500 on a non-matching device gives Default.
	 */
	public PerformanceLevel getPerformanceLevel(){
		// Evaluated only when Java assertions are enabled.
		assert(gpuTier > 0);
		PerformanceLevel result = PerformanceLevel.Default;
		
		if (gpuTier >= 4 && screenHeight >= 2200){
			result = PerformanceLevel.ExtremelyFast;
		}else if (gpuTier >= 4 && screenHeight >= 1600){
			result = PerformanceLevel.VeryFast;
		}else if (gpuTier == 1 || 
				 (screenHeight <= 1100 || applyTegraSettings() == true) ){
			result = PerformanceLevel.VerySlow;
		}
		
		return result;
	}
	
	public int getMaxSize(){
		return maxSize;
	}
	
	/**
	 * The SoC family for the player limits; 0 when it is none of the families the player knows.
	 */
	public int getSocType(){
		return 0;
	}

	/**
	 * Whether the SoC deblocks H.264 in software; no recognised SoC does.
	 */
	public boolean hasSoftDeblock(){
		return false;
	}

	/**
	 * Only the value 7 goes back to 9; every other lookup count is kept.
	 */
	public void resetMaxLookups(){
		if (7 == maxLookups) {
			maxLookups = 9;
		}
	}
}
