package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.britevan.eyetv.AttrResources;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(withSearchViewStyle(context), attrs);
    }

    protected static Context withSearchViewStyle(Context context) {
        // A static helper is used because the style context has to exist before super() runs. If
        // the theme lacks the attribute, resId is 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {AttrResources.actionSearchViewStyle});
        int resId = a.getResourceId(0, 0);
        a.recycle();
        return new ContextThemeWrapper(context, resId);
    }
}
