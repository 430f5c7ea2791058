/*
 * Handles the upgrade failure dialog: the positive button restarts the whole upgrade by parsing
 * the saved upgradeInfo again, while the negative button only closes it; both clear
 * DialogHelper.hintSent.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class RestoreDialogListener implements DialogCallback{
	final  UpgradeCallback  callback ;
	RestoreDialogListener(UpgradeCallback   callbackParm){
		callback=callbackParm ;
	}
	@Override
	public void onPositive(AlertDialog dialog) {
		dialog.cancel();
		DialogHelper.hintSent=false;
		callback.fragment.parseUpgradeInfo(callback.fragment.upgradeInfo);
		
	}
	@Override
	public void onNegative(AlertDialog dialog) {
		DialogHelper.hintSent=false;
		dialog.cancel();
				
	}

}
