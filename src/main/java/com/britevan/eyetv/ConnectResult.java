package com.britevan.eyetv;

/**
 * Outcome of the last DRM start: Success/SuccessDrm mean the keys are valid, the rest are failures.
 */
public enum ConnectResult {
	UnknownError,
	Success,
	SuccessDrm,
	Timeout,
	NoDrmKeys
}
