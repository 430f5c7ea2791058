/*
 * Shows a PopupWindow next to an anchor view and places it from the anchor's on-screen rectangle.
 * The content view must be set through setContentLayout or setContentView before any show call,
 * since the measuring helpers read it from the window. show either drops the pop-up down from the
 * anchor, centred on it and then moved above it or pulled back inside the display as gravity
 * requires, or, when drop-down is off, places it at an absolute spot under the anchor.
 * positionFixed keeps state across show calls, so the first placement pass for top gravity runs
 * once per instance.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.britevan.eyetv.util.SystemUtils;

/**
 * Base implementation of a view-anchored pop-up panel.
 */
public class BasePopup
{
    protected final Context context;
    protected final WindowManager windowManager;
    protected final PopupWindow popupWindow;
    protected final LayoutInflater inflater;
    protected View anchor;
    protected int layoutRes;

    /** Whether the pop-up is shown as a drop-down of the anchor view. */
    protected boolean dropDownEnabled = true;
    /**
     * Default is Gravity.BOTTOM, which has the value 80; the constructor always overwrites it.
     */
    protected int gravity = 80;
    protected boolean centered = true;
    /**
     * Set to true after the first top-gravity placement pass, so later show calls skip that pass.
     */
    protected boolean positionFixed = false;
    protected boolean autoAdjust = true;

    public BasePopup(Context context, View anchor, PopupWindow.OnDismissListener listener, int gravity)
    {
        this.context = context;
        this.anchor = anchor;

        this.popupWindow = new PopupWindow(context);
        if (null != listener) {
            popupWindow.setOnDismissListener(listener);
        }

        this.gravity = gravity;
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** Displays the pop-up at the specified coordinates, relative to the anchor view. */
    public void show(int x, int y)
    {
        // Both locals are reused below for unrelated values, such as the vertical offset and the
        // projected left edge.
        int measuredHeight = 0;
        int measuredSpec = 0;
        
        Rect rect1 = new Rect();
        // The anchor's visible bounds in screen coordinates; every placement below is derived from
        // them.
        anchor.getGlobalVisibleRect(rect1);

        boolean dropDown = dropDownEnabled;
        // On a Kindle Fire with bottom gravity the pop-up never drops down and takes the
        // absolute-placement branch instead.
        if (SystemUtils.isKindleFire() && Gravity.BOTTOM == gravity) {
            dropDown = false;
        }

        if (dropDown) {
            // Centres the pop-up under the anchor: with an anchor 200 wide, content 120 wide and x
            // 0, dropX is (200 - 120) / 2 = 40.
            int dropX = (rect1.width() - measureContentWidth()) / 2 + x;
            popupWindow.showAsDropDown(anchor, dropX, y);

            // Re-position the pop-up relative to the anchor when its gravity is top.
            if (Gravity.TOP == gravity) {
                measuredHeight = measureContentHeight();
                if (popupWindow.isAboveAnchor()) {
                    measuredSpec = 0;
                }
                else {
                    // The drop-down offset is measured from the anchor's bottom. With an anchor
                    // height of 50 and a content height of 100, an offset of -150 brings the
                    // pop-up's bottom up to the anchor's top.
                    measuredSpec = -(rect1.height() + measuredHeight);
                }

                if (!positionFixed) {
                    // This first update can make the window flip above or below the anchor, so the
                    // offset is worked out again from isAboveAnchor before the final update.
                    popupWindow.update(anchor, dropX, measuredSpec, measureContentWidth(), measuredHeight + y);
                    if (popupWindow.isAboveAnchor()) {
                        measuredSpec = 0;
                    }
                    else {
                        measuredSpec = -(rect1.height() + measuredHeight);
                    }
                    positionFixed = true;
                }
                popupWindow.update(anchor, dropX, measuredSpec, measureContentWidth(), measuredHeight + y);
            }

            // Shift the pop-up left when it would extend past the right edge of the display.
            if (Gravity.BOTTOM == gravity && true == autoAdjust) {
                Rect rect2 = new Rect();
                anchor.getGlobalVisibleRect(rect2);
                Rect rect3 = new Rect();
                anchor.getWindowVisibleDisplayFrame(rect3);

                int contentWidth = measureContentWidth();
                // Projected left edge of the centred pop-up. With an anchor at left 600 and width
                // 100 and content 300 wide, this is 600 - (300 - 100) / 2 = 500.
                measuredSpec = rect2.left - (contentWidth - rect2.width()) / 2;
                measuredHeight = x + measuredSpec;
                int left = measuredHeight + contentWidth;
                // The value compared here is the pop-up's right edge. For the example above with x
                // 0, the right edge is 800; on a 720-wide frame the pop-up is moved to left 720 -
                // 300 = 420, just under the anchor.
                if (left > rect3.width()) {
                    x = rect3.width() - contentWidth;
                    popupWindow.update(x, rect2.top + rect2.height() + y, contentWidth, measureContentHeight(), true);
                }
            }
        }
        else {
            Rect rect2 = new Rect();
            anchor.getWindowVisibleDisplayFrame(rect2);
            // showAtLocation with CENTER_HORIZONTAL measures x from the frame's centre, so adding
            // the difference between the anchor's centre and the frame's centre centres the pop-up
            // on the anchor. For example, an anchor centre of 500 and a frame centre of 360 add
            // 140.
            x += rect1.centerX() - rect2.centerX();
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y + rect1.bottom);
        }
    }

    /**
     * Replaces the stored anchor, so later show calls also use the new anchor.
     */
    public void showAt(View anchor, int x, int y)
    {
        this.anchor = anchor;
        show(x, y);
    }

    public void setAutoAdjust(boolean autoAdjust)
    {
        this.autoAdjust = autoAdjust;
    }

    public void setContentLayout(int layout)
    {
        this.layoutRes = layout;
        setContentView(inflater.inflate(layout, null));
    }

    public void setContentView(View view)
    {
        // Sets an empty background, wrap-content size, focus and outside touches together with the
        // content, so each content change resets these window settings.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setContentView(view);
    }

    public View getContentView()
    {
        return popupWindow.getContentView();
    }

    public void showDefault()
    {
        show(0, 0);
    }

    protected int measureContentWidth()
    {
        View view = popupWindow.getContentView();
        // An unconstrained measure gives the content's natural width.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = view.getMeasuredWidth();
        return width;
    }

    protected int measureContentHeight()
    {
        Display disp = windowManager.getDefaultDisplay();
        Point screen = new Point();
        disp.getSize(screen);
        View view = popupWindow.getContentView();

        // Height is measured with no limit on width and capped at the screen's height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(screen.y, View.MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }

    public void dismiss()
    {
        popupWindow.dismiss();
    }
}
