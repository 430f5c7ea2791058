package com.britevan.eyetv.system.control;

import com.britevan.eyetv.settings.IntSetting;
import com.britevan.eyetv.settings.JsonSettings;

/**
 * The LNB mode of the satellite tuner, stored as the number of satellite slots it serves
 * (4 DiSEqC, 2 Unicable, 1 Quattro), kept in settings_system_lnb.json.
 */
public class LnbMode {
    private static final IntSetting lnbMode = new IntSetting(new JsonSettings("settings_system_lnb.json"), "lnb-mode", 4);

    public static void setLnbMode(int slotCount) {
        lnbMode.set(slotCount);
    }

    public static int getSlotCount() {
        return lnbMode.get();
    }
}
