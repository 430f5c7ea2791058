/*
 * Holds R.color ids as constants named after their R.color entries, each equal to the id of that
 * name and none resolved to an actual colour value here. The EPG store entry colours and the flat
 * UI section tints make up most of the list, listed alphabetically, with a few single colours
 * after them.
 */
package com.britevan.eyetv;

// Ids for colours
//
public final class ColorIds
{
    /**
     * Each EPG store entry category name (children, default, documentary, movie, music, news,
     * series, show and sport) has both a _dark and a _light id here.
     */
    public static final int epg_store_entry_color_children_dark = R.color.epg_store_entry_color_children_dark;
    public static final int epg_store_entry_color_children_light = R.color.epg_store_entry_color_children_light;
    public static final int epg_store_entry_color_default_dark = R.color.epg_store_entry_color_default_dark;
    public static final int epg_store_entry_color_default_light = R.color.epg_store_entry_color_default_light;
    public static final int epg_store_entry_color_documentary_dark = R.color.epg_store_entry_color_documentary_dark;
    public static final int epg_store_entry_color_documentary_light = R.color.epg_store_entry_color_documentary_light;
    public static final int epg_store_entry_color_movie_dark = R.color.epg_store_entry_color_movie_dark;
    public static final int epg_store_entry_color_movie_light = R.color.epg_store_entry_color_movie_light;
    public static final int epg_store_entry_color_music_dark = R.color.epg_store_entry_color_music_dark;
    public static final int epg_store_entry_color_music_light = R.color.epg_store_entry_color_music_light;
    public static final int epg_store_entry_color_news_dark = R.color.epg_store_entry_color_news_dark;
    public static final int epg_store_entry_color_news_light = R.color.epg_store_entry_color_news_light;
    /**
     * These two are the only EPG store entry ids without a dark and light pair; alphabetically
     * they fall between the news and series pairs.
     */
    public static final int epg_store_entry_color_selected = R.color.epg_store_entry_color_selected;
    public static final int epg_store_entry_color_selected_shadow = R.color.epg_store_entry_color_selected_shadow;
    public static final int epg_store_entry_color_series_dark = R.color.epg_store_entry_color_series_dark;
    public static final int epg_store_entry_color_series_light = R.color.epg_store_entry_color_series_light;
    public static final int epg_store_entry_color_show_dark = R.color.epg_store_entry_color_show_dark;
    public static final int epg_store_entry_color_show_light = R.color.epg_store_entry_color_show_light;
    public static final int epg_store_entry_color_sport_dark = R.color.epg_store_entry_color_sport_dark;
    public static final int epg_store_entry_color_sport_light = R.color.epg_store_entry_color_sport_light;
    /**
     * Flat UI tints pair a _bright and a _glow id for each section name: guide, live TV, plus,
     * recordings and settings.
     */
    public static final int flat_ui_guide_tint_color_category_bright = R.color.flat_ui_guide_tint_color_category_bright;
    public static final int flat_ui_guide_tint_color_category_glow = R.color.flat_ui_guide_tint_color_category_glow;
    /**
     * The list divider is the only flat_ui id in this class that is not part of a bright and glow
     * pair.
     */
    public static final int flat_ui_list_divider_holo = R.color.flat_ui_list_divider_holo;
    public static final int flat_ui_live_tv_tint_color_category_bright = R.color.flat_ui_live_tv_tint_color_category_bright;
    public static final int flat_ui_live_tv_tint_color_category_glow = R.color.flat_ui_live_tv_tint_color_category_glow;
    public static final int flat_ui_plus_tint_color_category_bright = R.color.flat_ui_plus_tint_color_category_bright;
    public static final int flat_ui_plus_tint_color_category_glow = R.color.flat_ui_plus_tint_color_category_glow;
    public static final int flat_ui_recordings_tint_color_category_bright = R.color.flat_ui_recordings_tint_color_category_bright;
    public static final int flat_ui_recordings_tint_color_category_glow = R.color.flat_ui_recordings_tint_color_category_glow;
    public static final int flat_ui_settings_tint_color_category_bright = R.color.flat_ui_settings_tint_color_category_bright;
    public static final int flat_ui_settings_tint_color_category_glow = R.color.flat_ui_settings_tint_color_category_glow;
    /**
     * The last two are standalone colours, outside both the EPG and the flat UI groups.
     */
    public static final int white = R.color.white;
    public static final int wifi_selected_color = R.color.wifi_selected_color;
}
