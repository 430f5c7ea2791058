/*
 * Silences the version, device-info, upload, restore, reboot and erase callbacks with empty
 * bodies, so a subclass handles the others, such as onConfigureResult and onFileListReceived.
 */
package com.evmero.adapter;

import com.evmero.netstream.model.RalinkClientListener;

/**
 * 监听器的适配器类，方法均为空实现
 */
public abstract class WifiListenerAdapter implements RalinkClientListener {

	@Override
	public void onVersionReceived(String version) {
	}

	@Override
	public void onDeviceInfoReceived(String result) {
	}

	@Override
	public void onUploadResult(boolean result) {
	}

	@Override
	public void onRestoreResult(boolean result) {
	}

	@Override
	public void onRebootResult(boolean result) {
	}

	@Override
	public void onEraseResult(boolean result) {
	}

}
