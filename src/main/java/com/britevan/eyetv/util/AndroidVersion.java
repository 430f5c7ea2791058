package com.britevan.eyetv.util;

import android.os.Build;

/** Checks of the running Android API level. */
public final class AndroidVersion {

	private AndroidVersion() {
	}

	public static boolean isAtLeast(int apiLevel) {
		return Build.VERSION.SDK_INT >= apiLevel;
	}

	public static boolean isApiLevel(int apiLevel) {
		return Build.VERSION.SDK_INT == apiLevel;
	}
}
