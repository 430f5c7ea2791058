/*
 * Holds R.dimen ids as constants named after their R.dimen entries, each equal to the id of that
 * name and none resolved to a pixel size here. By name prefix they fall into fullscreen EPG, EPG
 * store entry, flat UI and playview EPG panel groups, listed alphabetically.
 */
package com.britevan.eyetv;

// Ids for dimensions
//
public final class DimenIds
{
    /**
     * The fullscreen EPG group holds two channel sizes, three item sizes and two event widths.
     */
    public static final int epg_fullscreen_channel_height = R.dimen.epg_fullscreen_channel_height;
    public static final int epg_fullscreen_channel_list_width = R.dimen.epg_fullscreen_channel_list_width;
    public static final int epg_fullscreen_epg_item_height = R.dimen.epg_fullscreen_epg_item_height;
    public static final int epg_fullscreen_epg_item_margin = R.dimen.epg_fullscreen_epg_item_margin;
    public static final int epg_fullscreen_epg_item_padding = R.dimen.epg_fullscreen_epg_item_padding;
    /**
     * Only the hours_1 and hours_24 event widths have ids here.
     */
    public static final int epg_fullscreen_event_width_hours_1 = R.dimen.epg_fullscreen_event_width_hours_1;
    public static final int epg_fullscreen_event_width_hours_24 = R.dimen.epg_fullscreen_event_width_hours_24;
    /**
     * Each of the four EPG store entry sizes (corner radius, selected border, checked shadow and
     * pressed shadow) has a plain id and a _flat twin.
     */
    public static final int epg_store_entry_background_corner_radius = R.dimen.epg_store_entry_background_corner_radius;
    public static final int epg_store_entry_background_corner_radius_flat = R.dimen.epg_store_entry_background_corner_radius_flat;
    public static final int epg_store_entry_selected_item_border_size = R.dimen.epg_store_entry_selected_item_border_size;
    public static final int epg_store_entry_selected_item_border_size_flat = R.dimen.epg_store_entry_selected_item_border_size_flat;
    public static final int epg_store_entry_selected_item_shadow_size_checked = R.dimen.epg_store_entry_selected_item_shadow_size_checked;
    public static final int epg_store_entry_selected_item_shadow_size_checked_flat = R.dimen.epg_store_entry_selected_item_shadow_size_checked_flat;
    public static final int epg_store_entry_selected_item_shadow_size_pressed = R.dimen.epg_store_entry_selected_item_shadow_size_pressed;
    public static final int epg_store_entry_selected_item_shadow_size_pressed_flat = R.dimen.epg_store_entry_selected_item_shadow_size_pressed_flat;
    /**
     * The flat UI group holds one action bar size, three play view EPG info sizes and two tablet
     * popup widths.
     */
    public static final int flat_ui_action_bar_bottom_line_height = R.dimen.flat_ui_action_bar_bottom_line_height;
    /**
     * Bottom padding has separate phone and tablet ids; this class does not choose between them.
     */
    public static final int flat_ui_playview_epg_info_padding_bottom_phone = R.dimen.flat_ui_playview_epg_info_padding_bottom_phone;
    public static final int flat_ui_playview_epg_info_padding_bottom_tablet = R.dimen.flat_ui_playview_epg_info_padding_bottom_tablet;
    public static final int flat_ui_playview_epg_info_progress_text_padding = R.dimen.flat_ui_playview_epg_info_progress_text_padding;
    public static final int flat_ui_playview_tablet_popup_width_channellist = R.dimen.flat_ui_playview_tablet_popup_width_channellist;
    public static final int flat_ui_playview_tablet_popup_width_topbar = R.dimen.flat_ui_playview_tablet_popup_width_topbar;
    /**
     * The playview EPG panel ids cover one left-side text size and four middle sizes: the progress
     * bar's height, padding and width, and a top and bottom text size.
     */
    public static final int playview_epg_panel_left_channel_number_text_size = R.dimen.playview_epg_panel_left_channel_number_text_size;
    public static final int playview_epg_panel_middle_progressbar_height = R.dimen.playview_epg_panel_middle_progressbar_height;
    public static final int playview_epg_panel_middle_progressbar_padding = R.dimen.playview_epg_panel_middle_progressbar_padding;
    public static final int playview_epg_panel_middle_progressbar_width = R.dimen.playview_epg_panel_middle_progressbar_width;
    public static final int playview_epg_panel_middle_top_bottom_text_size = R.dimen.playview_epg_panel_middle_top_bottom_text_size;
}
