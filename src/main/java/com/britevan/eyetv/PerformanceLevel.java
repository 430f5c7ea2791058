/*
 * Speed classes from which getPerformanceLevel chooses; computeMaxSize caps the video size by
 * them.
 */
package com.britevan.eyetv;

public enum PerformanceLevel {
	Default,
	ExtremelyFast,
	VeryFast,
	VerySlow
}
