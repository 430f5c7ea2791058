/*
 * Holds integer identifiers for named values in the values folder, mostly feature_ and
 * debug_feature_ switches, as public static final int constants. Each constant is an identifier
 * used to look a value up, not the on or off state itself. The fifty values run from 2131427328 to
 * 2131427377, each used once, but several are declared out of numeric order.
 */
package com.britevan.eyetv;

/**
 * Auto-generated declarations for resources in the values folder.
 */
public final class BuildFlags
{
    public static final int feature_timeshift = 2131427328;
    
    public static final int feature_recordings = 2131427329;
    
    public static final int feature_play_in_background = 2131427330;
    
    public static final int feature_geo_location = 2131427331;
    
    public static final int feature_sharing = 2131427332;
    
    public static final int feature_remote_control = 2131427333;
    
    public static final int feature_delete_channels = 2131427334;
    
    public static final int feature_flat_ui = 2131427335;
    
    public static final int feature_netstreamair_wifi_setup = 2131427336;
    
    public static final int feature_disable_factory_reset = 2131427337;
    
    public static final int feature_track_meron = 2131427338;
    
    public static final int feature_track_spi = 2131427339;
    
    public static final int feature_epg = 2131427340;
    
    public static final int feature_epg_current_next = 2131427341;
    
    public static final int feature_epg_fullscreen = 2131427342;
    
    public static final int feature_subtitle = 2131427343;
    
    public static final int feature_closed_captions = 2131427344;
    
    public static final int feature_teletext = 2131427345;
    
    public static final int feature_plus = 2131427346;
    
    public static final int feature_dyle_expway = 2131427347;
    
    public static final int feature_dyle_drm = 2131427348;
    
    public static final int feature_dyle_drm_backup = 2131427349;
    
    public static final int feature_wifi_auto_connect = 2131427350;
    
    /**
     * feature_detect_netstream takes 2131427352 because decoder_support_h264, declared further
     * down, holds 2131427351.
     */
    public static final int feature_detect_netstream = 2131427352;
    
    public static final int feature_detect_tivizen = 2131427353;
    
    public static final int feature_detect_meron = 2131427354;
    
    /**
     * The detect constants run backwards here: feature_detect_spi is 2131427357,
     * feature_detect_usb_siano is 2131427356 and feature_detect_satip is 2131427355.
     */
    public static final int feature_detect_spi = 2131427357;
    
    public static final int feature_detect_usb_siano = 2131427356;
    
    public static final int feature_detect_satip = 2131427355;
    
    public static final int feature_enable_transcoding = 2131427358;
    
    public static final int feature_prefer_http_streaming = 2131427359;
    
    public static final int feature_configure_satip_server = 2131427360;
    
    public static final int feature_configure_satip_transcoder = 2131427361;
    
    public static final int feature_boost_audio = 2131427362;
    
    public static final int feature_enable_agc = 2131427363;
    
    public static final int decoder_support_h264 = 2131427351;
    
    public static final int debug_feature_add_fake_devices = 2131427364;
    
    public static final int debug_feature_player = 2131427365;
    
    public static final int debug_feature_ignore_cpu_requirements = 2131427366;
    
    /**
     * debug_feature_save_channels_cpp (2131427368) and debug_feature_settings_on_external_storage
     * (2131427367) are declared in reverse numeric order.
     */
    public static final int debug_feature_save_channels_cpp = 2131427368;
    
    public static final int debug_feature_settings_on_external_storage = 2131427367;
    
    public static final int debug_feature_app_is_for_atscmh = 2131427369;
    
    public static final int debug_feature_app_is_for_tv = 2131427370;
    
    public static final int debug_feature_app_is_for_production = 2131427371;
    
    public static final int debug_feature_show_epg_ratings = 2131427372;
    
    public static final int debug_feature_controlled_device_discovery_restart = 2131427373;

    public static final int time_limit = 2131427375;
    
    public static final int feature_dongled_to_device = 2131427376;

    /**
     * beta_version holds 2131427374, below time_limit (2131427375) and feature_dongled_to_device
     * (2131427376), which are declared above it. feature_wifi_networks takes the top value,
     * 2131427377.
     */
    public static final int beta_version = 2131427374;

    public static final int feature_wifi_networks = 2131427377;
}
