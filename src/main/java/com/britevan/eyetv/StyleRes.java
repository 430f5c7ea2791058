/*
 * Holds five R.style theme ids, one alert theme and four app themes, as constants named after
 * their R.style entries.
 */
package com.britevan.eyetv;

// Ids for styles
//
public final class StyleRes
{
    public static final int AlertTheme = R.style.AlertTheme;
    public static final int EyeTV_AppTheme_Holo = R.style.EyeTV_AppTheme_Holo;
    public static final int EyeTV_AppTheme_Holo_Gradient = R.style.EyeTV_AppTheme_Holo_Gradient;
    public static final int EyeTV_AppTheme_Holo_Light = R.style.EyeTV_AppTheme_Holo_Light;
    public static final int EyeTV_AppTheme_Holo_Light_DarkActionBar = R.style.EyeTV_AppTheme_Holo_Light_DarkActionBar;
}
