/*
 * Gives a RalinkClientListener base class whose eight overridden callbacks do nothing, so a
 * subclass overrides only the events it needs; onVersionReceived, which the sibling adapters
 * cover, is not overridden here.
 */
package com.evmero.adapter;

import com.evmero.netstream.model.RalinkClientListener;

import java.util.ArrayList;

/**
 * 监听器的适配器类，方法均为空实现
 */
public abstract class FullListenerAdapter implements RalinkClientListener {

	@Override
	public void onFileListReceived(ArrayList fileNameList) {
	}

	@Override
	public void onRebootResult(boolean result) {
	}

	@Override
	public void onDeviceInfoReceived(String result) {
	}

	@Override
	public void onEraseResult(boolean result) {
	}

	@Override
	public void onRestoreResult(boolean result) {

	}

	@Override
	public void onUploadResult(boolean result) {

	}

	@Override
	public void onConfigureResult(boolean result, String mode, String nodematerAddr, String masterAddr, String guestSsid, String guestKey) {

	}

	@Override
	public void onAuthorizationFailed() {

	}

}
