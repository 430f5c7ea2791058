/*
 * Bubble popup shown below its anchor that holds a row of icon buttons; each button is tied to a
 * device and an index through a ButtonClickListener.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.devices.base.EyeTVDevice;

public class TitleBarPopup extends BubblePopup {
    /** Padding for buttons */
    static int padding = 15;

    public TitleBarPopup(Context context, View anchor, PopupWindow.OnDismissListener dismissListener, View.OnKeyListener keyListener) {
        super(context, anchor, LayoutIds.contents_popup_scale, dismissListener, keyListener, Gravity.BOTTOM);
    }

    public void addButton(int icon, int tag, EyeTVDevice device) {
        ImageButton button = (ImageButton) this.inflateContent(LayoutIds.titlebar_button);
        button.setImageResource(icon);
        // The tag holds the icon resource, not the index; the index is passed to the listener.
        button.setTag(Integer.valueOf(icon));
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new ButtonClickListener(this, icon, device, tag));
        // A button gets the popup's key listener only when one was supplied.
        if (null != this.keyListener) button.setOnKeyListener(this.keyListener);
        this.addContent(button);
    }

    public void computeArrowOffset() {
        // Removes all added buttons.
        this.clearContent();
    }

    public int getState() {
        // Returns how many buttons are currently added.
        return this.contentCount();
    }
}
