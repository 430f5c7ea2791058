package com.britevan.eyetv.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.RawResources;
import com.britevan.eyetv.ServerReporter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class ResourceUtils {

	/**
	 * The resource id that the theme gives the first of attrs, or 0 when the theme lacks it. The
	 * styled attributes are recycled.
	 */
	public static int getThemeResourceId(Context context, int[] attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs);
		int resId = a.getResourceId(0, 0);
		a.recycle();
		return resId;
	}

	/**
	 * Copies a raw application resource (id is retrieved through reflection for RawResources class) to an external location.
	 * @param fileName output file name without path and with extension, if required)
	 * @param overwriteTarget flag indicating if target file should always be overwritten (true) or if only if it does not exist.
	 */
	public static void copyRawResource(int id, String targetDir, String fileName, boolean overwriteTarget) {
		Resources res = EyeTVApp.getResources2();
		// A missing Resources object or an id of 0 or below skips the copy without logging
		// anything.
		if (res != null && id > 0) {

			// create folder if necessary
			File dirTest = new File(targetDir);
			if (!dirTest.exists()) dirTest.mkdirs();
			String fullPath = targetDir + File.separator + fileName;

			// An existing target is kept only when overwrite is off; otherwise FileOutputStream
			// truncates and rewrites it.
			if (false != FileUtils.fileExists(fullPath) && !overwriteTarget) {
				// file exists, no overwrite wanted
			}
			else {
				BufferedOutputStream out = null;
				BufferedInputStream in = null;
				try {
					// copy resource to external location
					out = new BufferedOutputStream(new FileOutputStream(fullPath));
					in = new BufferedInputStream(res.openRawResource(id));
					byte[] buffer = new byte[1024];
					int bytesRead = 0;
					// read() returns -1 at end of stream; the loop also stops on a 0-byte read.
					while ((bytesRead = in.read(buffer)) > 0) {
						out.write(buffer, 0, bytesRead);
					}
					out.flush();
					out.close();
				}
				catch (Exception e1) {
					// Failures are logged and not rethrown, so callers continue with the next
					// resource.
					ServerReporter.logException("ResourceUtils", e1);
				}
				finally {
					if (in != null) {
						try { in.close(); } catch (Exception e2) { }
					}
					if (out != null) {
						try { out.close(); } catch (Exception e2) { }
					}
				}
			}
		}
	}

	/**
	 * Retrieves all resources in RawResources class which start with given prefix and have an integer ID (thus, raw resources) and copies
	 * them to a location accessible externally.
	 */
	public static void copyResourcesByPrefix(String targetDir, String prefix, String extension, boolean overwriteTarget) {
		Field[] fields = RawResources.class.getFields();
		for (Field curField : fields) {
			// The normalized field name is both the prefix test and the output base name, e.g.
			// field sms_de with ".inp" is written as sms_de.inp.
			String name = StringUtils.normalize(curField.getName());
			if (name.startsWith(prefix)) {
				try {
					// getInt(null) reads a static field; an instance or non-int public field
					// throws, is logged, and the loop moves on.
					int id = curField.getInt(null);
					String outputFileName = name + extension;
					copyRawResource(id, targetDir, outputFileName, overwriteTarget);

				}
				catch (Exception e) {
					ServerReporter.logException("ResourceUtils", e);
				}
			}
		}
	}

	public static void copySmsResources(boolean overwriteTarget) {
		// Nothing is copied unless at least one SMS support flag is set.
		if (AppFlags.smsSupportPrimary || AppFlags.smsSupportSecondary) { // handle SMS files
			String smsTargetDir = StorageUtils.getExternalFilesPath() + File.separator + "sms";
			copyResourcesByPrefix(smsTargetDir, "sms", ".inp", overwriteTarget);
		}
	}
	
	public static void copyFirmwareResources(boolean overwriteTarget) {
		if (AppFlags.genairSupport) {
			String fwTargetDir = StorageUtils.getExternalFilesPath() + File.separator + "firmware";
			copyResourcesByPrefix(fwTargetDir, "genair_flashimage", ".flash", overwriteTarget);
			copyResourcesByPrefix(fwTargetDir, "meron", ".flash", overwriteTarget);
			copyResourcesByPrefix(fwTargetDir, "makalu", ".flash", overwriteTarget);
			// "version" also matches fields such as version_tombea, so this call copies those too
			// when they exist.
			copyResourcesByPrefix(fwTargetDir, "version", ".txt", overwriteTarget);
		}
	}

	public static void copyFirmwareUpdates(boolean overwriteTarget) {
		if (AppFlags.tombeaSupportPrimary || AppFlags.tombeaSupportSecondary) {
			String fwTargetDir = StorageUtils.getExternalFilesPath() + File.separator + "firmware";
			copyResourcesByPrefix(fwTargetDir, "v1", ".update", overwriteTarget);
			copyResourcesByPrefix(fwTargetDir, "version_tombea", ".txt", overwriteTarget);
		}
	}

	public static void copyChannelSortResources(boolean overwriteTarget) {
		// handle channel sort lists
		String csTargetDir = StorageUtils.getExternalFilesPath() + File.separator + "channelsort";
		copyResourcesByPrefix(csTargetDir, "channelsort", ".xml", overwriteTarget);
	}

	public static void copyFontResources(boolean overwriteTarget) {
		// handle custom fonts
		String fontTargetDir = StorageUtils.getExternalFilesPath() + File.separator + "resources";
		copyResourcesByPrefix(fontTargetDir, "heiseikakuarib", ".ttf", overwriteTarget);
		copyResourcesByPrefix(fontTargetDir, "roboto_light", ".ttf", overwriteTarget);
	}

}
