package com.britevan.eyetv.portablelib;

/**
 * A channel set kept on the tuner (e.g. its favourites); its channels arrive separately.
 */
public class FavoriteChannelSet {
    private final String id;
    private final String name;
    private ChannelList channelList = null;

    public FavoriteChannelSet(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ChannelList getChannelList() {
        return channelList;
    }

    public void setChannelList(ChannelList list) {
        channelList = list;
        if (list != null) {
            list.setFavorites(true);
        }
    }
}
