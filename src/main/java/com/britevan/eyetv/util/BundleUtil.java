package com.britevan.eyetv.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Reads a screen's start values: from the saved state when it holds the key, else from the
 * fragment's arguments or the activity's intent extras.
 */
public final class BundleUtil {

	private BundleUtil() {
	}

	/** The bundle that holds key: saved state first, then the host's arguments or extras. */
	private static Bundle find(Bundle saved, Object host, String key) {
		if (null != saved && saved.containsKey(key)) return saved;
		Bundle args = null;
		if (host instanceof Fragment) {
			args = ((Fragment) host).getArguments();
		} else if (host instanceof android.app.Fragment) {
			args = ((android.app.Fragment) host).getArguments();
		} else if (host instanceof Activity) {
			Intent intent = ((Activity) host).getIntent();
			args = null == intent ? null : intent.getExtras();
		}
		return null != args && args.containsKey(key) ? args : null;
	}

	public static int getInt(Bundle saved, Object host, String key, int def) {
		Bundle b = find(saved, host, key);
		return null == b ? def : b.getInt(key, def);
	}

	public static int getIntArg(Bundle saved, Object host, String key, int def) { return getInt(saved, host, key, def); }

	public static int getIntArgument(Bundle saved, Object host, String key, int def) { return getInt(saved, host, key, def); }

	public static boolean getBoolean(Bundle saved, Object host, String key, boolean def) { return readBoolean(saved, host, key, def); }

	public static boolean readBoolean(Bundle saved, Object host, String key, boolean def) {
		Bundle b = find(saved, host, key);
		return null == b ? def : b.getBoolean(key, def);
	}

	/** Null when neither bundle holds the key. */
	public static boolean[] readBooleanArray(Bundle saved, Object host, String key) {
		Bundle b = find(saved, host, key);
		return null == b ? null : b.getBooleanArray(key);
	}
}
