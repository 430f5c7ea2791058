/*
 * Holds one satellite's name and orbital position in tenths of a degree, and provides its sort
 * order and display label. SatelliteList creates these, sets both fields directly, sorts them
 * through compareTo and lists their getDisplayName values.
 */
package com.britevan.eyetv;

import android.annotation.SuppressLint;

public class Satellite implements Comparable<Object> {
	final SatelliteList		owner;
	
	protected String 		name;
	protected int 			orbitalPosition;
	
	public Satellite(SatelliteList owner) {
		this.owner = owner;
	}
			
	/**
	 * Negative when this position is lower, so sorting is ascending; for example, 130 against 192
	 * gives -62.
	 */
	public int compareOrbitalPosition(Satellite other) {
		return (this.orbitalPosition - other.orbitalPosition);
	}

	/**
	 * Values above 1800 are measured back from 3600 and shown as West: 3592 gives (3592 - 3600) *
	 * -1 / 10 = 0.8° W, while 192 gives 19.2° E. Formatting uses the default locale, so the
	 * decimal separator can be a comma.
	 */
	@SuppressLint("DefaultLocale") public String getDisplayName() {
		String result = "";
		final char degreeChar = '\u00b0';
		if (orbitalPosition > 1800 ){
			double sign = -1;
			int pos = (orbitalPosition-3600);
			double degree = sign*pos/10.0;
			result = String.format("%.1f%s W %s", degree, degreeChar, name);
		}else{
			double degree = orbitalPosition/10.0;
			result = String.format("%.1f%s E %s", degree, degreeChar, name);
		}
	
		return result;
	}

	public int getOrbitalPosition() {
		return orbitalPosition;
	}

	@Override
	public int compareTo(Object another) {
		return compareOrbitalPosition((Satellite)another);
	}

}
