/*
 * A TextView that shows queued strings one after another under a fade animation. setTextItems
 * fills a queue guarded by lock, and showNextText removes the head of that queue and displays it.
 * startFading clears the queue and the text and starts the animation, whose FadeAnimationListener
 * gets this view. stopFading clears the queue and sets isStopped.
 */
package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.britevan.eyetv.AnimationResources;

import java.util.Vector;

public class FadingTextView extends TextView {

	/**
	 * A FIFO of strings, read and written only while holding lock; the head is always taken from
	 * index 0.
	 */
	protected Vector pendingTexts = new Vector();
	protected Object lock = new Object();
	protected int animationResource = -1;
	protected boolean isStopped = false;
	protected FadingListener fadingListener = null;

	public FadingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.animationResource = AnimationResources.fadeinout;
	}

	/**
	 * With an empty queue the view shows an empty string rather than keeping the old text.
	 */
	protected void showNextText() {
		String text = "";

		synchronized (this.lock) {
			if (this.pendingTexts.size() > 0) {
				text = (String) pendingTexts.get(0);
				this.pendingTexts.remove(0);
			}
		}

		setText(text);
	}

	public void stopFading() {
		setTextItems(null);
		this.isStopped = true;
		setText("");
	}

	/**
	 * The queue is cleared here, so texts must be given through setTextItems after this call;
	 * texts set before it are dropped.
	 */
	public void startFading() {
		setTextItems(null);
		setText("");
		this.isStopped = false;
		Animation a = AnimationUtils.loadAnimation(getContext(), this.animationResource);
		a.setAnimationListener(new FadeAnimationListener(this));

		startAnimation(a);
	}

	public void setAnimationResource(int resource) {
		this.animationResource = resource;
	}

	public void setFadingTextListener(FadingListener l) {
		this.fadingListener = l;
	}

	/**
	 * Replaces the whole queue, keeping the array order; null just empties it.
	 */
	public void setTextItems(String[] texts) {
		synchronized (this.lock) {
			pendingTexts.clear();
			if (texts != null) {
				for (int i = 0; i < texts.length; i++) {
					pendingTexts.add(texts[i]);
				}
			}
		}
	}
}
