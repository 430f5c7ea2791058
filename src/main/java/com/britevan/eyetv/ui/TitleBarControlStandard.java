/*
 * Legacy title bar whose volume button opens a VolumePopupWindow; closeMenus dismisses it, while
 * the base class's show and hide drive the progress refresh.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ViewIds;

/**
 * Title bar of the legacy playback screen: a volume button that opens the volume bubble.
 */
public class TitleBarControlStandard extends TitleBarControl implements View.OnClickListener {
    protected VolumePopupWindow volumePopup = null;

    public TitleBarControlStandard(PlayViewActivity activity, View rootView) {
        super(activity, rootView, ViewIds.titlebar_playview);
        View volumeButton = findView(ViewIds.volume);
        if (volumeButton != null) {
            volumeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancelling the activity's hide timer and closing any open popup first leaves at most one
        // popup, held in volumePopup so that closeMenus can dismiss it later.
        activity.cancelHideTimer();
        closeMenus();
        volumePopup = new VolumePopupWindow(activity, v, null, null);
        volumePopup.showDefault();
    }

    @Override
    public void closeMenus() {
        if (volumePopup != null) {
            volumePopup.dismiss();
            volumePopup = null;
        }
    }
}
