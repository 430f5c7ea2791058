/*
 * Five callbacks, each invoked by a notifier that UiCallbackDispatcher posts to its handler's
 * thread.
 */
package com.britevan.eyetv.ui;

public interface UiEventListener
{
	void onIndexChanged(final int idx_);

	void onDeviceRemoved(final boolean wasCurrent_);

	void onFlagPairChanged(final boolean flag1_, final boolean flag_2);

	void onTextChanged(final String text_);

	void onDeviceAdded(final boolean connected_);
}
