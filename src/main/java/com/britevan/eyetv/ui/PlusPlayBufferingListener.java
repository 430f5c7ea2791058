/*
 * Updates the player's seek bar and time text on each buffering callback. The first callback while
 * controlsEnabled is true also asks the handler to show the control bar, hides the buffer
 * indicator and clears the flag, so that step runs once.
 */
package com.britevan.eyetv.ui;

import android.media.MediaPlayer;

class PlusPlayBufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
    int position;
    int duration;
    final PlusPlayActivity activity;
    
    PlusPlayBufferingListener(PlusPlayActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent)
    {
        if (activity.controlsEnabled) {
            activity.handler.sendEmptyMessage(1);
            activity.hideBufferIndicator();
            activity.controlsEnabled = false;
        }
        position = activity.videoView.getCurrentPosition();
        duration = activity.videoView.getDuration();
        // Playback position as a percentage; for example, 30000 of 120000 ms gives 25. A duration
        // of zero or less gives 0.
        int progress = duration > 0 ? (position * 100) / duration : 0;
        activity.seekBar.setProgress(progress);
        // The buffered percentage from the player is shown as the secondary progress.
        activity.seekBar.setSecondaryProgress(percent);
        activity.durationText.setText(activity.formatTime(position) + "/" + activity.formatTime(duration));
    }
}
