package com.evmero.netstream.view;

/**
 * Result of the Wi-Fi password dialog: a submitted password or a cancel.
 */
public interface PasswordInputCallback {

	public void onSubmit( String password, boolean encrypted, boolean hidden);
	public void onCancel();
}
