/*
 * Shows a large programme-guide row in the flat style, with time, title, description and a
 * category colour. getView inflates the layout once, caches the children in an
 * EpgItemBigFlatHolder tag and applies the flat font to the three texts. bindHolder then writes
 * the values on each call, both for new and recycled views.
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

public class EpgItemBigFlat extends ListItem {

  protected String time, title, description;
  protected int imageResource;

  public EpgItemBigFlat(String time, String title, String description, int imageResource, boolean longInfo) {
    // longInfo chooses the taller layout; id 0 and a null title go to ListItem.
    super(longInfo ? LayoutIds.listitem_epg_phone_bigger_flat : LayoutIds.listitem_epg_phone_big_flat, 0L, null, 0);

    this.time = time;
    this.title = title;
    this.description = description;
    this.imageResource = imageResource;
  }

  private void bindHolder(EpgItemBigFlatHolder holder) {
    holder.time.setText(time);
    holder.title.setText(title);
    holder.description.setText(description);
    // Here the resource is used as the category view's background, not its image, so it can be a
    // colour or a drawable.
    holder.category.setBackgroundResource(imageResource);
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      // The null root means the row gets no layout params from the list.
      view = inflater.inflate(getLayoutResource(), null);

      EpgItemBigFlatHolder holder = new EpgItemBigFlatHolder();
      holder.time = (TextView)view.findViewById(ViewIds.time);
      holder.title = (TextView)view.findViewById(ViewIds.title);
      holder.description = (TextView)view.findViewById(ViewIds.description);
      holder.rightImage = (ImageView)view.findViewById(ViewIds.right_image);
      holder.category = (ImageView)view.findViewById(ViewIds.category);

      FlatUiUtils.applyFlatFontTriple(holder.time,
                                      holder.title,
                                      holder.description);

      view.setTag(holder);
      bindHolder(holder);
    }
    else {
      // A recycled view must come from the layout chosen in this item's constructor, since its tag
      // is cast to EpgItemBigFlatHolder.
      bindHolder((EpgItemBigFlatHolder)view.getTag());
    }

    return view;
  }
}
