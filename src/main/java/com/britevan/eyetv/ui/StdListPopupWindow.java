/*
 * Shows a list inside a bubble popup, using a StdListController bound to the popup's content view.
 * Each showList or showItems call replaces the controller, so selection calls act on the latest
 * list and do nothing before the first one. The remaining methods are thin wrappers around
 * BubblePopup's focus, show and dismiss calls.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;

import java.util.List;

public class StdListPopupWindow extends BubblePopup {
	private StdListController stdList;

	public StdListPopupWindow(Context context, View anchor) {
		this(context, anchor, null);
	}
	
	public StdListPopupWindow(Context context, View anchor, PopupWindow.OnDismissListener listener ) {
		// The default gravity is Gravity.BOTTOM, and no key listener is passed.
		super(context, anchor, LayoutIds.contents_popup_stdlist, listener, Gravity.BOTTOM);
	}
	
	public StdListPopupWindow(Context context, View anchor, PopupWindow.OnDismissListener listener, int gravity ) {
		super(context, anchor, LayoutIds.contents_popup_stdlist, listener, gravity);
	}
	
	public StdListPopupWindow(Context context, View anchor, PopupWindow.OnDismissListener listener, View.OnKeyListener keyListener) {
		super(context, anchor, LayoutIds.contents_popup_stdlist, listener, keyListener, Gravity.BOTTOM);
	}
	
	public void showList( List items, ItemClickCallback callback, int choiceMode ) {
		// The list view is looked up in the popup's content, and the popup's key listener is
		// forwarded to it.
		stdList = new StdListController(this.context, new ViewFinder(getContentView()), ViewIds.stdlist, callback, keyListener);
		stdList.showList(items, 1, choiceMode);
	}
	
	public void showItems( ListItem[] items, ItemClickCallback callback, int choiceMode ) {
		stdList = new StdListController(this.context, new ViewFinder(getContentView()), ViewIds.stdlist, callback, keyListener);
		stdList.showItems(items, 1, choiceMode);
	}

    /**
     * Despite the name, this selects and scrolls to the row at the given position; checking is
     * skipped on D-pad devices.
     */
    public void updateArrowOffset(int position) {
		if( stdList != null )
			stdList.selectItem(position);
	}

	/**
	 * Both setters share the same selection behaviour.
	 */
	public void setSelectedIndex(int position) { updateArrowOffset(position); }

	public void setCheckedPosition(int position) { updateArrowOffset(position); }

	public void setPopupFocusable(boolean focusable) { popupWindow.setFocusable(focusable); }

	public void showPopup() { showDefault(); }

	public void showPopup(int x, int y) { show(x, y); }

	public void showAtAnchor(View anchor, int x, int y) { showAt(anchor, x, y); }

	public void hidePopup() { dismiss(); }
}
