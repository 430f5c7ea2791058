/*
 * Touch listener that returns true for every event, so the view it is attached to never handles
 * touches itself.
 */
package com.britevan.eyetv.ui;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchConsumer implements View.OnTouchListener {
    final EpgFragment owner;

    GuideTouchConsumer(EpgFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
