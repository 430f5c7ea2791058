/*
 * Opens the Unicable tuner setup explanation in an info dialog when the info icon of the inputs
 * list is clicked, provided the fragment has an LNB configuration.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ui.dialogs.LnbInfoDialog;

class InputsHelpClickListener implements View.OnClickListener {
    final LnbSetupFragment owner;
    
    InputsHelpClickListener( LnbSetupFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DeviceSettingsController controller = owner.getLnbConfig();
        
        // Unlike showInputsDialog, this does not check the LNB type, because updateDetails enables
        // this icon only when the type is Unicable.
        if ( null != controller ) {
            LnbInfoDialog infoDialog = new LnbInfoDialog( owner.getActivity(),
                                                          owner.getString( StringRes.lnbsetup_configuration_header_inputs ) );
            infoDialog.setInfo( owner.getString( StringRes.unicable_tuner_setup_explanation ) );
            infoDialog.show();
        }        
    }
}
