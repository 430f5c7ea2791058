/*
 * Builds a single-choice list of countries, with the one whose code matches the given code
 * preselected, plus a Cancel button. Taps on rows and on Cancel both reach BaseDialog.onClick,
 * with the row index or the button code as which.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;

import com.britevan.eyetv.Country;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.StringRes;

// -------------------------------------------------------------------------------------------------
public class CountryDialog extends BaseDialog
{
  protected CountryAdapter adapter;

  // -----------------------------------------------------------------------------------------------
  public CountryDialog(final Activity a, final CountryList countries, final String countryCode)
  {
    super(a);

    this.adapter = new CountryAdapter(this, a, countries);

    // Stays -1 when no code matches, which leaves no row checked.
    int currentCountryIndex = -1;

    for (int index = 0; index < countries.getCount(); index++)
    {
      final Country country = countries.getCountry(index);
      // countryCode must be non-null. The match ignores case, and if several countries share the
      // code, the last one wins.
      if (countryCode.equalsIgnoreCase(country.getCode())) currentCountryIndex = index;

      this.adapter.add(country.getDisplayName());
    }

    this.builder.setTitle(a.getString(StringRes.scan_select_country));
    this.builder.setSingleChoiceItems(this.adapter, currentCountryIndex, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);
  }
}
