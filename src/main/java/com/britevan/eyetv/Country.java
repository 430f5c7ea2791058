/*
 * Holds one country's upper-cased code, flag resource and a name localized to the default
 * language. It compares countries by that name with the owning list's collator, so a sorted list
 * follows the user's locale.
 */
package com.britevan.eyetv;

import java.util.Locale;

public class Country implements Comparable {

	final CountryList owner;

	String code;
	String displayName;
	private int resId = 0;

	public Country(CountryList owner, String code, int resId) {
		this.owner = owner;
		this.resId = resId;

		this.code = code.toUpperCase();
		Locale locale = new Locale(Locale.getDefault().getLanguage(), code);
		this.displayName = locale.getDisplayCountry();
	}

	public int compareByName(Country ct) {
		return this.owner.collator.compare(this.displayName, ct.displayName);
	}

	public String getCode() {
		return this.code;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public int getResId() {
		return this.resId;
	}

	@Override
	public int compareTo(Object another) {
		return this.compareByName((Country)another);
	}
}
