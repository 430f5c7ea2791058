package com.britevan.eyetv.util;

import android.app.Activity;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.ChannelHandle;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.JsonSettings;
import com.britevan.eyetv.settings.StringSetting;
import com.britevan.eyetv.ui.controls.ListItem;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Channel list helpers: list rows for channels, preparing loaded lists and saving them.
 */
public final class ChannelHelper {

	/** Last audio and subtitle track of each channel, keyed by network and service id. */
	private static JsonSettings trackSettings = null;

	private ChannelHelper() {
	}

	/** One row per channel; numbers are shown except in favourites lists. */
	public static ListItem[] createChannelItems(Activity activity, ChannelList list) {
		ArrayList<Channel> channels = list.getChannels();
		ListItem[] items = new ListItem[channels.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = createListItem(channels.get(i), !list.isFavorites(), true, true);
		}
		return items;
	}

	/**
	 * A channel row carrying the channel as its data, with the current and next programme the
	 * guide holds (callers rebuild a row with updateEpg when its channel's guide has changed);
	 * flatLayout picks the flat row on devices that use the flat layouts.
	 */
	public static ListItem createListItem(Channel channel, boolean showNumber, boolean updateEpg, boolean flatLayout) {
		long time = EpgUtils.nowSeconds();
		Vector programs = AppGlobals.listPrograms(channel, false, time, -1);
		EpgEvent now = EpgUtils.findProgramAt(time, programs);
		EpgEvent next = EpgUtils.findFollowingProgram(programs, now);
		ListItem item;
		if (flatLayout && AppConfig.isNotLegacyDevice()) {
			item = new com.britevan.eyetv.ui.controls.flat.ChannelItem(channel, showNumber, now, next);
		} else {
			item = new com.britevan.eyetv.ui.controls.ChannelItem(channel, showNumber, now, next);
		}
		item.setData(channel);
		return item;
	}

	/** Readies every channel of a loaded list for tuning. */
	public static void prepare(ChannelList list) {
		for (Channel channel : list.getChannels()) {
			prepareChannel(channel);
		}
	}

	/**
	 * A channel needs no preparing on this side: its handle exists from its creation, and it
	 * becomes ready (isReady) once the guide holds its current and next programme, which the EPG
	 * collection brings by tuning it.
	 */
	public static void prepareChannel(Channel channel) {
	}

	/**
	 * The list is a session loaded from the channel source named by its source index, changed in
	 * place (order, deletions). The other sources are read back first, since a released source
	 * would otherwise lose its file on saving. A network tuner's favourites set is no channel
	 * source: it lives on the tuner and is edited in memory only.
	 */
	public static void saveChannelList(ChannelList list) {
		if (list.isFavorites()) return;
		ChannelSources.load();
		ChannelSources.sources[list.getSourceIndex()].setChannelList(list);
		ChannelSources.save();
	}

	public static synchronized void saveTrackSelection(ChannelHandle handle, String audio, String subtitle) {
		if (null == handle) return;
		if (null == trackSettings) trackSettings = new JsonSettings("track_selection.json");
		String key = handle.getNetworkId() + "_" + handle.getServiceId();
		new StringSetting(trackSettings, "audio_" + key, "").set(audio);
		new StringSetting(trackSettings, "subtitle_" + key, "").set(subtitle);
	}
}
