package com.britevan.eyetv.settings.selection;

import com.britevan.eyetv.settings.IntSetting;
import com.britevan.eyetv.settings.JsonSettings;

/**
 * The main-menu section last opened (1 Live TV ... 5 Settings), kept in settings_selection.json.
 */
public class ChannelSelection {
    private static final IntSetting selectedItem = new IntSetting(new JsonSettings("settings_selection.json"), "selected-item", 1);

    public static int getSelectedItem() {
        return selectedItem.get();
    }

    public static void setSelectedItem(int item) {
        selectedItem.set(item);
    }
}
