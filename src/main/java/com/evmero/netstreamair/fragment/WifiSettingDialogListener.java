/*
 * Receives the password dialog's result for WifiSettingFragment. Cancel closes the dialog and
 * resets the stored password. Submit stores the text and connects, but for an encrypted network
 * only after PassPhraseValidator accepts it; a rejected phrase leaves the dialog open for another
 * try.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.netstream.view.PasswordInputCallback;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.PassPhraseValidator;

class WifiSettingDialogListener implements PasswordInputCallback {
	final WifiSettingFragment fragment;

	WifiSettingDialogListener(final WifiSettingFragment wifisetingFragment) {
		this.fragment = wifisetingFragment;
	}

	@Override
	public void onCancel() {
		fragment.dismissPasswordDialog();
		fragment.resetPassword();
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment--clickDialogNo");
	}

	@Override
	public void onSubmit(String strPwd, boolean encrypted, boolean hidden) {
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment--clickDialogOK");
		PassPhraseValidator validator = PassPhraseValidator.getInstance(BaseFragment.dialogManager, fragment.handler);
		if(encrypted){
			if(validator.checkPassPhrase(strPwd)){
				fragment.dismissPasswordDialog();
				fragment.setPassword(strPwd);
				fragment.connectToWifi(fragment.pendingPassword);
			}
		}else{
			fragment.dismissPasswordDialog();
			fragment.setPassword(strPwd);
			fragment.connectToWifi(fragment.pendingPassword);
		}
	}
	
}
