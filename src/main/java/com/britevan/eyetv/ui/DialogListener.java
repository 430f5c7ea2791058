package com.britevan.eyetv.ui;

import android.app.Dialog;

/**
 * Result of a text or PIN dialog: the entered text and whether it was confirmed (OK or the
 * editor's action).
 */
public interface DialogListener {
	void onDialogResult(Dialog dialog, String text, boolean ok);
}
