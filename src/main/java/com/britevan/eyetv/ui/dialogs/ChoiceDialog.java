package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;

import java.util.Vector;

/**
 * Single-choice list dialog. A tap on an option reports its position to the listener set with
 * setListener and closes the dialog. checked may be -1 for no preselected option.
 */
public class ChoiceDialog extends BaseDialog {

	public ChoiceDialog(final Activity a, final String title, final Vector items, final int checked) {
		super(a);
		if (null != title) this.builder.setTitle(title);

		CharSequence[] texts = new CharSequence[items.size()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = String.valueOf(items.get(i));
		}
		this.builder.setSingleChoiceItems(texts, checked, this);
		this.builder.setNegativeButton(android.R.string.cancel, this);
	}

	@Override
	public void onClick(final android.content.DialogInterface dialog, final int which) {
		super.onClick(dialog, which);
		if (which >= 0) dismiss();
	}
}
