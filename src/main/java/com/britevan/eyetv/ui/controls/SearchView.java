/*
 * A platform SearchView whose context is wrapped in a theme taken from the actionSearchViewStyle
 * attribute, so that style applies to the widget.
 */
package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.util.ResourceUtils;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(withSearchViewStyle(context), attrs);
    }

    /**
     * Static because it must run before the superclass constructor; the style resource id found in
     * the current theme becomes the theme of the wrapper.
     */
    protected static Context withSearchViewStyle(Context context) {
        int resId = ResourceUtils.getThemeResourceId(context, new int[] {AttrResources.actionSearchViewStyle});
        return new ContextThemeWrapper(context, resId);
    }
}
