/*
 * Handles clicks on the location-services warning dialog built by PacketMonitor. The positive
 * button queues a runnable that opens the system location settings, the neutral button shows a
 * support message, and the negative button only dismisses. Every click re-arms the warning flag
 * and stores the checkbox choice that decides whether the warning appears again.
 */
package com.britevan.eyetv;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.ui.dialogs.DialogCallback;
import com.britevan.eyetv.util.PlayerStatus;
import com.britevan.eyetv.util.TrackUtils;

final class DialogClickListener implements DialogCallback
{
    final Activity activity;
    
    DialogClickListener(Activity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onButtonClick(DialogInterface dialog, int which, boolean isChecked)
    {
        // Clearing the shared flag lets the next reported dropout open the dialog again, whichever
        // button was pressed.
        PacketMonitor.dialogShown = false;
        
        // ------------------------------------------------------------------
        // Take action based on which button was pressed
        // ------------------------------------------------------------------
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // Posting to a Handler on the current thread delays the settings launch until this
                // click handler has returned and the dismiss has been queued.
                new Handler().post(new OpenLocationSettingsRunnable(this));
                break;
            
            case DialogInterface.BUTTON_NEUTRAL:
                // The support text is looked up by the dropout status constant and shown in a
                // separate message dialog, opened before this one is dismissed.
                String supportUrl = TrackUtils.getSupportString(PlayerStatus.AndroidWifiLocationServiceDropouts);
                AppGlobals.showMessageDialog(activity, supportUrl);
                dialog.dismiss();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
        // The value stored is the inverse of the checkbox. Ticking it stores false at key 0, and
        // showWarningDialog then returns early on every later call.
        Config.PreferenceStore.set(0, !isChecked);
    }
}
