/*
 * Before each draw, gives the detect page's live and finished progress views the measured size of
 * the given view, so both are sized alike; returning true lets the draw proceed.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class ScanLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final NetStreamDetectDeviceFragment scanFragment;
    final View targetView;

     ScanLayoutListener(NetStreamDetectDeviceFragment scanFragment, View view) {
        this.scanFragment = scanFragment;
        targetView = view;
    }

    @Override
    public boolean onPreDraw() {
        final int height = targetView.getMeasuredHeight();
        final int width = targetView.getMeasuredWidth();
        scanFragment.progress.setParentSize(width, height);
        scanFragment.finishProgress.setParentSize(width, height);
        return true;
    }
}
