package com.britevan.eyetv.ui;

import android.view.View;

/**
 * Each click raises resumeStage by one; SplashClickListener compares it with 5.
 */
class SplashCountListener implements View.OnClickListener {
	final SplashScreen owner;
	SplashCountListener(SplashScreen owner) {this.owner=owner;}

	@Override
	public void onClick(View view) {
		owner.resumeStage++;
	}

}
