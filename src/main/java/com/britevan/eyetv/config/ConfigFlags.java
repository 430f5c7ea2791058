package com.britevan.eyetv.config;

/**
 * Layout and device options without a build flag of their own.
 */
public class ConfigFlags {
	public static class Flag {
		private final boolean value;

		Flag(boolean value) {
			this.value = value;
		}

		public boolean get() {
			return value;
		}

		public boolean isSet() {
			return value;
		}
	}

	/** Devices keep their channels in channel sets unless this is set. */
	public static final Flag channelSetsDisabled = new Flag(false);
	/** Shifts the programme progress bar on flat layouts. */
	public static final Flag epgProgressShift = new Flag(false);
}
