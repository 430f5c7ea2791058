package com.britevan.eyetv.ui.controls;

import android.view.animation.Animation;

/**
 * Drives a FadingTextView: each animation round shows the next queued text, and the animation
 * repeats until the view is stopped; then the view's listener is told.
 */
class FadeAnimationListener implements Animation.AnimationListener {
	final FadingTextView owner;

	FadeAnimationListener(FadingTextView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		owner.showNextText();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!owner.isStopped) {
			owner.startAnimation(animation);
		} else if (owner.fadingListener != null) {
			owner.fadingListener.onFadingComplete();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		owner.showNextText();
	}
}
