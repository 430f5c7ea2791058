package com.britevan.eyetv.ui;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final SplashScreen owner;

    SplashClickListener(SplashScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only a resumeStage of exactly 5 opens the main screen; any other value finishes the
        // activity.
        if (5 == owner.resumeStage)
            owner.launchMainScreen();
        else
            owner.finish();
    }
}
