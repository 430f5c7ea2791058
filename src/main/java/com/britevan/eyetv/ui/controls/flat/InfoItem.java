/*
 * Base for preference-style rows with title, summary, icon, icon text and an optional widget.
 * getView inflates the row, caches the children in an InfoHolder tag and, if widgetResource is
 * non-zero, inflates that widget into the widget frame. bindHolder is protected so subclasses can
 * run it first and then bind their widget. Visibility of the summary, icon text and frame follows
 * from what each holds.
 */
package com.britevan.eyetv.ui.controls.flat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;

public class InfoItem extends ListItem {

  protected String title = "", summary = "";
  protected int iconResource;
  protected String iconText = "";
  protected int widgetResource;

  public InfoItem(int layoutResource, long id, String title,
                  String summary, int iconResource, String iconText,
                  boolean enabled, int widgetResource) {
    super(layoutResource, id, title, 0);

    this.title = title;
    this.summary = summary;
    this.iconResource = iconResource;
    this.iconText = iconText;
    this.widgetResource = widgetResource;
    // The enabled argument goes to ListItem's setEnabled.
    setEnabled(enabled);
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      // Inflating with the parent but without attaching gives the row the list's layout params.
      view = inflater.inflate(getLayoutResource(), parent, false);

      InfoHolder holder = new InfoHolder();
      holder.title = (TextView)view.findViewById(ViewIds.title);
      holder.summary = (TextView)view.findViewById(ViewIds.summary);
      holder.icon = (ImageView)view.findViewById(ViewIds.icon);
      holder.iconText = (TextView)view.findViewById(ViewIds.icon_text);
      holder.widgetFrame = (LinearLayout)view.findViewById(ViewIds.widget_frame);

      // Optional widget (checkbox, radio button) placed in the widget frame
      if (widgetResource != 0) {
        // Attaching to the frame adds the widget as its child, and subclasses find it there at
        // index 0.
        inflater.inflate(widgetResource, holder.widgetFrame, true);
      }

      view.setTag(holder);
      bindHolder(holder);
    }
    else {
      bindHolder((InfoHolder)view.getTag());
    }

    return view;
  }

  protected void bindHolder(InfoHolder holder) {
    holder.title.setText(title);
    // A null or empty summary hides the view, so the row collapses to the title line.
    holder.summary.setVisibility(summary != null && summary.length() > 0 ? View.VISIBLE : View.GONE);
    holder.summary.setText(summary);
    holder.icon.setImageResource(iconResource);

    holder.iconText.setText(iconText);
    holder.iconText.setVisibility(iconText.length() > 0 ? View.VISIBLE : View.GONE);

    int count = holder.widgetFrame.getChildCount();

    // The frame is shown only if a widget was inflated, so rows with widgetResource 0 lose its
    // space.
    holder.widgetFrame.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }
}
