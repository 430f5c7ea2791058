/*
 * Holds one unicable input's slot, frequency and connected flag. applyLnbSettings fills it from
 * device replies, commitLnbSettings reads it back, and getStatusText builds its localised display
 * text.
 */
package com.britevan.eyetv;

import android.content.Context;

public class UnicableInput
{
    public int slot;
    public int frequency;
    public boolean connected;

    /**
     * Shows the slot one-based and the frequency divided by 1000 with integer division; slot 0 and
     * frequency 1210000 show as 1 and 1210.
     */
    public String getStatusText()
    {
        Context ctx = EyeTVApp.getAppContext();
        if (ctx == null)
        {
            return "";
        }

        if (false == connected)
        {
            return ctx.getString(StringRes.unicable_configuration_not_connected);
        }
        else
        {
            return String.format(ctx.getString(StringRes.ns4sat_tuner_lnb_setup_system_unicable_input_configured), 
                    slot + 1, frequency / 1000);
        }
    }
}
