/*
 * Opens the system location-source settings screen by starting an activity from the activity held
 * by the DialogClickListener that created it.
 */
package com.britevan.eyetv;

import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsRunnable implements Runnable
{
    final DialogClickListener parent;
    
    OpenLocationSettingsRunnable(DialogClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override public void run()
    {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        parent.activity.startActivity(intent);
    }
}
