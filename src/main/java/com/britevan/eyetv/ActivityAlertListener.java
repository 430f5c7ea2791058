/*
 * Shows the PacketMonitor warning dialog for the held activity when a dropout is reported. The
 * static dialogShown flag keeps it to one dialog until DialogClickListener clears the flag.
 */
package com.britevan.eyetv;

import android.app.Activity;

final class ActivityAlertListener implements DropoutCallback
{
    final Activity activity;
    
    ActivityAlertListener(Activity activity)
    {
        this.activity = activity;
    }
    
    @Override public void onDropout(int count)
    {
        if (!PacketMonitor.dialogShown)
        {
            PacketMonitor.showDialog(activity);
            PacketMonitor.dialogShown = true;
        }
    }
}
