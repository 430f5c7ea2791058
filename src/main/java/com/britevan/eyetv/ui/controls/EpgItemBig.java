/*
 * Shows one programme-guide row with a start time, title, description and category image, reusing
 * recycled row views. On the first call for a view, getView inflates the layout, looks up its
 * children once, and stores them in an EpgItemBigHolder set as the view's tag. Every call then
 * copies this item's four values into that holder through bindHolder. A recycled view therefore
 * shows the new item's data without a second lookup.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class EpgItemBig extends ListItem {

  protected String time, title, description;
  protected int imageResource;

  /**
   * ListItem gets id 0 and a null title, so only the layout resource sets this row apart from
   * others.
   */
  public EpgItemBig(String time, String title, String description, int imageResource) {
    super(LayoutIds.listitem_epg_phone_big, 0L, null, 0);

    this.time = time;
    this.title = title;
    this.description = description;
    this.imageResource = imageResource;
  }

  private void bindHolder(EpgItemBigHolder holder) {
    holder.time.setText(time);
    holder.title.setText(title);
    holder.description.setText(description);
    holder.category.setImageResource(imageResource);
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      // With a null root the inflated row gets no layout params from the list; the layout's own
      // root attributes are used.
      view = inflater.inflate(getLayoutResource(), null);

      EpgItemBigHolder holder = new EpgItemBigHolder();
      holder.time = (TextView)view.findViewById(ViewIds.time);
      holder.title = (TextView)view.findViewById(ViewIds.title);
      holder.description = (TextView)view.findViewById(ViewIds.description);
      holder.rightImage = (ImageView)view.findViewById(ViewIds.right_image);
      holder.category = (ImageView)view.findViewById(ViewIds.category);

      view.setTag(holder);
      bindHolder(holder);
    }
    else {
      // Any non-null convertView must have been made from this same layout, because its tag is
      // cast straight to EpgItemBigHolder.
      bindHolder((EpgItemBigHolder)view.getTag());
    }

    return view;
  }
}
