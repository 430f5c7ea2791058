/*
 * Status values for a device row; ItemStateRunnable maps each to a display state.
 */
package com.britevan.eyetv.ui;

public enum UpdateStatus {
	Unknown,
	UpdateRequired,
	Updating,
	FactoryReset,
    Updated,
    TuneOk,
    TuneFailed	
}
