/*
 * Forwards a view click to the fragment's onLeftButtonClicked, which goes back unless overridden.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener{
    
    final BaseDeviceFragment fragment;
    
    LeftButtonClickListener(BaseDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLeftButtonClicked(v);
        
    }

}
