/*
 * Receives a dialog's positive or negative choice along with the dialog itself.
 */
package com.evmero.netstream.util;

import android.app.AlertDialog;

public interface DialogCallback {
	public void onPositive(AlertDialog alertDialog);
	public void onNegative(AlertDialog alertDialog);
}
