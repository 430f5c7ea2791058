/*
 * Makes Back close the host's dialog and finish its activity. It acts only on key-down, so each
 * press triggers once, and it returns false to leave the event unconsumed.
 */
package com.evmero.netstream.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HideProgressKeyListener implements DialogInterface.OnKeyListener {
	final DialogHelper	host;		
	HideProgressKeyListener( DialogHelper host) {
		this.host = host;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Logger.info(DialogHelper.logTag, "Remind--sendHideProgressHintDialog onKeyListener--keyCode="+keyCode);
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			 host.dismissDialog();
			 host.activity.finish();
		}
		return false;
	}
}
