package com.britevan.eyetv.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.britevan.eyetv.EyeTVApp;

import java.io.File;

public class StorageUtils {

	/**
	 * Returns the Android preferred files/cache path for external storage (SD-Card preferred).
	 * On non-removable devices this may be in internal storage.
	 */
	public static String getExternalFilesPath() {
		Context c = EyeTVApp.getAppContext();
		String path = "";
		File f = c.getExternalFilesDir(null);
		if (f != null)
			path = f.getAbsolutePath();
		// getExternalFilesDir returns null when shared storage is unavailable; the conventional
		// app-specific path is then built by hand.
		if (path == null || path.length() <= 0) {
			String packageName = c.getPackageName();
			String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			path = new File(externalPath + "/Android/data/" + packageName + "/files").getAbsolutePath();
		}
		return path;
	}

	/**
	 * Returns the recordings path inside the public movies directory, creating it if necessary.
	 */
	public static String getRecordingsDirectory() {
		String path = "";
		// Concatenation never yields null, so the block below always runs.
		path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Recordings";
		
		if (path != null) {
			File f = new File(path);
			if (!f.exists()) {
				f.mkdirs();
			}
			// make sure that directory content is not read by media scanner (.nomedia file created)
			String nomediaPath = path + "/.nomedia";
			f = new File(nomediaPath);
			if (!f.exists()) {
				try {
                    f.createNewFile();
                } catch (Exception e) {
                    // no idea how to handle this
                }
			}
		}
		return path;
	}

	/**
	 * Returns the external storage root location or an empty string if it is not available.
	 */
	public static String getExternalStorageRoot() {
		String root = "";
		File f = null;
		
		f = Environment.getExternalStorageDirectory();
		if (null != f) {
			root = f.getAbsolutePath();
		}
		
		return root;
	}

	/**
	 * Returns the native library path.
	 * Returns an empty string if path could not be determined.
	 */
	public static String getNativeLibraryPath() {
		Context c = EyeTVApp.getAppContext();
		String path = "";

		// Without a context the empty string is returned.
		if (c != null) {
			ApplicationInfo ai = c.getApplicationInfo();
			if (ai != null) {
				path = ai.nativeLibraryDir;

				// if library path not found: try standard directory
				if (null == path || path.length() == 0) {
					// Falls back to the lib folder under the app data directory.
					path = ai.dataDir + "/lib";
				}
			}
		}
		// note: path might still be an empty string

		return path;
	}
	
	public static String getInternalFilesPath() {
		String path = "";
		Context c = EyeTVApp.getAppContext();
		if (c != null) {
			File f = c.getFilesDir();
			if (null != f) {
				path = f.getAbsolutePath();
			}
			// Also reached when getFilesDir returned null; the path stays empty if ApplicationInfo
			// is null too.
			if (0 == path.length()) {
				// alternative way of obtaining path to internal storage
				ApplicationInfo ai = c.getApplicationInfo();
				if (null != ai) {
					path = ai.dataDir + "/files";
				}
			}
		}
		return path;
	}

}
