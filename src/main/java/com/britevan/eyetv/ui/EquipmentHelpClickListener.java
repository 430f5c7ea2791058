/*
 * Shows the Unicable equipment help text in an info dialog when the info icon of the equipment
 * list is clicked. It shows the same content as LnbSetupFragment.showEquipmentDialog.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ui.dialogs.LnbInfoDialog;

class EquipmentHelpClickListener implements View.OnClickListener {
    final LnbSetupFragment owner;
    
    EquipmentHelpClickListener( LnbSetupFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DeviceSettingsController controller = owner.getLnbConfig();
        
        // getLnbConfig returns null until a supported receiver has passed the connecting state, so
        // no help appears before then.
        if ( null != controller ) {
            LnbInfoDialog infoDialog = new LnbInfoDialog( owner.getActivity(),
                                                          owner.getString( StringRes.lnbsetup_configuration_header_equipment ) );
            infoDialog.setInfo( owner.getString( StringRes.lnbsetup_configuration_footer_equipment ) );
            infoDialog.show();
        }        
    }
}
