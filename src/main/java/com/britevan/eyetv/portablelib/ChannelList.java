/*
 * Holds an ordered list of channels together with the list's name, country, orbital position,
 * source index, sort mode and flags. Channel access goes through this object's lock. Each added
 * channel gets an index unless it already carries one, so indices restored from JSON survive.
 * toJson and fromJson save and restore the metadata and channels, and toListItems turns the
 * channels into display rows.
 */
package com.britevan.eyetv.portablelib;

import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.ChannelHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A list of channels the user watches from: a scan result or a tuner's channel set. The app keeps
 * one session per list (AppGlobals).
 */
public class ChannelList {
    /**
     * A channel's position in this list can differ from its own index.
     */
    private final ArrayList<Channel> channels = new ArrayList<Channel>();
    private String name = "";
    private String country = "";
    private int orbitalPosition = 0;
    private int sourceIndex = 0;
    private int sortMode = 0;
    private boolean readOnly = false;
    private boolean active = false;
    private boolean favorites = false;
    private boolean lowRes = false;

    public ChannelList() {
    }

    public synchronized void add(Channel channel) {
        // Only a channel without an index (below 0) gets one, namely the next position: adding to
        // a list of 3 gives index 3. A channel restored with saved index 7 keeps 7, even at
        // position 0.
        if (channel.getIndex() < 0) {
            channel.setIndex(channels.size());
        }
        channels.add(channel);
    }

    public void addHandle(long handle) {
        add(new Channel(handle));
    }

    public synchronized Channel get(int index) {
        // Returns null instead of throwing for any index outside 0..size-1.
        return ((index >= 0) && (index < channels.size())) ? channels.get(index) : null;
    }

    public synchronized int size() {
        return channels.size();
    }

    public ArrayList<Channel> getChannels() {
        // Returns the backing list itself, not a copy, and does not take the lock.
        return channels;
    }

    public synchronized int indexOf(Channel channel) {
        return channels.indexOf(channel);
    }

    public synchronized boolean isEmpty() {
        return channels.isEmpty();
    }

    public boolean isFavorites() {
        return favorites;
    }

    /**
     * Package-level setter, called by FavoriteChannelSet when it receives its list.
     */
    void setFavorites(boolean value) {
        favorites = value;
    }

    public boolean isLowRes() {
        return lowRes;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        active = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = (value != null) ? value : "";
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        country = value;
    }

    public int getOrbitalPosition() {
        return orbitalPosition;
    }

    public void setOrbitalPosition(int value) {
        orbitalPosition = value;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int value) {
        sourceIndex = value;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int value) {
        sortMode = value;
    }

    /**
     * Ends the session: the list is no longer the one being watched.
     */
    public void stop() {
        // Only the active flag changes; the channels and all other settings stay.
        active = false;
    }

    public synchronized ListItem[] toListItems() {
        ListItem[] items = new ListItem[channels.size()];
        for (int i = 0; i < items.length; i++) {
            // Builds one row per channel in list order; the second argument is true only for a
            // list that is not a favourites set.
            items[i] = ChannelHelper.createListItem(channels.get(i), !favorites, false, true);
        }
        return items;
    }

    public synchronized JSONObject toJson() throws JSONException {
        // Sort mode and the active, favourites and low-res flags are not written. A list read back
        // with fromJson therefore has them at their defaults.
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("country", country);
        json.put("orbitalPosition", orbitalPosition);
        json.put("sourceIndex", sourceIndex);
        json.put("readOnly", readOnly);
        JSONArray array = new JSONArray();
        for (Channel channel : channels) {
            array.put(new JSONObject(channel.toJson()));
        }
        json.put("channels", array);
        return json;
    }

    /**
     * A list saved with toJson; its channels come back in their saved order.
     */
    public static ChannelList fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        ChannelList list = new ChannelList();
        list.name = json.optString("name", "");
        list.country = json.optString("country", "");
        list.orbitalPosition = json.optInt("orbitalPosition", 0);
        list.sourceIndex = json.optInt("sourceIndex", 0);
        list.readOnly = json.optBoolean("readOnly", false);
        // Unlike the optional keys above, a missing channels array throws JSONException.
        JSONArray array = json.getJSONArray("channels");
        for (int i = 0; i < array.length(); i++) {
            // Each channel goes through add, so a saved channel_index is kept and a channel saved
            // without one gets its position.
            list.add(Channel.fromJson(array.getJSONObject(i).toString()));
        }
        return list;
    }
}
