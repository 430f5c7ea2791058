/*
 * Handles taps on the system list by offering DiSEqC, Quattro and Unicable in a choice dialog,
 * with the current LNB type preselected. The chosen position goes to SystemSelectDialogListener,
 * which maps it back to a type, so the option order here and the switch there must stay in step. A
 * long click shows the system help instead.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.dialogs.ChoiceDialog;

import java.util.Vector;

class SystemItemListener implements ItemClickCallback {
    final LnbSetupFragment owner;
    
    SystemItemListener( LnbSetupFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onItemClick( ListItem item, View view ) {
        int                      sel   = 0;
        DeviceSettingsController controller = owner.getLnbConfig();

        if ( null != controller ) {
            Vector<String> opts = new Vector<String>();

            opts.add( owner.getString( StringRes.lnbsetup_configuration_diseqc ) );
            opts.add( owner.getString( StringRes.lnbsetup_configuration_quattro ) );
            opts.add( owner.getString( StringRes.lnbsetup_configuration_unicable ) );

            // Any other type leaves sel at 0, so DiSEqC is preselected.
            if ( DeviceProperties.DISEQC == controller.lnbType )
                sel = 0;
            else if( DeviceProperties.QUATTRO == controller.lnbType )
                sel = 1;
            else if( DeviceProperties.UNICABLE == controller.lnbType )
                sel = 2;
            
            ChoiceDialog dialog = new ChoiceDialog( owner.getActivity(),
                                                    owner.getString( StringRes.ns4sat_tuner_lnb_setup_system_change ),
                                                    opts, sel );
            // The controller is captured now, and the dialog listener writes into this same object
            // when a choice is made.
            dialog.setListener( new SystemSelectDialogListener( this , controller ) );
            dialog.show();
        }        
    }
    
    @Override
    public boolean onItemLongClick( ListItem item, View view ) {

        // 
        // shows some helpful information on the
        // underlying systems to configure.
        //
        
        return owner.showSystemDialog();
    }
}
