/*
 * Checks a pass phrase in a fixed order and stops at the first failure: null or empty, then fewer
 * than 8 characters, then forbidden characters. Each failure shows a toast through the presenter
 * on the stored handler and returns false.
 */
package com.evmero.netstream.util;

import android.os.Handler;


public class PassPhraseValidator {
	DialogHelper presenter;
	Handler  handler;
	
	public PassPhraseValidator ( DialogHelper presenter, Handler handler) {
        this.presenter = presenter;
        this.handler = handler;
    }
	
	private static PassPhraseValidator instance = null;
	
	/**
	 * Only the first call's presenter and handler are kept; later calls return that same instance
	 * and ignore their arguments.
	 */
	public static PassPhraseValidator getInstance (DialogHelper presenter, Handler handler) {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                	
                    instance = new PassPhraseValidator ( presenter, handler);
                }
            }
        }
        return instance;
    }
	
	public boolean checkPassPhrase( String passPhrase) {

		if (passPhrase == null || passPhrase.equals("")){
			presenter.sendToast( "Please input password", handler);
			return false;
		}

		int len = passPhrase.length();
		if (len < 8) {
			presenter.sendToast( "Pass Phrase length should be larger than 8!", handler);
			return false;
		}

		if (!hasNoForbiddenChars(passPhrase, len)) {
			presenter.sendToast( "Invalid characters in Pass Phrase.", handler);
			return false;
		}
		return true;
	}

	public boolean hasNoForbiddenChars(String passPhrase, int len) {
		for(int i = 0; i < len ; i++) { 
			// Semicolon, comma, carriage return and line feed are rejected; len must not exceed
			// the string's length.
			if( passPhrase.charAt(i) == ';' || passPhrase.charAt(i) == ','
					|| passPhrase.charAt(i) == 13 || passPhrase.charAt(i) == 10) {
				return false;
			}
		}
		return true;
	}
	
}
