package com.britevan.eyetv.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.util.ListViewUtils;

/**
 * Bubble-style pop-up panel anchored to an on-screen view.
 */
public class BubblePopup extends BasePopup implements View.OnKeyListener
{
    protected final LayerDrawable background;
    protected final View anchor2;

    protected View.OnKeyListener keyListener;

    public BubblePopup(Context context, View anchor, int content, PopupWindow.OnDismissListener listener, int gravity)
    {
        this(context, anchor, content, listener, null, gravity);
    }

    public BubblePopup(Context context, View anchor, int content, PopupWindow.OnDismissListener listener, View.OnKeyListener keyListener, int gravity)
    {
        super(context, anchor, listener, gravity);

        setContentLayout(LayoutIds.popup_bubble);
        // The bubble layout's background must be a LayerDrawable with at least three layers,
        // because updateArrowOffset changes layers 1 and 2.
        this.background = (LayerDrawable)getContentView().getBackground();
        this.anchor2 = inflateContent(content);
        this.gravity = gravity;
        ((ViewGroup)getContentView()).addView(anchor2);

        // Register with the content view to forward its key events.
        anchor2.setOnKeyListener(this);

        this.keyListener = keyListener;
    }

    /** Shows or hides the top and bottom layers of the bubble background and shifts them by the given offset. */
    private void updateArrowOffset(int index)
    {
        // 48 and 80 are Gravity.TOP and Gravity.BOTTOM. Layer 1 is hidden for top gravity and
        // layer 2 for bottom gravity, and both are hidden when not centered.
        background.getDrawable(1).setAlpha(48 != gravity && centered ? 255 : 0);
        background.getDrawable(2).setAlpha(80 != gravity && centered ? 255 : 0);
        background.setLayerInset(1, index, 0, 0, 0);
        background.setLayerInset(2, index, 0, 0, 0);
    }

    /**
     * Returns twice the distance by which content centered on the anchor would cross a frame edge.
     * The result is negative at the left edge, positive at the right edge and 0 when the content
     * fits. Example: content 200, anchor center 60 gives -2 * (100 - 60) = -80. With a frame 480
     * wide and an anchor center at 440, it gives 2 * (440 - 380) = 120.
     */
    private int computeArrowOffset()
    {
        Rect rect1 = new Rect();
        anchor.getGlobalVisibleRect(rect1);

        Rect rect2 = new Rect();
        anchor2.getWindowVisibleDisplayFrame(rect2);

        int contentWidth = measureContentWidth();
        int anchorCenter = rect1.left + rect1.width() / 2;
        int rightGap = rect2.width() - (rect1.left + rect1.width() / 2);
        int leftGap = anchorCenter - contentWidth / 2;

        rightGap -= contentWidth / 2;
        int result = 0;
        // The left edge is checked first, so content wider than the whole frame gets the left
        // offset.
        if (leftGap < 0) {
            result = -2 * (contentWidth / 2 - anchorCenter);
        }
        else if (rightGap < 0) {
            result = 2 * (anchorCenter - (rect2.width() - contentWidth / 2));
        }
        return result;
    }

    /** Inflates the specified layout and prepares it for use as popup's content. */
    protected View inflateContent(int layout)
    {
        View view = inflater.inflate(layout, (ViewGroup)getContentView(), false);
        return ListViewUtils.initStandardList(view);
    }

    /** Displays the pop-up at the specified coordinates, relative to the anchor view. */
    @Override
    public void show(int x, int y)
    {
        // The layers are adjusted before the window is shown, so the bubble appears with its final
        // background.
        updateArrowOffset(computeArrowOffset());
        super.show(x, y);
    }

    /** Adds the specified view as child of this popup. */
    protected void addContent(View view)
    {
        if (hasContainer()) {
            ((ViewGroup)anchor2).addView(view);
        }
    }

    protected boolean hasContainer()
    {
        return anchor2 instanceof ViewGroup;
    }

    /** Clears all content from the popup panel. */
    protected void clearContent()
    {
        if (hasContainer()) {
            ((ViewGroup)anchor2).removeAllViews();
        }
    }

    /** Returns how many child views have been added to the popup panel. */
    protected int contentCount()
    {
        if (hasContainer()) {
            return ((ViewGroup)anchor2).getChildCount();
        }
        // Content that is not a container counts as a single child.
        return 1;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (null != keyListener) {
            keyListener.onKey(v, keyCode, event);
        }
        // The result is always false, so normal key handling continues after forwarding.
        return false;
    }
}
