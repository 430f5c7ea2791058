/*
 * Handles a tap on one popup button: the popup's anchor takes the button's icon, the device gets
 * flag index set to true, and the popup closes unless remote control is enabled.
 */
package com.britevan.eyetv.ui;

import android.view.View;
import android.widget.ImageButton;

import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.devices.base.EyeTVDevice;

class ButtonClickListener implements View.OnClickListener {
    final TitleBarPopup popup;
    final int iconRes;
    final EyeTVDevice device;
    final int index;

    ButtonClickListener(TitleBarPopup popup, int iconRes, EyeTVDevice device, int index) {
        this.popup = popup;
        this.iconRes = iconRes;
        this.device = device;
        this.index = index;
    }

    /**
     * The popup's anchor must be an ImageButton, or the cast in onClick throws.
     */
    @Override
    public void onClick(View view) {
        ((ImageButton) this.popup.anchor).setImageResource(this.iconRes);
        this.device.setPlayerFlag(this.index, true);
        if (FeatureFlags.remoteControlEnabled == false) this.popup.dismiss();
    }
}
