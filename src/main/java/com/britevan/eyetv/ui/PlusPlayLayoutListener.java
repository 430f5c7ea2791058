/*
 * Runs once: on the first global layout it removes itself, then copies the root view's width and
 * height into the activity. Later layouts leave those values unchanged.
 */
package com.britevan.eyetv.ui;

import android.view.ViewTreeObserver;

class PlusPlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final PlusPlayActivity activity;

    PlusPlayLayoutListener(PlusPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout()
    {
        activity.root.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        activity.activity_width = activity.root.getWidth();
        activity.activity_height = activity.root.getHeight();
    }
}
