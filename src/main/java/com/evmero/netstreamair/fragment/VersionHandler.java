/*
 * Applies results to NetStreamVersionFragment's views on the handler's thread. Message 1 makes the
 * Next button visible, message 9 writes the device details into the text views, and other codes
 * are ignored.
 */
package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.britevan.eyetv.StringRes;
import com.evmero.device.DeviceInfo;
import com.evmero.netstream.util.Logger;

class VersionHandler extends Handler {
	final NetStreamVersionFragment fragment;

	VersionHandler(NetStreamVersionFragment netstreamversionfragment) {
		fragment = netstreamversionfragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				fragment.nextButton.setVisibility(View.VISIBLE);
				break;
			case 9:
				{
					// obj must be a DeviceInfo. Each view shows its label string followed by the
					// raw field value, for example the Ip label followed by the address.
					DeviceInfo deviceinfo = (DeviceInfo) message.obj;
					Logger.info(Logger.defaultTag, "NetStreamVersionFragment--handleMessage deviceInfo" + deviceinfo);
					fragment.deviceNameView.setText(fragment.activity.getString(StringRes.tv_deviceName) + deviceinfo.name);
					fragment.ipView.setText(fragment.activity.getString(StringRes.Ip) + deviceinfo.ip);
					fragment.macView.setText(fragment.activity.getString(StringRes.Mac) + deviceinfo.mac);
					fragment.tunerView.setText(fragment.activity.getString(StringRes.Tuner) + deviceinfo.tuners);
					fragment.systemVerView.setText(fragment.activity.getString(StringRes.SystemVer) + deviceinfo.systemVer);
					break;
				}
			default:
				break;
		}
	}
}
