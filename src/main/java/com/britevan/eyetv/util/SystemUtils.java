package com.britevan.eyetv.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class SystemUtils {

	/**
	 * Returns the number of CPU cores of the device.
	 */
	public static int getCpuCount() {
		int numCores = 0;
		try {
			File dir = new File("/sys/devices/system/cpu/");
			// CpuFileFilter decides which entries count as cores; if the directory cannot be
			// listed, files is null, the exception is caught and 0 is returned.
			File[] files = dir.listFiles(new CpuFileFilter());
			ServerReporter.logDebug("SystemUtils", "CPU Count: " + files.length);
			numCores = files.length;
		}
		catch (Exception e) {
			ServerReporter.logError("SystemUtils", "CPU Count: Failed.");
			ServerReporter.logException("SystemUtils", e);
		}
		return numCores;
	}

	/**
	 * Returns the device model name including or excluding manufacturer information.
	 * The following is retrieved from Build class: Manufactor, Brand, Model
	 * @param showManufactor set to true if more than only the device model name should be returned.
	 * @return Device name as string
	 */
	public static String getDeviceName(Boolean showManufactor) {
		
		// Null showManufactor throws on unboxing. E.g. manufacturer samsung, model GT-I9505, brand
		// samsung gives "samsung - GT-I9505"; the brand is appended in parentheses only when it
		// differs from the manufacturer.
		return (showManufactor)?
			String.format("%s%s%s%s", Build.MANUFACTURER,
					(!Build.MANUFACTURER.equals("") && !Build.MODEL.equals(""))?" - ":"",
					Build.MODEL, 
					(Build.MANUFACTURER.equals(Build.BRAND))?"":String.format(" (%s)",Build.BRAND)):
			Build.MODEL;
	}
	
	/**
	 * Returns if given permission is granted to the application
	 * @param perm name of the permission to check
	 * @return Returns true if granted and false if not granted
	 */
	public static boolean hasPermission(String perm) {
		Context c = EyeTVApp.getAppContext();
		if (c != null) {
			PackageManager pm = c.getPackageManager();
			if (pm != null) {
				// Checks the permission for this app's own package only.
				return (pm.checkPermission(perm, c.getPackageName()) == PackageManager.PERMISSION_GRANTED);
			}
		}
		return false;
	}
	
	/**
	 * Returns speed of first CPU (cpu0) in MHz
	 * @return Approximate CPU speed in MHz or 0 if failed or not available
	 */
	public static int getMaxCpuFrequencyMhz() {
		int speedMhz = 0;
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			try {
			String line = reader.readLine();
			if (line != null && line.length() > 0) {
				int freqKhz = Integer.parseInt(line);
				// The file holds kHz; integer division truncates, e.g. 1512000 becomes 1512 MHz.
				speedMhz = freqKhz/1000;
			}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			ServerReporter.logException("SystemUtils", e);
		}
		return speedMhz;
	}

	public static boolean hasNeonSupport() {
		boolean hasSupport = false;

		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			try {
			String line = "";
			while (null != (line = reader.readLine())) {
				// Only lines starting with "Features" count, and "neon" may appear anywhere on
				// them as a substring.
				if (line.startsWith("Features") && line.contains("neon")) {
					hasSupport = true;
					break;
				}
			}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			ServerReporter.logException("SystemUtils", e);
		}

		return hasSupport;
	}

	public static boolean hasUsbHostFeature() {
		Context c = EyeTVApp.getAppContext();
		// Assumes a non-null application context and package manager.
		PackageManager pm = c.getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_USB_HOST);
	}

	/**
	 * Returns if the current device is a Kindle Fire tablet or not.
	 * @return Returns true if device is a KindleFire tablet, false if not
	 */
	public static boolean isKindleFire() {
		// Unlike the other device checks, these comparisons are case-sensitive and not normalized.
		return (Build.MANUFACTURER.equals("Amazon")
				&& (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF")));
	}
	
	/**
	 * Returns if the device is a Motorola MB525/MB526 running API level 15 or later.
	 */
	public static boolean isMotorolaLegacyDevice() {
		if (StringUtils.normalize(Build.MANUFACTURER).equalsIgnoreCase("motorola")) {
			String model = StringUtils.normalize(Build.MODEL);
			if (model.equalsIgnoreCase("mb525") || model.equalsIgnoreCase("mb526")) {
				// Only the listed models on API level 15 or later qualify.
				return AndroidVersion.isAtLeast(15);
			}
		}
		return false;
	}
	
	/**
	 * Returns if the device is a Evmero MX Enjoy TV box.
	 */
	public static boolean isEvmeroMxEnjoyBox() {
		return StringUtils.normalize(Build.MANUFACTURER).equalsIgnoreCase("evmero")
				&& StringUtils.normalize(Build.MODEL).equalsIgnoreCase("mx enjoy tv box");
	}
	
	/**
	 * Tries to detect a Samsung I9505 or equivalent device running Android 4.2.2.
	 */
	public static boolean isSamsung422Device() {
		// contains() also matches model names with suffixes; the release must equal "4.2.2"
		// exactly.
		String model = StringUtils.normalize(Build.MODEL).toUpperCase();
		return (
				model.contains("GT-I9505")
				|| model.contains("SGH-I337")
				|| model.contains("SGH-M919")
				|| model.contains("SCH-I545")
				|| model.contains("SPH-L720")
				|| model.contains("SCH-R970")
		) && (Build.VERSION.RELEASE.equals("4.2.2"));
	}

	/**
	 * Intentionally empty.
	 */
	public static void doNothing() {
	}
	
	public static String getDefaultBrowserName() {
		String defaultBrowserName = "Browser";
		try {
			PackageManager pm = EyeTVApp.getAppContext().getPackageManager();
	
			Intent defaultBrowser = new Intent(Intent.ACTION_VIEW);
			// Any http URL resolves to browser activities; the first MATCH_DEFAULT_ONLY match is
			// taken as the default, and any exception leaves the name as "Browser".
			defaultBrowser.setData(Uri.parse("http://www.google.com/"));
			List<ResolveInfo> resolveInfos = pm.queryIntentActivities(defaultBrowser, PackageManager.MATCH_DEFAULT_ONLY);
			if (resolveInfos != null && resolveInfos.get(0) != null) {
				defaultBrowserName = pm.getApplicationLabel(resolveInfos.get(0).activityInfo.applicationInfo).toString();
			}
		}
		catch (Exception e) {
		}
		return defaultBrowserName;
	}

}
