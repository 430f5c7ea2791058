/*
 * Delivers a task's string result, which may be null.
 */
package com.britevan.eyetv.util;

public interface ResultCallback {
	public void onResult( String result );
}
