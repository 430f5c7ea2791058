/*
 * Waits on a background thread for internet access, checking every half second for up to five
 * seconds. It then opens the message as a URL through AppGlobals.openHelpInBrowser2 whether or not
 * a connection appeared.
 */
package com.britevan.eyetv;

import android.app.Activity;

import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.ThreadUtil;

final class InternetWaitTask implements Runnable
{
    final Activity activity;
    final String message;

    InternetWaitTask(Activity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        boolean timeout = true;
        final int loopMsec = 5 * 1000;
        final int sleepMsec = 500;
        // Makes at most ten checks as total goes 0, 500, up to 4500. Each failed check sleeps 500
        // ms, so the wait is about 5 s plus the time the checks take.
        for(int total = 0; total < loopMsec; total += sleepMsec)
        {
            ServerReporter.logVerbose("Globals", String.format("showMessageDialog -> wait for Internet (SSID=%s)", NetworkUtils.getCurrentSsid()));
            if (true == NetworkUtils.hasInternet())
            {
                ServerReporter.logInfo("Globals",  "showMessageDialog -> has Internet");
                timeout = false;
                break;
            }
            ThreadUtil.sleep(sleepMsec);
        }
        // A timeout is only logged, and the URL is opened in either case.
        if (true == timeout)
        {
            ServerReporter.logWarning("Globals", String.format("showMessageDialog -> TIMEOUT after %d msec", loopMsec));
        }
        AppGlobals.openHelpInBrowser2(activity, message);
    }
}
