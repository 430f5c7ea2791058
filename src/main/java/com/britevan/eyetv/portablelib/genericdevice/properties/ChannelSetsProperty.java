/*
 * Turns a channelsets property into a list of FavoriteChannelSet items and stores their count as
 * the property's text value.
 */
package com.britevan.eyetv.portablelib.genericdevice.properties;

import com.britevan.eyetv.portablelib.FavoriteChannelSet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * The channel sets a tuner keeps: {@code <set id=".." name=".."/>} items.
 */
public class ChannelSetsProperty extends DeviceInfo {
    private final ArrayList<FavoriteChannelSet> sets = new ArrayList<FavoriteChannelSet>();

    protected ChannelSetsProperty(int propertyId, String xml) {
        super(propertyId, xml);
    }

    @Override
    protected void read(Element root) {
        // getElementsByTagName searches at any depth, so set elements nested below the root are
        // found too.
        NodeList items = root.getElementsByTagName("set");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            // A missing id or name attribute comes back from getAttribute as an empty string, not
            // null.
            sets.add(new FavoriteChannelSet(item.getAttribute("id"), item.getAttribute("name")));
        }
        // For example, three set elements give value "3".
        value = String.valueOf(sets.size());
    }

    public int getCount() {
        return sets.size();
    }

    public FavoriteChannelSet getItem(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getCount() - 1.
        return sets.get(index);
    }
}
