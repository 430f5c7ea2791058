/*
 * Integer constants that the code passes to XmlListParser as Android resource ids, in the same way
 * as an id from Resources.getIdentifier. loadSatellites uses satellite_satellites for its built-in
 * satellite list. The four-digit names follow the "satellite_%04d" pattern that createTuningParams
 * formats from an orbital position, although that method finds its ids by name rather than through
 * these fields.
 */
package com.britevan.eyetv;

public final class SatelliteResources {
    /**
     * The class holds no state, so an instance adds nothing; the constants are read statically.
     */
    public SatelliteResources() {
    }

    /**
     * Constants run in ascending order of suffix, and each value is one greater than the one
     * before, up to satellite_3592. Position 30 formatted with "satellite_%04d" gives this name,
     * and getDisplayName shows 30 as 3.0° E.
     */
    public static final int satellite_0030 = 2131034112;
    public static final int satellite_0048 = 2131034113;
    public static final int satellite_0050 = 2131034114;
    public static final int satellite_0051 = 2131034115;
    public static final int satellite_0070 = 2131034116;
    public static final int satellite_0090 = 2131034117;
    public static final int satellite_0100 = 2131034118;
    public static final int satellite_0130 = 2131034119;
    public static final int satellite_0160 = 2131034120;
    /**
     * createTuningParams builds this name for position 192, which getDisplayName shows as 19.2° E.
     */
    public static final int satellite_0192 = 2131034121;
    /**
     * Suffixes one apart are separate names with separate values; findByOrbitalPosition compares
     * exact integers, so 215 does not match 216.
     */
    public static final int satellite_0215 = 2131034122;
    public static final int satellite_0216 = 2131034123;
    public static final int satellite_0235 = 2131034124;
    public static final int satellite_0260 = 2131034125;
    public static final int satellite_0282 = 2131034126;
    public static final int satellite_0285 = 2131034127;
    public static final int satellite_0305 = 2131034128;
    public static final int satellite_0310 = 2131034129;
    public static final int satellite_0313 = 2131034130;
    public static final int satellite_0315 = 2131034131;
    public static final int satellite_0330 = 2131034132;
    public static final int satellite_0360 = 2131034133;
    public static final int satellite_0390 = 2131034134;
    public static final int satellite_0400 = 2131034135;
    public static final int satellite_0420 = 2131034136;
    public static final int satellite_0421 = 2131034137;
    public static final int satellite_0450 = 2131034138;
    public static final int satellite_0480 = 2131034139;
    public static final int satellite_0530 = 2131034140;
    public static final int satellite_0548 = 2131034141;
    public static final int satellite_0560 = 2131034142;
    public static final int satellite_0570 = 2131034143;
    public static final int satellite_0600 = 2131034144;
    public static final int satellite_0620 = 2131034145;
    public static final int satellite_0640 = 2131034146;
    public static final int satellite_0685 = 2131034147;
    public static final int satellite_0705 = 2131034148;
    public static final int satellite_0720 = 2131034149;
    public static final int satellite_0740 = 2131034150;
    public static final int satellite_0750 = 2131034151;
    public static final int satellite_0765 = 2131034152;
    public static final int satellite_0785 = 2131034153;
    public static final int satellite_0800 = 2131034154;
    public static final int satellite_0830 = 2131034155;
    public static final int satellite_0852 = 2131034156;
    public static final int satellite_0875 = 2131034157;
    public static final int satellite_0880 = 2131034158;
    public static final int satellite_0900 = 2131034159;
    public static final int satellite_0915 = 2131034160;
    public static final int satellite_0935 = 2131034161;
    public static final int satellite_0950 = 2131034162;
    public static final int satellite_1005 = 2131034163;
    public static final int satellite_1030 = 2131034164;
    public static final int satellite_1055 = 2131034165;
    public static final int satellite_1080 = 2131034166;
    public static final int satellite_1082 = 2131034167;
    public static final int satellite_1100 = 2131034168;
    public static final int satellite_1105 = 2131034169;
    public static final int satellite_1130 = 2131034170;
    public static final int satellite_1160 = 2131034171;
    public static final int satellite_1200 = 2131034172;
    public static final int satellite_1220 = 2131034173;
    public static final int satellite_1222 = 2131034174;
    public static final int satellite_1240 = 2131034175;
    public static final int satellite_1280 = 2131034176;
    public static final int satellite_1340 = 2131034177;
    public static final int satellite_1380 = 2131034178;
    public static final int satellite_1400 = 2131034179;
    public static final int satellite_1440 = 2131034180;
    public static final int satellite_1460 = 2131034181;
    public static final int satellite_1480 = 2131034182;
    public static final int satellite_1500 = 2131034183;
    public static final int satellite_1520 = 2131034184;
    public static final int satellite_1540 = 2131034185;
    public static final int satellite_1560 = 2131034186;
    public static final int satellite_1580 = 2131034187;
    public static final int satellite_1600 = 2131034188;
    public static final int satellite_1620 = 2131034189;
    public static final int satellite_1640 = 2131034190;
    public static final int satellite_1660 = 2131034191;
    public static final int satellite_1690 = 2131034192;
    public static final int satellite_1740 = 2131034193;
    /**
     * 1800 is the last position getDisplayName shows as East, because 1800 is not above 1800,
     * which gives 180.0° E.
     */
    public static final int satellite_1800 = 2131034194;
    /**
     * Positions above 1800 display as West: 1830 gives (1830 - 3600) = -1770, which is negated and
     * divided by 10 to give 177.0° W.
     */
    public static final int satellite_1830 = 2131034195;
    public static final int satellite_2030 = 2131034196;
    public static final int satellite_2120 = 2131034197;
    public static final int satellite_2310 = 2131034198;
    public static final int satellite_2330 = 2131034199;
    public static final int satellite_2350 = 2131034200;
    public static final int satellite_2370 = 2131034201;
    public static final int satellite_2390 = 2131034202;
    public static final int satellite_2410 = 2131034203;
    public static final int satellite_2412 = 2131034204;
    public static final int satellite_2413 = 2131034205;
    public static final int satellite_2432 = 2131034206;
    public static final int satellite_2470 = 2131034207;
    public static final int satellite_2489 = 2131034208;
    public static final int satellite_2500 = 2131034209;
    public static final int satellite_2502 = 2131034210;
    public static final int satellite_2527 = 2131034211;
    public static final int satellite_2550 = 2131034212;
    public static final int satellite_2570 = 2131034213;
    public static final int satellite_2590 = 2131034214;
    public static final int satellite_2610 = 2131034215;
    public static final int satellite_2630 = 2131034216;
    public static final int satellite_2650 = 2131034217;
    public static final int satellite_2670 = 2131034218;
    public static final int satellite_2690 = 2131034219;
    public static final int satellite_2710 = 2131034220;
    public static final int satellite_2720 = 2131034221;
    public static final int satellite_2730 = 2131034222;
    public static final int satellite_2750 = 2131034223;
    public static final int satellite_2770 = 2131034224;
    public static final int satellite_2780 = 2131034225;
    public static final int satellite_2810 = 2131034226;
    public static final int satellite_2860 = 2131034227;
    public static final int satellite_2880 = 2131034228;
    public static final int satellite_2882 = 2131034229;
    public static final int satellite_2970 = 2131034230;
    public static final int satellite_2985 = 2131034231;
    public static final int satellite_2990 = 2131034232;
    public static final int satellite_3020 = 2131034233;
    public static final int satellite_3070 = 2131034234;
    public static final int satellite_3100 = 2131034235;
    public static final int satellite_3150 = 2131034236;
    public static final int satellite_3170 = 2131034237;
    public static final int satellite_3195 = 2131034238;
    public static final int satellite_3225 = 2131034239;
    public static final int satellite_3255 = 2131034240;
    public static final int satellite_3285 = 2131034241;
    public static final int satellite_3300 = 2131034242;
    public static final int satellite_3325 = 2131034243;
    public static final int satellite_3355 = 2131034244;
    public static final int satellite_3380 = 2131034245;
    public static final int satellite_3385 = 2131034246;
    public static final int satellite_3400 = 2131034247;
    public static final int satellite_3420 = 2131034248;
    public static final int satellite_3450 = 2131034249;
    public static final int satellite_3475 = 2131034250;
    public static final int satellite_3490 = 2131034251;
    public static final int satellite_3520 = 2131034252;
    public static final int satellite_3521 = 2131034253;
    public static final int satellite_3530 = 2131034254;
    public static final int satellite_3550 = 2131034255;
    public static final int satellite_3559 = 2131034256;
    public static final int satellite_3560 = 2131034257;
    public static final int satellite_3590 = 2131034258;
    /**
     * The highest suffix: a position of 3592 displays as 0.8° W, since it lies 8 tenths below
     * 3600.
     */
    public static final int satellite_3592 = 2131034259;
    /**
     * Declared without an initializer and assigned in the static block, so it is not a
     * compile-time constant. Callers read the field at run time instead of having the number
     * inlined, and it cannot serve as a switch case label.
     */
    public static final int satellite_satellites;

    static {
        // A blank static final must be assigned exactly once in a static initializer, and this is
        // that assignment; its value is one above satellite_3592's.
        satellite_satellites = 2131034260;
    }
}
