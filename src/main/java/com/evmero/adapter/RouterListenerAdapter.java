/*
 * Supplies empty bodies for the version, configure, file-list and device-info callbacks, so a
 * subclass is left to handle the other listener callbacks, such as the reboot, erase, restore and
 * upload results.
 */
package com.evmero.adapter;

import com.evmero.netstream.model.RalinkClientListener;

import java.util.ArrayList;

/**
 * 监听器的适配器类，方法均为空实现
 * 功能在具体实现类中实现
 */
public abstract class RouterListenerAdapter implements RalinkClientListener{

	@Override
	public void onVersionReceived(String version) {

	}

	@Override
	public void onConfigureResult(boolean result, String mode, String nodematerAddr, String masterAddr, String guestSsid, String guestKey) {

	}

	@Override
	public void onFileListReceived(ArrayList fileNameList) {

	}

	@Override
	public void onDeviceInfoReceived(String result) {

	}
}
