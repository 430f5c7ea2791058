/*
 * Click handler for the details panel's close button: it hides the panel's scroll view and
 * unchecks and forgets whichever program toggle was selected.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class DetailsCloseListener implements View.OnClickListener {
    final EpgDetailsPanel owner;

    DetailsCloseListener(EpgDetailsPanel aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View v) {
        owner.scrollView.setVisibility(View.GONE);
        if (owner.selectedToggle != null) {
            owner.selectedToggle.setChecked(false);
            owner.selectedToggle = null;
        }
    }
}
