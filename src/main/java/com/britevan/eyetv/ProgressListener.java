/*
 * Receives progress percentages, a final channel list and text messages; results and messages
 * carry a warning flag.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.portablelib.swig.ParameterList;

public interface ProgressListener {
	public void onProgress(int percentDone);
	public void onResult(ParameterList channels, boolean isWarning);
	public void onMessage(String message, boolean isWarning);
}
