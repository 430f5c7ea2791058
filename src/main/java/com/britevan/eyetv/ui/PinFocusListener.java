package com.britevan.eyetv.ui;

import android.view.View;
import android.view.WindowManager;

/**
 * The keyboard comes up as soon as the PIN field gets the focus.
 */
class PinFocusListener implements View.OnFocusChangeListener {
    final PinDialog owner;

    PinFocusListener(PinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && owner.getWindow() != null) {
            owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
