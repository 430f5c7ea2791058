/*
 * Hosts RecordingsFragment in the shared single-fragment container layout at the fragment view id.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class RecordingsListActivity extends FragmentContainer {

    public RecordingsListActivity() {
        super(LayoutIds.act_simple_frag_container,
              ViewIds.fragment,
              RecordingsFragment.class);
    }

}
