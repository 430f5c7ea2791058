/*
 * Supplies the rows of the country picker: the base adapter renders each added display name in a
 * single-choice row layout, and getView adds the matching country's flag icon on the left.
 */
package com.britevan.eyetv.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.britevan.eyetv.Country;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.LayoutIds;

// -------------------------------------------------------------------------------------------------
public class CountryAdapter extends ArrayAdapter
{
  final CountryDialog dialog;

  protected CountryList countries;

  // -----------------------------------------------------------------------------------------------
  public CountryAdapter(final CountryDialog d, final Context context, final CountryList countries)
  {
    super(context, LayoutIds.select_dialog_singlechoice_holo);

    this.dialog = d;

    this.countries = countries;
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent)
  {
    final View view = super.getView(position, convertView, parent);
    final TextView tv = ((TextView)view.findViewById(android.R.id.text1));
    
    // Looks the country up by row position, which relies on CountryDialog adding the display names
    // in the same order as the CountryList.
    final Country country = this.countries.getCountry(position);
    // Only the left drawable is set; the zeros leave the top, right and bottom empty.
    tv.setCompoundDrawablesWithIntrinsicBounds(country.getResId(), 0, 0, 0);
    
    return view;
  }
}
