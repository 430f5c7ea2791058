/*
 * Handles the Unicable equipment list. A tap on the row with id 0, the only row updateDetails adds
 * there, opens UnicableSetupDialog preset with the current manufacturer and product, and
 * UnicableNameDialogListener applies the result. A long click shows the equipment help through
 * LnbSetupFragment.showEquipmentDialog.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.dialogs.UnicableSetupDialog;

class UnicableItemListener implements ItemClickCallback {
    final LnbSetupFragment owner;
    
    UnicableItemListener( LnbSetupFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onItemClick( ListItem item, View view ) {
        DeviceSettingsController controller = owner.getLnbConfig();
        
        if ( null != controller ) {
            switch ( (int) item.getItemId() ) {
            case 0:
                UnicableSetupDialog dialog = new UnicableSetupDialog( owner.getActivity(),
                                                                      controller.manufacturer,
                                                                      controller.product );
                dialog.setListener( new UnicableNameDialogListener( this, controller, dialog ) );

                dialog.show();
                break;
                
            default:
                break;
            }
        }
    }
    
    @Override
    public boolean onItemLongClick( ListItem item, View view ) {
        // Returns false when no LNB configuration exists, so the long click is not consumed.
        return owner.showEquipmentDialog();
    }
}
