/*
 * Shows a compact programme-guide row in the flat style, with time, title and a category colour.
 * getView inflates the layout once, caches the children in an EpgItemSmallFlatHolder tag and
 * applies the flat font. bindHolder writes this item's values into the holder on every call.
 */
package com.britevan.eyetv.ui.controls.flat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.FlatUiUtils;

public class EpgItemSmallFlat extends ListItem {

  protected String time, title;
  protected int imageResource;

  public EpgItemSmallFlat(String time, String title, int imageResource) {
    super(LayoutIds.listitem_epg_phone_small_flat, 0L, null, 0);

    this.time = time;
    this.title = title;
    this.imageResource = imageResource;
  }

  private void bindHolder(EpgItemSmallFlatHolder holder) {
    holder.time.setText(time);
    holder.title.setText(title);
    // The resource is applied as a background, as in the large flat row, so a colour resource
    // fits.
    holder.category.setBackgroundResource(imageResource);
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      view = inflater.inflate(getLayoutResource(), null);

      EpgItemSmallFlatHolder holder = new EpgItemSmallFlatHolder();
      holder.time = (TextView)view.findViewById(ViewIds.time);
      holder.title = (TextView)view.findViewById(ViewIds.title);
      holder.rightImage = (ImageView)view.findViewById(ViewIds.right_image);
      holder.category = (ImageView)view.findViewById(ViewIds.category);

      // This row has no description view, so null is passed as the third text.
      FlatUiUtils.applyFlatFontTriple(holder.time,
                                      holder.title,
                                      null);

      view.setTag(holder);
      bindHolder(holder);
    }
    else {
      // Only views built from the small flat layout can be passed back, because the tag is cast to
      // EpgItemSmallFlatHolder.
      bindHolder((EpgItemSmallFlatHolder)view.getTag());
    }

    return view;
  }
}
