/*
 * Before each draw, passes the measured width and height of the startup page's root view to its
 * donut progress view. Returning true lets every draw go ahead.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class DonutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NetStreamDeviceStartUpFragment fragment;
    final View targetView;

    DonutPreDrawListener(NetStreamDeviceStartUpFragment fragment, View view) {
        this.fragment = fragment;
        targetView = view;
    }

    @Override
    public boolean onPreDraw() {
        final int height = targetView.getMeasuredHeight();
        final int width = targetView.getMeasuredWidth();
        fragment.donutProgress.setParentSize(width, height);
        return true;
    }
}
