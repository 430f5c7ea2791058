/*
 * Dispatches clicks in the help popup menu of the title bar. Item ids 0, 1 and 2, as assigned in
 * LnbSetupFragment.onActionClick, open the system, equipment and inputs help dialogs of the owning
 * fragment.
 */
package com.britevan.eyetv.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

class HelpMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final LnbSetupFragment owner;
    
    HelpMenuItemListener( LnbSetupFragment owner ) {
        this.owner = owner;
    }
 
    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        boolean processed = false;
        
        if ( null != item ) {
            switch ( item.getItemId() ) {
            case 0:
                owner.showSystemDialog();
                processed = true;
                break;
            case 1:
                owner.showEquipmentDialog();
                processed = true;
                break;
            case 2:
                owner.showInputsDialog();
                processed = true;
                break;
            default:
                break;
            }
        }

        // Returns true only for the three known ids, so other items and a null item are reported
        // as not handled.
        return( processed );
    }
}
