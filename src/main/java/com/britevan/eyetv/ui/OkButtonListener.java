package com.britevan.eyetv.ui;

import android.view.View;

/**
 * OK hands the entered text to the dialog's listener as confirmed.
 */
class OkButtonListener implements View.OnClickListener {
    final PinDialog owner;

    OkButtonListener(PinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submit(true);
    }
}
