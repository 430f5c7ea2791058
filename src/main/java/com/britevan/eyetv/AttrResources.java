/*
 * Holds integer identifiers for named resources in the values folder, one public static final int
 * per name, so code can use the name instead of the raw number. The values run from 2130771968 to
 * 2130772068, and each of those 101 numbers is used exactly once. Declaration order does not
 * follow numeric order in several places, so a constant's position in the class says nothing about
 * its value.
 */
package com.britevan.eyetv;

/**
 * Auto-generated declarations for resources in the values folder.
 */
public final class AttrResources
{
    /**
     * The first eighteen constants take 2130771968 to 2130771985. remove_mode is declared after
     * drag_start_mode but holds 2130771972, which falls between float_background_color
     * (2130771971) and track_drag_sort (2130771973).
     */
    public static final int collapsed_height = 2130771968;
    
    public static final int drag_scroll_start = 2130771969;
    
    public static final int max_drag_scroll_speed = 2130771970;
    
    public static final int float_background_color = 2130771971;
    
    public static final int track_drag_sort = 2130771973;
    
    public static final int float_alpha = 2130771974;
    
    public static final int slide_shuffle_speed = 2130771975;
    
    /**
     * drop_animation_duration (2130771977) is declared before remove_animation_duration
     * (2130771976), although its value is one higher.
     */
    public static final int drop_animation_duration = 2130771977;
    
    public static final int remove_animation_duration = 2130771976;
    
    public static final int drag_enabled = 2130771978;
    
    public static final int sort_enabled = 2130771979;
    
    public static final int remove_enabled = 2130771980;
    
    public static final int drag_start_mode = 2130771981;

    public static final int remove_mode = 2130771972;
    
    public static final int drag_handle_id = 2130771982;
    
    public static final int fling_handle_id = 2130771983;
    
    public static final int click_remove_id = 2130771984;
    
    public static final int use_default_controller = 2130771985;
    
    /**
     * The donut_ constants take eighteen consecutive values in declaration order, from 2130771986
     * for donut_progress to 2130772003 for donut_circle_starting_degree.
     */
    public static final int donut_progress = 2130771986;
    
    public static final int donut_max = 2130771987;
    
    public static final int donut_prefix_text = 2130771988;
    
    public static final int donut_suffix_text = 2130771989;
    
    public static final int donut_text = 2130771990;
    
    public static final int donut_text_size = 2130771991;
    
    public static final int donut_textSizePercent = 2130771992;
    
    public static final int donut_text_color = 2130771993;
    
    public static final int donut_unfinished_color = 2130771994;
    
    public static final int donut_finished_color = 2130771995;
    
    public static final int donut_finished_stroke_width = 2130771996;
    
    public static final int donut_unfinished_stroke_width = 2130771997;
    
    public static final int donut_background_color = 2130771998;
    
    public static final int donut_inner_bottom_text = 2130771999;
    
    public static final int donut_inner_bottom_text_size = 2130772000;
    
    public static final int donut_inner_bottom_text_color = 2130772001;
    
    public static final int donut_textInner_bottomPercent = 2130772002;
    
    public static final int donut_circle_starting_degree = 2130772003;
    
    /**
     * The layout_ percentage constants continue the run with nineteen values in declaration order,
     * 2130772004 to 2130772022.
     */
    public static final int layout_widthPercent = 2130772004;
    
    public static final int layout_heightPercent = 2130772005;
    
    public static final int layout_marginPercent = 2130772006;
    
    public static final int layout_marginLeftPercent = 2130772007;
    
    public static final int layout_marginTopPercent = 2130772008;
    
    public static final int layout_marginRightPercent = 2130772009;
    
    public static final int layout_marginBottomPercent = 2130772010;
    
    public static final int layout_marginStartPercent = 2130772011;
    
    public static final int layout_marginEndPercent = 2130772012;
    
    public static final int layout_textSizePercent = 2130772013;
    
    public static final int layout_maxWidthPercent = 2130772014;
    
    public static final int layout_maxHeightPercent = 2130772015;
    
    public static final int layout_minWidthPercent = 2130772016;
    
    public static final int layout_minHeightPercent = 2130772017;
    
