/*
 * Helpers that prepare list views and their items: they number item view types by class, swap
 * state-list row backgrounds for a fixed pressed/selected/normal set, tone down overscroll, size a
 * list to its rows and move a checkmark icon to the chosen item.
 */
package com.britevan.eyetv.util;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TextListItem;

import java.util.List;
import java.util.Vector;

public class ListViewUtils {

    /**
     * Gives each distinct concrete item class an index in order of first appearance and returns
     * how many there are, e.g. [TextListItem, Other, TextListItem] gets 0, 1, 0 and returns 2;
     * null or empty returns 1 because an adapter's view type count must be at least one.
     */
    public static int assignViewTypes(List<ListItem> list) {
        if (list == null || list.size() <= 0) {
            return 1; // at least one
        }
        Vector<Class> types = new Vector<Class>();
        for (int i = 0; i < list.size(); i++) {
            ListItem ceListItem = list.get(i);
            Class itemClass = ceListItem.getClass();
            // Class lookup is a linear scan, so cost grows with the number of distinct classes.
            int index = types.indexOf(itemClass); // is this type already listed?
            if (index < 0) {
                index = types.size();
                types.add(itemClass);
            }
            ceListItem.setViewType(index);
        }
        return types.size();
    }

    /**
     * Only a view whose current background is already a StateListDrawable is changed; null views
     * and other backgrounds come back untouched.
     */
    public static View applyListItemBackground(View view) {
        if (view == null) {
            return view;
        }
        Drawable drawable = view.getBackground();
        if (drawable == null) {
            return view;
        }
        if (!(drawable instanceof StateListDrawable)) {
            return view;
        }
        Drawable selected = view.getResources().getDrawable(DrawableRes.listitem_background_selected);
        Drawable normal = view.getResources().getDrawable(DrawableRes.listitem_monotone_background_normal);
        Drawable hover = view.getResources().getDrawable(DrawableRes.listitem_monotone_background_hover);
        if (normal != null && normal instanceof BitmapDrawable) {
            BitmapDrawable bmpDraw = (BitmapDrawable) normal;
            // mutate() keeps the tile mode change from reaching other users of the same resource
            // drawable.
            bmpDraw.mutate();
            bmpDraw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        StateListDrawable listItemBackground = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so pressed must come before
        // selected/activated, and the empty state set must stay last as the fallback.
        listItemBackground.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, selected);
        listItemBackground.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_enabled }, hover);
        listItemBackground.addState(new int[] { android.R.attr.state_activated, android.R.attr.state_enabled }, hover);
        listItemBackground.addState(new int[] {}, normal);
        ArrayAdapters.setBackground(view, listItemBackground);
        return view;
    }

    /**
     * Only OVER_SCROLL_ALWAYS is lowered; OVER_SCROLL_NEVER is kept, and null is passed through.
     */
    public static ListView disableOverScroll(ListView list) {
        if (list != null) {
            if (list.getOverScrollMode() == View.OVER_SCROLL_ALWAYS) {
                list.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            }
        }
        return list;
    }

    /**
     * Builds every row with getView(i, null, ...) and measures it unconstrained; with earlyQuit
     * the first row's height is multiplied by the count, e.g. 5 rows of 48px give 240, then 4
     * dividers and the list padding are added; a null adapter leaves the height unchanged.
     */
    public static void setListViewHeightToContent(ListView listview, boolean earlyQuit) {
        ListAdapter listAdapter = listview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View row = listAdapter.getView(i, null, listview);
            row.measure(0, 0);
            int rowHeight = row.getMeasuredHeight();
            if (earlyQuit) {
                height += (listAdapter.getCount() * rowHeight); // estimation from the first row
                break;
            }
            // accurate measurement
            height += rowHeight;
        }
        if (listAdapter.getCount() > 1) {
            height += (listAdapter.getCount() - 1) * listview.getDividerHeight();
        }
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        int height_px = height + listview.getPaddingTop() + listview.getPaddingBottom();
        params.height = height_px;
        listview.setLayoutParams(params);
    }

    /**
     * Items are compared by identity, so only the same object as selItem gets the checkmark; every
     * other TextListItem has its icon cleared with 0, and other item types are skipped.
     */
    public static void updateCheckmarks(List<ListItem> list, ListItem selItem) {
        if (list == null) {
            return;
        }
        for (ListItem item : list) {
            if (item == null) {
                continue;
            }
            if (!(item instanceof TextListItem)) {
                continue;
            }
            TextListItem textListItem = (TextListItem) item;
            textListItem.setRightIcon(item == selItem ? DrawableRes.tablecheckmark_sel : 0);
        }
    }

    /**
     * The layout must contain the stdlist view; if it is missing, disableOverScroll just receives
     * null.
     */
    public static View initStandardList(View layout) {
        ListView list = (ListView) layout.findViewById(ViewIds.stdlist);
        disableOverScroll(list);
        return layout;
    }

}
