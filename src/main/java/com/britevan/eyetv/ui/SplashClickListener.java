package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.AppConfig;

class SplashClickListener implements View.OnClickListener {
    final SplashScreen owner;

    SplashClickListener(SplashScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only a resumeStage of exactly 5 opens the main screen; any other value finishes the
        // activity.
        if (5 == owner.resumeStage) {
            // The splash has been passed, so the main screen must not send the app back to it.
            AppConfig.setEnabled(false);
            owner.launchMainScreen();
        } else
            owner.finish();
    }
}
