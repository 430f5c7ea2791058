/*
 * Reads the build's boolean resources through Resources.getBoolean and copies each into a static
 * field, either here or in the other flag holders, plus two strings into CurrentState.
 * loadFeatureFlags must run after EyeTVApp has an application context and before any flag is read,
 * since until then every field shows the default written in its declaration. The remaining static
 * methods answer server and platform checks: blacklistedNames is matched case-insensitively, while
 * the platform and device checks return true for any input.
 */
package com.britevan.eyetv;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * The build's feature switches, read once from the BuildFlags bool resources by
 * loadFeatureFlags() (AppConfig.init). The other flag holders (AppFlags, FeatureFlags2,
 * DyleFeatures, DecoderSettings, CtnConst, TimeLimit) and the Wi-Fi box's names in CurrentState
 * are filled here as well.
 */
public class FeatureFlags {
	/**
	 * loadFeatureFlags overwrites each field from here to dongledToDevice, so their false defaults
	 * matter only to code that runs before it.
	 */
	public static boolean timeshiftEnabled = false;
	public static boolean recordingsEnabled = false;
	public static boolean backgroundPlaybackEnabled = false;
	public static boolean geoLocationEnabled = false;
	public static boolean sharingEnabled = false;
	public static boolean remoteControlEnabled = false;
	public static boolean deleteChannelsEnabled = false;
	public static boolean flatUiEnabled = false;
	public static boolean netstreamAirSetupEnabled = false;
	public static boolean factoryResetDisabled = false;
	public static boolean epgEnabled = false;
	public static boolean epgCurrentNextEnabled = false;
	public static boolean epgFullscreenEnabled = false;
	public static boolean subtitleEnabled = false;
	public static boolean closedCaptionsEnabled = false;
	public static boolean teletextEnabled = false;
	public static boolean plusEnabled = false;
	public static boolean wifiAutoConnectEnabled = false;
	public static boolean transcodingEnabled = false;
	public static boolean httpStreamingPreferred = false;
	public static boolean transcoderSettingsEnabled = false;
	public static boolean boostAudioEnabled = false;
	public static boolean agcEnabled = false;
	public static boolean dongledToDevice = false;
	/** The playback-state holder gets the cache directory at start-up. */
	public static boolean loadOnStart = true;
	/** Settings rows without a build flag of their own. */
	public static boolean advancedSettingsEnabled = true;
	/**
	 * These three, like loadOnStart and advancedSettingsEnabled, are not assigned by
	 * loadFeatureFlags and keep their declared values.
	 */
	public static boolean channelListEditingHidden = false;
	public static boolean deviceSelectionAlwaysShown = false;
	public static boolean timeshiftSettingHidden = false;

	/**
	 * Every BuildFlags id passed here must exist as a bool resource. A missing one makes
	 * getBoolean throw Resources.NotFoundException, and every field assigned after that point
	 * keeps its default.
	 */
	private static boolean get(Resources r, int id) {
		return r.getBoolean(id);
	}

