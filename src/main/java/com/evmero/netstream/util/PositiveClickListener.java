/*
 * Forwards a click to the callback's onPositive, passing the host's alertDialog as read at click
 * time.
 */
package com.evmero.netstream.util;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final DialogCallback	callback;
	final DialogHelper		host;

	PositiveClickListener(DialogHelper host,  DialogCallback callback) {
		this.host = host;
		this.callback = callback;
	}
	@Override
	public void onClick( View v) {
		callback.onPositive( host.alertDialog);
	}
}
