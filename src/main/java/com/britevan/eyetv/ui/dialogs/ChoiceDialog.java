package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;

import java.util.Vector;

/**
 * Single-choice list dialog. A tap on an option reports its position to the listener set with
 * setListener, which closes the dialog. checked may be -1 for no preselected option.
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
	}
}
