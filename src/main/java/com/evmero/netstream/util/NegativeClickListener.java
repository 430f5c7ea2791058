/*
 * Forwards a click to the callback's onNegative, passing the host's alertDialog as read at click
 * time.
 */
package com.evmero.netstream.util;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final DialogCallback	callback;
	final DialogHelper		host;

	NegativeClickListener( DialogHelper host, DialogCallback callback) {
		this.host = host;
		this.callback = callback;
	}
	@Override
	public void onClick( View v) {
		callback.onNegative( host.alertDialog);
	}
}
