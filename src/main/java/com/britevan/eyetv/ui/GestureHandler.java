/*
 * Creates a GestureDetector that reports back to this object, so events fed to onTouchEvent are
 * classified here. A double tap calls listener.onEnablePlayer. A single tap calls
 * listener.toggleControls, but only once the detector confirms no second tap follows. Both
 * handlers report the event as consumed.
 */
package com.britevan.eyetv.ui;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Routes double tap and single tap to listener.
 */
public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    protected GestureDetector detector;
    protected GestureListener listener;
    
    public GestureHandler(Activity parent, GestureListener listener) {
        super();
        this.listener = listener;
        detector = new GestureDetector(parent, this);
    }
    
    public boolean onTouchEvent(MotionEvent e) {
        return detector.onTouchEvent(e);
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onEnablePlayer();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.toggleControls();
        return true;
    }
}
