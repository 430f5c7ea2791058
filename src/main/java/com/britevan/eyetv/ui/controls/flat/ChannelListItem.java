/*
 * Shows a channel as a one-line label with an optional checkbox, and keeps the checked state on
 * the item rather than the view. getView inflates the row, registers this item as the checkbox's
 * change and click listener, and stores a ChannelListItemHolder as the tag. bindHolder writes the
 * label and checked state and tags the checkbox with the item now shown. onCheckedChanged uses
 * that tag, so changes on a recycled checkbox reach the right item.
 */
package com.britevan.eyetv.ui.controls.flat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.ui.controls.ControlActionListener;
import com.britevan.eyetv.ui.controls.ListItem;

public class ChannelListItem extends ListItem implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  protected String label = "";
  protected boolean checked = false;
  protected ControlActionListener listener;

  public ChannelListItem(Channel channel, boolean showNumber, ControlActionListener listener) {
          super(LayoutIds.listitem_tiled_motive_channel_flat, channel.getIndex(), null, 0);

    // Number and name are joined with two spaces; if getNumber gives "12" and the name is "Sport",
    // the label is "12  Sport". setChannel rebuilds it the same way.
    label = String.format("%s  %s",
                          channel.getNumber(showNumber),
                          channel.getName());
    this.listener = listener;
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      // Inflating against the parent without attaching gives the row the list's layout params.
      view = inflater.inflate(getLayoutResource(), parent, false);

      ChannelListItemHolder holder = new ChannelListItemHolder();
      holder.title = (TextView)view.findViewById(ViewIds.title);
      holder.checkBox = (CheckBox)view.findViewById(ViewIds.checkbox);
      holder.checkBox.setOnCheckedChangeListener(this);
      // Without a listener the checkbox is INVISIBLE, not GONE, so it keeps its space and rows
      // stay aligned.
      holder.checkBox.setVisibility(listener != null ? View.VISIBLE : View.INVISIBLE);
      holder.checkBox.setOnClickListener(this);

      view.setTag(holder);
      bindHolder(holder);
    }
    else {
      bindHolder((ChannelListItemHolder)view.getTag());
    }

    return view;
  }

  public void setChannel(Channel channel, boolean showNumber) {

    label = String.format("%s  %s",
                          channel.getNumber(showNumber),
                          channel.getName());
  }

  protected void bindHolder(ChannelListItemHolder holder) {
    holder.title.setText(label);
    // The tag is set before setChecked because setChecked can fire onCheckedChanged, which reads
    // the tag to find which item to update.
    holder.checkBox.setTag(this);
    holder.checkBox.setChecked(checked);
  }

  public boolean isChecked() {
    return checked;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // The checkbox is tagged with the item it currently shows
      ((ChannelListItem)buttonView.getTag()).checked = isChecked;

      if (listener != null) {
          // The item passed is the one bound to the checkbox, taken from its tag, not necessarily
          // this item.
          listener.onControlAction((ListItem) buttonView.getTag(), buttonView);
      }
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
    }
  }

}
