package com.britevan.eyetv.ui;

import android.view.View;

/**
 * A callback handler that can be used with the LongPressButton
 */
interface LongPressHandler {
    /**
     * Both calls receive the pressed view, so one handler can serve several buttons.
     */
    public void onLongPressStart(View btn);
    public void onLongPressEnd(View btn);
}
