/*
 * Forwards a view click to the fragment's onRightButtonClicked, which does nothing unless
 * overridden.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener{

    final BaseDeviceFragment fragment;
    
    RightButtonClickListener(BaseDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRightButtonClicked(v);
        
    }
}
