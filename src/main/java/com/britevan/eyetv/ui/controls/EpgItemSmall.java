/*
 * Shows a compact programme-guide row with just a start time, title and category image, reusing
 * recycled row views. getView inflates the layout once per view and caches the children in an
 * EpgItemSmallHolder kept as the view's tag. bindHolder then writes this item's values into that
 * holder on every call, whether the view is new or recycled.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class EpgItemSmall extends ListItem {

  protected String time, title;
  protected int imageResource;

  public EpgItemSmall(String time, String title, int imageResource) {
    // ListItem receives id 0 and a null title; the small-row layout resource is the only thing
    // that identifies this row.
    super(LayoutIds.listitem_epg_phone_small, 0L, null, 0);

    this.time = time;
    this.title = title;
    this.imageResource = imageResource;
  }

  private void bindHolder(EpgItemSmallHolder holder) {
    holder.time.setText(time);
    holder.title.setText(title);
    holder.category.setImageResource(imageResource);
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      view = inflater.inflate(getLayoutResource(), null);

      EpgItemSmallHolder holder = new EpgItemSmallHolder();
      holder.time = (TextView)view.findViewById(ViewIds.time);
      holder.title = (TextView)view.findViewById(ViewIds.title);
      holder.rightImage = (ImageView)view.findViewById(ViewIds.right_image);
      holder.category = (ImageView)view.findViewById(ViewIds.category);

      view.setTag(holder);
      bindHolder(holder);
    }
    else {
      // The recycled view's tag must be an EpgItemSmallHolder, so only rows from the same layout
      // may be passed back in.
      bindHolder((EpgItemSmallHolder)view.getTag());
    }

    return view;
  }
}
