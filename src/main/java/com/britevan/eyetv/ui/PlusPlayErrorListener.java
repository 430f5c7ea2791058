/*
 * Hides the buffer indicator on a playback error. Returning false reports the error as unhandled
 * to MediaPlayer.
 */
package com.britevan.eyetv.ui;

import android.media.MediaPlayer;

class PlusPlayErrorListener implements MediaPlayer.OnErrorListener
{
    final PlusPlayActivity activity;
    
    PlusPlayErrorListener(PlusPlayActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        activity.hideBufferIndicator();
        
        return false;
    }
}
