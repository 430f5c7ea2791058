package com.britevan.eyetv.ui;

import android.view.animation.Animation;

import com.britevan.eyetv.ServerReporter;

/**
 * Opens the main screen when the splash animation ends. Start and repeat events are ignored.
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final SplashScreen owner;
	SplashAnimationListener(SplashScreen owner) {this.owner=owner;}
	
	@Override public void onAnimationEnd(Animation animation) {
		ServerReporter.logDebug("SplashScreen", "/ isDeviceSupported ----->startMainActivity");
		owner.launchMainScreen();
	}
	
	@Override public void onAnimationRepeat(Animation animation) {}
	@Override public void onAnimationStart(Animation animation) {}
}
