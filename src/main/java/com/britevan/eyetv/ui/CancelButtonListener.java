package com.britevan.eyetv.ui;

import android.view.View;

/**
 * Cancel hands the text to the dialog's listener as not confirmed, as the back key does.
 */
class CancelButtonListener implements View.OnClickListener {
    final PinDialog owner;

    CancelButtonListener(PinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submit(false);
    }
}
