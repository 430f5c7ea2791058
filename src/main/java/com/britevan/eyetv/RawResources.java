package com.britevan.eyetv;

/**
 * Raw resources that ResourceUtils copies out at start-up, found by reflection over this class's
 * int fields by name prefix (sms*, genair_flashimage*, meron*, makalu*, version*, v1*,
 * channelsort*, heiseikakuarib*, roboto_light*). The tuner firmware, SMS tables and fonts are the
 * tuner makers' files and are not bundled, so no field is declared and nothing is copied.
 */
public final class RawResources {
    private RawResources() {
    }
}
