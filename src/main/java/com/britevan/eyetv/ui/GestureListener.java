package com.britevan.eyetv.ui;

/**
 * GestureListener to be used for PlayViewActivity.
 */
public interface GestureListener {

    /*
     * Single tap listener 
     */
    public abstract void toggleControls();

    /*
     * Double tap listener 
     */
    public abstract void onEnablePlayer();
}
