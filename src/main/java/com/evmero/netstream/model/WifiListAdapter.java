/*
 * Backs a Wi-Fi list view with rows built from Map items keyed wifi_ssid and wifi_security, and
 * remembers one selected position, which is drawn in the selection colour. The selection is a bare
 * index into the item list, so callers must reset it when the list changes.
 */
package com.evmero.netstream.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiListAdapter extends BaseAdapter {

    Context context;
    private List items;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public WifiListAdapter(Context context, List objects) {
        this.context = context;
        this.items = objects;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public HashMap getSelectedItem() {
        HashMap m = null;
        // Bounds-checked against the current list: a selection of 5 on a list that has shrunk to 3
        // items returns null, as does -1.
        if (selectedPosition > -1
                && selectedPosition < this.items.size()) {
            m = (HashMap) this.items.get(selectedPosition);
        }
        return m;
    }

    /**
     * No bounds check and no notifyDataSetChanged; the highlight moves only when the list redraws.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than networks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WifiItemViewHolder holder = null;
        if (convertView == null) {
            holder = new WifiItemViewHolder(this);
            convertView = this.inflater.inflate(
                    com.britevan.eyetv.LayoutIds.netstreamair_wifi_item, null);
            convertView.setTag(holder);
        } else {
            holder = (WifiItemViewHolder) convertView.getTag();
        }

        // Views are looked up again on every call, even for a recycled row, so the holder's fields
        // always match the current row view.
        holder.ssidText = (TextView) convertView.findViewById(com.britevan.eyetv.ViewIds.text_ssid);
        holder.lockIcon = (ImageView) convertView.findViewById(com.britevan.eyetv.ViewIds.image_lock);
        // Both keys must be present and non-null in each item, or toString throws.
        holder.ssidText.setText(((Map) this.items.get(position)).get("wifi_ssid").toString());
        if (position == selectedPosition) {
            holder.ssidText.setTextColor(context.getResources().getColor(com.britevan.eyetv.ColorIds.wifi_selected_color));
        } else {
            holder.ssidText.setTextColor(context.getResources().getColor(com.britevan.eyetv.ColorIds.white));
        }
        // Only a security value of Open, in any letter case, hides the lock; INVISIBLE keeps its
        // space so the rows stay aligned.
        if (((Map) this.items.get(position)).get("wifi_security").toString().equalsIgnoreCase("Open")) {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