    public static final int layout_paddingPercent = 2130772018;
    
    public static final int layout_paddingTopPercent = 2130772019;
    
    public static final int layout_paddingBottomPercent = 2130772020;
    
    public static final int layout_paddingLeftPercent = 2130772021;
    
    public static final int layout_paddingRightPercent = 2130772022;
    
    /**
     * The action constants cover 2130772023 to 2130772048, the last being actionBarPlayViewStyle.
     */
    public static final int actionRootLogo = 2130772023;
    
    public static final int actionSearchIcon = 2130772024;
    
    public static final int actionDeleteIcon = 2130772025;
    
    public static final int actionImportExportIcon = 2130772026;
    
    public static final int actionDiscardIcon = 2130772027;
    
    public static final int actionSortIcon = 2130772028;
    
    public static final int actionHelpIcon = 2130772029;
    
    public static final int actionPlayIcon = 2130772030;
    
    public static final int actionEventIcon = 2130772031;
    
    public static final int actionVolumeIcon = 2130772032;
    
    public static final int actionVolumeIconFlat = 2130772033;
    
    public static final int actionAboutIcon = 2130772034;
    
    public static final int actionFastForwardIcon = 2130772035;
    
    /**
     * actionRewindIcon holds 2130772037 and actionPauseIcon holds 2130772036, so these two are
     * declared in reverse numeric order and actionFastForwardIcon (2130772035) comes just before
     * both.
     */
    public static final int actionRewindIcon = 2130772037;
    
    public static final int actionPauseIcon = 2130772036;
    
    public static final int actionRecordIcon = 2130772038;
    
    public static final int actionRecordProgressIcon = 2130772039;
    
    public static final int actionNavigationNextIcon = 2130772040;
    
    public static final int actionNavigationPrevIcon = 2130772041;
    
    public static final int actionZoomBlackBars = 2130772042;
    
    public static final int actionZoomNoBars = 2130772043;
    
    public static final int actionZoomX1 = 2130772044;
    
    public static final int actionZoomX15 = 2130772045;
    
    public static final int actionZoomX2 = 2130772046;
    
    public static final int actionSearchViewStyle = 2130772047;

    public static final int actionBarPlayViewStyle = 2130772048;
    
    /**
     * uiDeviceLogo is declared first in the ui group but holds 2130772054, the value between
     * uiButtonsBackground (2130772053) and uiCategoryItemLiveTv (2130772055). The constants
     * declared after it start at 2130772049.
     */
    public static final int uiDeviceLogo = 2130772054;
    
    public static final int uiImportExportIcon = 2130772049;
    
    public static final int uiDiscardIcon = 2130772050;
    
    public static final int uiPlayIcon = 2130772051;
    
    public static final int uiClockIcon = 2130772052;
    
    public static final int uiButtonsBackground = 2130772053;
    
    public static final int uiCategoryItemLiveTv = 2130772055;
    
    public static final int uiCategoryItemRecordings = 2130772056;
    
    public static final int uiCategoryItemGuide = 2130772057;
    
    public static final int uiCategoryItemPlus = 2130772058;
    
    public static final int uiCategoryItemSettings = 2130772059;
    
    /**
     * uiFavoritesListItemRecent (2130772061) and uiFavoritesListItemSatellites (2130772060) are
     * also declared in reverse numeric order, and uiFavoritesListItemAll takes 2130772062.
     */
    public static final int uiFavoritesListItemRecent = 2130772061;
    
    public static final int uiFavoritesListItemSatellites = 2130772060;
    
    public static final int uiFavoritesListItemAll = 2130772062;
    
    public static final int uiPlayerTopBarBackground = 2130772063;
    
    public static final int uiPlayerEpgInfoBackgroundPhone = 2130772064;
    
    public static final int uiPlayerEpgInfoBackgroundTablet = 2130772065;
    
    public static final int uiGuideEntryButton = 2130772066;
    
    public static final int uiGuideEntryButtonFlat = 2130772067;
    
    /**
     * uiGuideEpgEntryBorderColor holds 2130772068, the highest value in the class, so the first
     * number above the run is 2130772069.
     */
    public static final int uiGuideEpgEntryBorderColor = 2130772068;
}
