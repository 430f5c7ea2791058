/*
 * Sends device info on a background thread when the feedback button is tapped, waits briefly, then
 * shows a success or failure toast and closes the splash screen.
 */
package com.britevan.eyetv.ui;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.util.ThreadUtil;

class SendFeedbackClickListener implements View.OnClickListener {
    final SplashScreen owner;
    final Button button;

    SendFeedbackClickListener(SplashScreen owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button stops a second report from starting while this one runs.
        button.setEnabled(false);

            Thread thread = new SupportCheckThread(this);
            thread.start();

            // Waits up to two seconds for the report before showing the result
            ThreadUtil.waitFor(thread, 2000);

            // Any stage other than 2 shows the success message, including the case where the wait
            // ends before the thread has set a stage.
            Toast.makeText(owner,
                    owner.splashStage == 2 ?
                            owner.getString(StringRes.msg_sent_failure) :
                            owner.getString(StringRes.msg_sent_success),
                    Toast.LENGTH_LONG
            ).show();
            owner.finish();
        }
    }
