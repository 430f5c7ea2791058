/*
 * Mutable record of one device's update state, filled by worker code and handed to UI-thread
 * runnables.
 */
package com.britevan.eyetv.ui;

public class UpdateInfo {
	public String currentVersion = "";
	public String targetVersion = "";
	public String deviceName = "";
	public String statusMessage = null;
	public boolean inProgress = false;
	public UpdateStatus status = UpdateStatus.Unknown;
	public int position = 0;
	public double progress = 0.0; 
	
	public UpdateInfo () {}
	
	/**
	 * The copy takes every field except progress, which starts again at 0.0 in the copy.
	 */
	public UpdateInfo(UpdateInfo info){
		currentVersion = info.currentVersion;
		targetVersion = info.targetVersion;
		deviceName = info.deviceName;
		statusMessage = info.statusMessage;
		inProgress = info.inProgress;
		status = info.status;
		position = info.position;
	}
}
