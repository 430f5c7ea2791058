/*
 * Blocks pager swipes that start within swipeThreshold pixels of the top or bottom display edge
 * while the controls are showing. A press there sets the pager's scrollLocked flag and consumes
 * the event. Moves are then consumed while the flag is set, and up or cancel clears it.
 */
package com.britevan.eyetv.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Locks out page transitions when touching near the top or bottom edge when controls are visible.
 */
class PlayViewTouchListener implements View.OnTouchListener
{
    final PlayViewPager pager;

    PlayViewTouchListener(final PlayViewPager view)
    {
        pager = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction() & android.view.MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if ((event.getY() < pager.swipeThreshold) || (event.getY() > pager.getContext().getResources().getDisplayMetrics().heightPixels - pager.swipeThreshold)) {
                    if ((pager.playActivity != null) && (pager.playActivity.areControlsVisible())) {
                        pager.scrollLocked = true;
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (pager.scrollLocked == true) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                pager.scrollLocked = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                pager.scrollLocked = false;
                break;
        }
        // Returning false leaves every other event to the pager's normal handling.
        return false;
    }
}
