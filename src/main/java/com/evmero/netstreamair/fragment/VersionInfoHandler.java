/*
 * Fills the version screen's five labels when a message with what 9 arrives; each label is the
 * localized caption followed by the matching DeviceInfo field.
 */
package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.os.Message;

import com.britevan.eyetv.StringRes;
import com.evmero.device.DeviceInfo;
import com.evmero.netstream.util.Logger;

class VersionInfoHandler extends Handler {
	final VersionFragment fragment;
	VersionInfoHandler(VersionFragment getFragment)
	{
		this.fragment = getFragment;
	}
	public void handleMessage(Message msg)
	{
	switch (msg.what)
	{
	case 9:
		// msg.obj must be a DeviceInfo, whose systemVer holds the date string VersionRouteCallback
		// formats; other what values change nothing.
		DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--handleMessage deviceInfo" + deviceInfo);
		fragment.deviceNameText.setText(fragment.activity.getString(StringRes.tv_deviceName) + deviceInfo.name);
		fragment.ipText.setText(fragment.activity.getString(StringRes.Ip) + deviceInfo.ip);
		fragment.macText.setText(fragment.activity.getString(StringRes.Mac) + deviceInfo.mac);
		fragment.tunerText.setText(fragment.activity.getString(StringRes.Tuner) + deviceInfo.tuners);
		fragment.systemVerText.setText(fragment.activity.getString(StringRes.SystemVer) + deviceInfo.systemVer);
		break;
	}
	}
}
