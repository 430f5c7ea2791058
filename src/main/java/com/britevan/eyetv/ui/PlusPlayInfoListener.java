/*
 * Starts the buffer monitor when buffering begins. Hides the indicator when buffering ends, but
 * only if playback is running. Always returns false.
 */
package com.britevan.eyetv.ui;

import android.media.MediaPlayer;

class PlusPlayInfoListener implements MediaPlayer.OnInfoListener
{
    final PlusPlayActivity activity;
    
    PlusPlayInfoListener(PlusPlayActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
    {
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            activity.startBufferMonitor();
        }
        else if ((MediaPlayer.MEDIA_INFO_BUFFERING_END == what) && mediaPlayer.isPlaying()) {
            activity.hideBufferIndicator();
        }
        return false;
    }
}
