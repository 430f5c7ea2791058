/*
 * When the channel list dialog appears, this stops the activity's hide timer. On large screens it
 * anchors the dialog window bottom-left, just above the overlay view, with no dimming. It then
 * scrolls to the pending next channel's row and checks it.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.portablelib.ChannelList;

/**
 * Handles positioning of the dialog when it is opened.
 */
class DialogShowListener implements DialogInterface.OnShowListener {
    final PlayViewFlatOverlay outer;

    DialogShowListener(final PlayViewFlatOverlay outer) {
        this.outer = outer;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        outer.activity.cancelHideTimer();

        if (AppConfig.isLargeScreen()) {
            final Window window = outer.channelListDialog.getWindow();

            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            // With BOTTOM gravity, y is an offset from the bottom edge, so the dialog starts
            // exactly one overlay height up.
            lp.y = outer.view.getHeight();
            lp.dimAmount = 0;
            window.setAttributes(lp);
            window.setDimAmount(0);
        }

        final ChannelList channels = outer.activity.getChannelList();
        if (channels != null) {
            final int currentIdx = channels.indexOf(outer.activity.getPendingNextChannel());
            if (currentIdx >= 0) {
                final ListView listView = outer.channelListDialog.getListView();
                if (listView != null) {
                    final int visibleFirst = listView.getFirstVisiblePosition();
                    final int visibleLast = listView.getLastVisiblePosition();

                    // Scrolls only when the row is off screen; for example, with rows 3–9 visible,
                    // index 12 is moved to the top.
                    if (currentIdx < visibleFirst || currentIdx > visibleLast) {
                        listView.setSelectionFromTop(currentIdx, 0);
                    }
                    // The row is checked whether or not a scroll was needed; an unknown channel
                    // (index -1) is skipped above.
                    listView.setItemChecked(currentIdx, true);
                }
            }
        }
    }
}
