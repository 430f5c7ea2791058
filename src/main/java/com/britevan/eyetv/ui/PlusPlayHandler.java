/*
 * Runs player UI actions on the handler's thread: message 1 shows the control bar, 2 hides it and
 * 3 shows the buffer indicator. Other codes do nothing.
 */
package com.britevan.eyetv.ui;

import android.os.Handler;
import android.os.Message;

class PlusPlayHandler extends Handler
{
    final PlusPlayActivity activity;
    
    PlusPlayHandler(PlusPlayActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1:
            activity.showControlBar();
            
            break;
        case 2:
            activity.hideControlBar();
            
            break;
        case 3:
            activity.showBufferIndicator();
        }
        super.handleMessage(msg);
    }
}
