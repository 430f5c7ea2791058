/*
 * Turns device angle readings into a requested screen orientation. Readings of -1 are ignored.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.OrientationEventListener;

class PlusPlayOrientationListener extends OrientationEventListener
{
    final PlusPlayActivity activity;
    
    PlusPlayOrientationListener(PlusPlayActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void onOrientationChanged(int orientation)
    {
        // Only readings within 10 degrees of 0, 90, 180 or 270 change the request. Near 0 or 90
        // requests 8, near 180 or 270 requests 0. A reading such as 45 falls in no band and leaves
        // the request unchanged.
        if (orientation != -1) {
            // Pick landscape or reverse landscape depending on the device angle
            if ((orientation > 350) || (orientation < 10)) {
                activity.setRequestedOrientation(8);
            }
            else if ((orientation > 80) && (orientation < 100)) {
                activity.setRequestedOrientation(8);
            }
            else if ((orientation > 170) && (orientation < 190)) {
                activity.setRequestedOrientation(0);
            }
            else if ((orientation > 260) && (orientation < 280)) {
                activity.setRequestedOrientation(0);
            }
        }
    }
}
