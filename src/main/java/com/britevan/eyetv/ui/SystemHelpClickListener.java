/*
 * Opens the LNB system help, with one section each for DiSEqC, Quattro and Unicable, when the info
 * icon of the system list is clicked. It shows the same content as
 * LnbSetupFragment.showSystemDialog and makes no check of its own for a device or configuration.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ui.dialogs.LnbInfoDialog;

class SystemHelpClickListener implements View.OnClickListener {
    final LnbSetupFragment  owner;

    SystemHelpClickListener( LnbSetupFragment owner ) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        LnbInfoDialog infoDialog = new LnbInfoDialog( owner.getActivity(),
                                                      owner.getString( StringRes.lnbsetup_configuration_header_system ) );
        infoDialog.setSection1( owner.getString( StringRes.lnbsetup_configuration_diseqc ),
                                owner.getString( StringRes.lnbsetup_configuration_diseqc_expanation ) );
        infoDialog.setSection2( owner.getString( StringRes.lnbsetup_configuration_quattro ),
                                owner.getString( StringRes.lnbsetup_configuration_quattro_expanation ) );
        infoDialog.setSection3( owner.getString( StringRes.lnbsetup_configuration_unicable ),
                                owner.getString( StringRes.lnbsetup_configuration_unicable_expanation ) );
        infoDialog.show();
    }
}
