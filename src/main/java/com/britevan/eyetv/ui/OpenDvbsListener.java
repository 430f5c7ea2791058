/*
 * On click, starts AutoscanDVBSActivity from the owner's activity with arguments from
 * buildArguments(true) and a flag value of 0.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.util.ActivityUtils;

class OpenDvbsListener implements View.OnClickListener {
    final AutoscanDvbsFragment2 owner;

    OpenDvbsListener(AutoscanDvbsFragment2 f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.startActivityWithFlags(owner.getActivity(), AutoscanDVBSActivity.class, owner.buildArguments(true), 0);
    }
}
