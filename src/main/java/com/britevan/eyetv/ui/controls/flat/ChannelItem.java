/*
 * Shows a channel row with its number, name or logo, and optionally the current and next
 * programme. The constructor turns the channel and two optional EPG events into plain values
 * stored in two EpgSlot fields. getView inflates the row once, caches its children in a
 * ChannelHolder tag and applies the flat font. bindHolder then writes the stored values on each
 * call. copyFrom lets an existing item take fresh name and EPG data without being rebuilt.
 */
package com.britevan.eyetv.ui.controls.flat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.FlatUiUtils;

public class ChannelItem extends ListItem {

  protected String number, name;
  protected int logoResource;

  /**
   * Each slot is filled by setEpg in the constructor and read by bindEpg; a slot whose present
   * flag is false is drawn blank.
   */
  protected EpgSlot epgNow = new EpgSlot(), epgNext = new EpgSlot();

  public ChannelItem(Channel channel, boolean showNumber, EpgEvent eventNow, EpgEvent eventNext) {
    // The channel index becomes the ListItem id and the channel name its title.
    super(LayoutIds.listitem_channel_flat, channel.getIndex(), channel.getName(), 0);

    this.number = channel.getNumber(showNumber);
    this.name = channel.getName();
    setEpg(epgNow, eventNow);
    setEpg(epgNext, eventNext);
    logoResource = channel.getLogoRes();
  }

  private void bindEpg(EpgSlotHolder holder, EpgSlot slot) {
    // When there is no event, both texts are set to a single space rather than left alone, so a
    // recycled row never keeps the previous channel's programme.
    if (slot.present) {
      holder.time.setText(slot.time);
      holder.title.setText(slot.title);
      holder.category.setBackgroundResource(slot.categoryColor);
    }
    else {
      holder.time.setText(" ");
      holder.title.setText(" ");
      holder.category.setBackgroundResource(android.R.color.transparent);
    }
  }

  private void setEpg(EpgSlot slot, EpgEvent epg) {
    // With a null event only present is cleared; older time, title and colour values may stay in
    // the slot, but bindEpg never reads them then.
    slot.present = epg != null;

    if (slot.present) {
      // The start time is appended to an empty string, so the slot holds only the formatted time.
      slot.time = EpgUtils.appendStartTime(epg, "");
      slot.title = EpgUtils.getTitleWithDetails(epg);
      slot.categoryColor = EpgUtils.getCategoryColorRes(epg.getCategory(), false);
    }
  }

  private void bindHolder(ChannelHolder holder) {
    // When the feature is off, the EPG views are left untouched here, and getView has already
    // hidden their layouts.
    if (FeatureFlags.epgCurrentNextEnabled) {
      bindEpg(holder.epgNow, epgNow);
      bindEpg(holder.epgNext, epgNext);
    }

    // With a logo the number moves into the title line
    if (logoResource != 0) {
      // Two spaces separate number and name; for number "7" and name "News" the title reads "7
      // News", and the separate number view is hidden.
      holder.name.setText(number + "  " + name);
      holder.logo.setImageResource(logoResource);
      holder.logo.setVisibility(View.VISIBLE);
      holder.number.setVisibility(View.GONE);
    }
    else {
      holder.name.setText(name);
      holder.number.setText(number);
      holder.number.setVisibility(View.VISIBLE);
      holder.logo.setVisibility(View.GONE);
    }
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      view = inflater.inflate(getLayoutResource(), null);

      ChannelHolder holder = new ChannelHolder();
      holder.number = (TextView)view.findViewById(ViewIds.channel_number);
      holder.name = (TextView)view.findViewById(ViewIds.title);
      holder.epgNow.time = (TextView)view.findViewById(ViewIds.epg_time_1);
      holder.epgNow.title = (TextView)view.findViewById(ViewIds.epg_title_1);
      holder.epgNow.category = (ImageView)view.findViewById(ViewIds.epg_category_1);
      holder.epgNext.time = (TextView)view.findViewById(ViewIds.epg_time_2);
      holder.epgNext.title = (TextView)view.findViewById(ViewIds.epg_title_2);
      holder.epgNext.category = (ImageView)view.findViewById(ViewIds.epg_category_2);
      holder.logo = (ImageView)view.findViewById(ViewIds.left_image);

      FlatUiUtils.applyFlatFontMediumQuintet(holder.name,
                                             holder.epgNow.time,
                                             holder.epgNow.title,
                                             holder.epgNext.time,
                                             holder.epgNext.title);

      View layoutNow = view.findViewById(ViewIds.epg_layout_1);
      View layoutNext = view.findViewById(ViewIds.epg_layout_2);

      // Visibility is decided only when the row is first inflated; a recycled row keeps whatever
      // the flag was at that time.
      layoutNow.setVisibility(FeatureFlags.epgCurrentNextEnabled ? View.VISIBLE : View.GONE);
      layoutNext.setVisibility(FeatureFlags.epgCurrentNextEnabled ? View.VISIBLE : View.GONE);

      view.setTag(holder);
      bindHolder(holder);
    }
    else {
      bindHolder((ChannelHolder)view.getTag());
    }

    return view;
  }

  /**
   * Only the name and both EPG slots are taken over, through EpgSlot.set; number and logo keep
   * their current values.
   */
  public void copyFrom(ChannelItem item) {
    name = item.name;
    epgNow.set(item.epgNow);
    epgNext.set(item.epgNext);
  }
}