	public static void loadFeatureFlags() {
		// Needs EyeTVApp.getAppContext() to be set already, since the resources come from that
		// context.
		Resources r = EyeTVApp.getAppContext().getResources();
		timeshiftEnabled = get(r, BuildFlags.feature_timeshift);
		recordingsEnabled = get(r, BuildFlags.feature_recordings);
		backgroundPlaybackEnabled = get(r, BuildFlags.feature_play_in_background);
		geoLocationEnabled = get(r, BuildFlags.feature_geo_location);
		sharingEnabled = get(r, BuildFlags.feature_sharing);
		remoteControlEnabled = get(r, BuildFlags.feature_remote_control);
		deleteChannelsEnabled = get(r, BuildFlags.feature_delete_channels);
		flatUiEnabled = get(r, BuildFlags.feature_flat_ui);
		netstreamAirSetupEnabled = get(r, BuildFlags.feature_netstreamair_wifi_setup);
		factoryResetDisabled = get(r, BuildFlags.feature_disable_factory_reset);
		// The track_meron and track_spi flags go to SourceFlags. They are separate from the meron
		// and spi detection switches in AppFlags, which come from their own detect resources
		// below.
		SourceFlags.active = get(r, BuildFlags.feature_track_meron);
		SourceFlags.deviceIdActive = get(r, BuildFlags.feature_track_spi);
		epgEnabled = get(r, BuildFlags.feature_epg);
		epgCurrentNextEnabled = get(r, BuildFlags.feature_epg_current_next);
		epgFullscreenEnabled = get(r, BuildFlags.feature_epg_fullscreen);
		subtitleEnabled = get(r, BuildFlags.feature_subtitle);
		closedCaptionsEnabled = get(r, BuildFlags.feature_closed_captions);
		teletextEnabled = get(r, BuildFlags.feature_teletext);
		plusEnabled = get(r, BuildFlags.feature_plus);
		DyleFeatures.expwayEnabled = get(r, BuildFlags.feature_dyle_expway);
		DyleFeatures.drmEnabled = get(r, BuildFlags.feature_dyle_drm);
		DyleFeatures.drmBackupEnabled = get(r, BuildFlags.feature_dyle_drm_backup);
		wifiAutoConnectEnabled = get(r, BuildFlags.feature_wifi_auto_connect);
		AppFlags.netstreamEnabled = get(r, BuildFlags.feature_detect_netstream);
		AppFlags.tivizenEnabled = get(r, BuildFlags.feature_detect_tivizen);
		AppFlags.meronEnabled = get(r, BuildFlags.feature_detect_meron);
		AppFlags.spiEnabled = get(r, BuildFlags.feature_detect_spi);
		AppFlags.usbEnabled = get(r, BuildFlags.feature_detect_usb_siano);
		AppFlags.ssdpEnabled = get(r, BuildFlags.feature_detect_satip);
		// Replaces the true default of AppFlags.wifiEnabled, so a build whose resource is false
		// turns Wi-Fi networks off only once this line has run.
		AppFlags.wifiEnabled = get(r, BuildFlags.feature_wifi_networks);
		transcodingEnabled = get(r, BuildFlags.feature_enable_transcoding);
		httpStreamingPreferred = get(r, BuildFlags.feature_prefer_http_streaming);
		AppFlags.lnbSettingsEnabled = get(r, BuildFlags.feature_configure_satip_server);
		transcoderSettingsEnabled = get(r, BuildFlags.feature_configure_satip_transcoder);
		boostAudioEnabled = get(r, BuildFlags.feature_boost_audio);
		agcEnabled = get(r, BuildFlags.feature_enable_agc);
		DecoderSettings.h264Supported = get(r, BuildFlags.decoder_support_h264);
		FeatureFlags2.debugDevices = get(r, BuildFlags.debug_feature_add_fake_devices);
		FeatureFlags2.debugPlayer = get(r, BuildFlags.debug_feature_player);
		FeatureFlags2.skipPlatformCheck = get(r, BuildFlags.debug_feature_ignore_cpu_requirements);
		FeatureFlags2.saveChannelsNative = get(r, BuildFlags.debug_feature_save_channels_cpp);
		FeatureFlags2.settingsOnExternalStorage = get(r, BuildFlags.debug_feature_settings_on_external_storage);
		FeatureFlags2.usaMode = get(r, BuildFlags.debug_feature_app_is_for_atscmh);
		FeatureFlags2.isTvDevice = get(r, BuildFlags.debug_feature_app_is_for_tv);
		FeatureFlags2.deviceTestMode = get(r, BuildFlags.debug_feature_app_is_for_production);
		FeatureFlags2.showDebugInfo = get(r, BuildFlags.debug_feature_show_epg_ratings);
		FeatureFlags2.liveModeRequired = get(r, BuildFlags.debug_feature_controlled_device_discovery_restart);
		TimeLimit.timeLimitEnabled = get(r, BuildFlags.time_limit);
		dongledToDevice = get(r, BuildFlags.feature_dongled_to_device);
		CtnConst.MODULE_IS_DEMO = get(r, BuildFlags.beta_version);
		// The last two steps read strings instead of bools and store the Wi-Fi box's SSID prefix
		// and name in CurrentState's currentSource and currentDevice.
		CurrentState.currentSource = r.getString(R.string.wifi_box_ssid_prefix);
		CurrentState.currentDevice = r.getString(R.string.wifi_box_name);
	}

	/**
	 * A build dongled to one vendor's devices runs on any platform of that vendor; no further
	 * platform list is part of this build.
	 */
	public static boolean isPlatformLimited(String manufacturer, String model) {
		// Both arguments are ignored, so the result is true for any manufacturer and model,
		// including null.
		return true;
	}

	/** Server names the build does not accept; this build lists none. */
	public static final List<String> blacklistedNames = new ArrayList<String>();

	/**
	 * Compares each entry of blacklistedNames with equalsIgnoreCase, so an entry "BOX" matches
	 * "Box". With the list empty, as declared, the result is false. A null friendlyName also gives
	 * false, because equalsIgnoreCase(null) returns false.
	 */
	public static boolean isBlacklisted(String friendlyName) {
		for (String name : blacklistedNames) {
			if (name.equalsIgnoreCase(friendlyName)) {
				return true;
			}
		}
		return false;
	}

	/** Returns whether a server at this address is accepted; this build accepts every server. */
	public static boolean isDeviceLimited(String address, int port) {
		// Address and port are ignored, so a null address or a port of 0 still gives true.
		return true;
	}
}
