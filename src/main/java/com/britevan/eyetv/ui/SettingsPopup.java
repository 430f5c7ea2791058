/*
 * Popup for settings sections that stacks one inflated section view per showSection call into a
 * BubblePopup. Each section gets a list driven by StdListController, an optional caption and a
 * fixed background on its text view before addContent appends it.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

import java.util.List;

public class SettingsPopup extends BubblePopup
{
    public SettingsPopup(final Context context, final View view, final PopupWindow.OnDismissListener onDismissListener) {
        // Both constructors use the settings content layout; the second one also passes a key
        // listener on to BubblePopup.
        super(context, view, LayoutIds.contents_popup_settings, onDismissListener, 80);
    }

    public SettingsPopup(final Context context, final View view, final PopupWindow.OnDismissListener onDismissListener, final View.OnKeyListener onKeyListener) {
        super(context, view, LayoutIds.contents_popup_settings, onDismissListener, onKeyListener, 80);
    }

    public void showSection(final int titleRes, final List list, final ItemClickCallback itemClickCallback, final boolean setCaption, final boolean hideCaption) {
        final View inflateContent = this.inflateContent(LayoutIds.playview_section_setting);
        // The section view keeps its title resource id as its tag, so the id stays readable from
        // the view after it is added.
        inflateContent.setTag(titleRes);
        // The list controller receives the click callback and the popup's key listener, so taps on
        // list rows reach the caller's ItemClickCallback.
        new StdListController(this.context, new ViewFinder(inflateContent), ViewIds.stdlist, itemClickCallback, this.keyListener).showList(list, 1, 0);
        final TextView textView = (TextView)inflateContent.findViewById(ViewIds.caption);
        if (textView != null) {
            if (setCaption) {
                textView.setText(titleRes);
            }
            // Caption text is set only when setCaption is true. hideCaption chooses View.GONE (8)
            // over View.VISIBLE (0), so a caption can be hidden even when its text was set.
            byte visibility;
            if (hideCaption) {
                visibility = 8;
            }
            else {
                visibility = 0;
            }
            textView.setVisibility((int)visibility);
        }
        ((TextView)inflateContent.findViewById(ViewIds.text)).setBackgroundResource(DrawableRes.listitem_corner2);
        this.addContent(inflateContent);
    }
}
