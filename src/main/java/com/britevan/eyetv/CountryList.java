/*
 * Builds and keeps a list of countries sorted by localized display name, where positions index
 * that sorted order. populateCountries and addCountry both re-sort. getCountry and toListItems
 * expose entries by position, and findCountry resolves a code with a fallback. Because the order
 * depends on the default locale's names, a position only stays valid for one locale and one list
 * content.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.ui.controls.TextListItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CountryList {

	/**
	 * Secondary strength counts accent differences but ignores case, so "a" and "A" compare equal
	 * while "a" and "á" do not. Every Country in this list sorts through it via compareByName.
	 */
	Collator collator = Collator.getInstance(Locale.getDefault());

	private ArrayList countries = null;

	/**
	 * With initContent false the list stays empty: getCount() is 0, and findCountry() returns null
	 * because even the fallback code is missing.
	 */
	public CountryList(boolean initContent) {
		this.collator.setStrength(Collator.SECONDARY);
		this.countries = new ArrayList();
		if(true == initContent) this.populateCountries();
	}

	private void populateCountries() {
		// Clearing first keeps a repeated call from duplicating entries.
		this.countries.clear();

		this.countries.add(new Country(this, "AE", DrawableRes.country_ae));	// United Arab Emirates
		this.countries.add(new Country(this, "AR", DrawableRes.country_ar));	// Argentina
		this.countries.add(new Country(this, "AT", DrawableRes.country_at));	// Austria
		this.countries.add(new Country(this, "AU", DrawableRes.country_au));	// Australia
		this.countries.add(new Country(this, "BE", DrawableRes.country_be));	// Belgium
		this.countries.add(new Country(this, "BG", DrawableRes.country_bg));	// Bulgaria
		this.countries.add(new Country(this, "BR", DrawableRes.country_br));	// Brazil
		this.countries.add(new Country(this, "CA", DrawableRes.country_ca));	// Canada
		this.countries.add(new Country(this, "CH", DrawableRes.country_ch));	// Switzerland
		this.countries.add(new Country(this, "CL", DrawableRes.country_cl));	// Chile
		this.countries.add(new Country(this, "CO", DrawableRes.country_co));	// Colombia
		this.countries.add(new Country(this, "CZ", DrawableRes.country_cz));	// Czechia
		this.countries.add(new Country(this, "DE", DrawableRes.country_de));	// Germany
		this.countries.add(new Country(this, "DK", DrawableRes.country_dk));	// Denmark
		this.countries.add(new Country(this, "ES", DrawableRes.country_es));	// Spain
		this.countries.add(new Country(this, "EC", DrawableRes.country_ec));	// Ecuador
		this.countries.add(new Country(this, "FI", DrawableRes.country_fi));	// Finland
		this.countries.add(new Country(this, "FR", DrawableRes.country_fr));	// France
		this.countries.add(new Country(this, "GR", DrawableRes.country_gr));	// Greece
		this.countries.add(new Country(this, "HR", DrawableRes.country_hr));	// Croatia
		this.countries.add(new Country(this, "HU", DrawableRes.country_hu));	// Hungary
		this.countries.add(new Country(this, "IS", DrawableRes.country_is));	// Iceland
		this.countries.add(new Country(this, "IE", DrawableRes.country_ie));	// Ireland
		this.countries.add(new Country(this, "IL", DrawableRes.country_il));	// Israel
		this.countries.add(new Country(this, "IR", DrawableRes.country_ir));	// Iran
		this.countries.add(new Country(this, "IT", DrawableRes.country_it));	// Italy
		this.countries.add(new Country(this, "JP", DrawableRes.country_jp));	// Japan
		this.countries.add(new Country(this, "LU", DrawableRes.country_lu));	// Luxembourg
		this.countries.add(new Country(this, "NL", DrawableRes.country_nl));	// Netherlands
		this.countries.add(new Country(this, "NO", DrawableRes.country_no));	// Norway
		this.countries.add(new Country(this, "PE", DrawableRes.country_pe));	// Peru
		this.countries.add(new Country(this, "PH", DrawableRes.country_ph));	// Philippines
		this.countries.add(new Country(this, "PL", DrawableRes.country_pl));	// Poland
		this.countries.add(new Country(this, "PT", DrawableRes.country_pt));	// Portugal
		this.countries.add(new Country(this, "SE", DrawableRes.country_se));	// Sweden
		this.countries.add(new Country(this, "SI", DrawableRes.country_si));	// Slovenia
		this.countries.add(new Country(this, "SK", DrawableRes.country_sk));	// Slovakia
		this.countries.add(new Country(this, "SM", DrawableRes.country_sm));	// San Marino		
		this.countries.add(new Country(this, "TR", DrawableRes.country_tr));	// Turkey
		this.countries.add(new Country(this, "GB", DrawableRes.country_gb));	// UK
		this.countries.add(new Country(this, "UA", DrawableRes.country_ua));	// Ukraine
		this.countries.add(new Country(this, "US", DrawableRes.country_us));	// USA
		this.countries.add(new Country(this, "HK", DrawableRes.country_hk));	// Hong Kong
		this.countries.add(new Country(this, "IN", DrawableRes.country_in));	// India
		this.countries.add(new Country(this, "ID", DrawableRes.country_id));	// Indonesia
		this.countries.add(new Country(this, "MO", DrawableRes.country_mo));	// Macau
		this.countries.add(new Country(this, "MX", DrawableRes.country_mx));	// Mexico
		this.countries.add(new Country(this, "MY", DrawableRes.country_my));	// Malaysia
		this.countries.add(new Country(this, "NZ", DrawableRes.country_nz));	// New Zealand
		this.countries.add(new Country(this, "CN", DrawableRes.country_cn));	// PRC
		this.countries.add(new Country(this, "RU", DrawableRes.country_ru));	// Russia
		this.countries.add(new Country(this, "SG", DrawableRes.country_sg));	// Singapore
		this.countries.add(new Country(this, "TH", DrawableRes.country_th));	// Thailand
		this.countries.add(new Country(this, "TW", DrawableRes.country_tw));	// Taiwan
		this.countries.add(new Country(this, "VE", DrawableRes.country_ve));	// Venezuela
		this.countries.add(new Country(this, "VN", DrawableRes.country_vn));	// Vietnam
		this.countries.add(new Country(this, "ZA", DrawableRes.country_za));	// South Africa
		this.countries.add(new Country(this, "NG", DrawableRes.country_ng));	// Nigeria
		this.countries.add(new Country(this, "KR", DrawableRes.country_kr));	// South Korea 

		// Insertion order above does not matter, because this sort by display name sets the
		// positions; under a German locale "DE" sorts as "Deutschland".
		Collections.sort(this.countries);
	}

	public int getCount() {
		return this.countries.size();
	}

	/**
	 * Returns null for any position outside 0 to size minus 1 instead of throwing.
	 */
	public Country getCountry(int pos) {
		if(pos >= 0 && pos < this.countries.size()) return (Country)this.countries.get(pos);
		return null;
	}

	/**
	 * Unknown codes fall back to "DE". Matching is case-sensitive against upper-cased codes, so
	 * findCountry("fr") returns the Germany entry, not France. Null comes back only when "DE" is
	 * absent too.
	 */
	public Country findCountry(String code) {
		int index = this.indexOfCode(code);
		if(index < 0) index = this.indexOfCode("DE");	// Default to Germany
		if(index >= 0) return (Country)this.countries.get(index);
		return null;
	}

	/**
	 * The re-sort shifts later entries, so a position taken before this call may now point at
	 * another country. Codes are not checked for duplicates; with two equal codes, indexOfCode
	 * returns whichever sorts first.
	 */
	public void addCountry(String code, int resId) {
		if(this.countries != null) {
			this.countries.add(new Country(this, code, resId));
			Collections.sort(this.countries);
		}
	}

	/**
	 * Linear scan using exact String.compareTo equality; returns -1 for a null code or no match.
	 */
	public int indexOfCode(String code) {
		if(code != null) {
			for(int i = 0; i < this.countries.size(); i++) {
				if(0 == code.compareTo(((Country)this.countries.get(i)).code)) return i;
			}
		}
		return -1;
	}

	/**
	 * Names come out in position order, so index i names getCountry(i).
	 */
	public ArrayList getDisplayNames() {
		ArrayList names = new ArrayList();

		for(int i = 0; i < this.countries.size(); i++) {
			names.add(((Country)this.countries.get(i)).displayName);
		}

		return names;
	}

	public ArrayList toListItems() {
		ArrayList items = new ArrayList();

		for(int pos = 0; pos < this.getCount(); pos++) {
			Country country = this.getCountry(pos);
			// Each item gets its position, display name and flag resource; that position matches
			// getCountry() only while the list stays unchanged.
			items.add(new TextListItem(LayoutIds.listitem_country, pos, country.getDisplayName(), country.getResId(), 0));
		}

		return items;
	}
}
