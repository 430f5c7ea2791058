package com.britevan.eyetv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A time-limited build (bool time_limit) stops working after the day given by string
 * time_limit_expiration_date, written year_month_day. timeLimitEnabled is filled by
 * FeatureFlags.loadFeatureFlags().
 */
public class TimeLimit {
	public static boolean timeLimitEnabled = false;

	public static boolean isExpired() {
		if (!timeLimitEnabled) {
			return false;
		}
		String date = EyeTVApp.getAppContext().getString(R.string.time_limit_expiration_date);
		try {
			Date end = new SimpleDateFormat("yyyy_MM_dd", Locale.US).parse(date);
			// the build runs through the whole expiration day
			return System.currentTimeMillis() >= end.getTime() + 24L * 60 * 60 * 1000;
		} catch (ParseException e) {
			return true;
		}
	}
}
