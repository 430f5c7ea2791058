/*
 * Handles taps on rows of the inputs list and opens the editor that fits the current LNB type. For
 * DiSEqC it offers a choice of one to four connected inputs, handled by QuadInputDialogListener.
 * For Unicable it builds a list of free channels from the band frequencies of the chosen
 * equipment, handled by UnicableInputDialogListener. When the equipment has no known bands, it
 * falls back to UnicableInputDialog with InputReconfigDialogListener. Each of these listeners
 * writes into the shared DeviceSettingsController, sends it to the device and refreshes the
 * fragment.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import java.util.Vector;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.dialogs.ChoiceDialog;
import com.britevan.eyetv.ui.dialogs.UnicableInputDialog;

class InputItemListener implements ItemClickCallback {
    final LnbSetupFragment owner;
    
    InputItemListener( LnbSetupFragment owner ) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick( ListItem item, View view ) {
        DeviceSettingsController controller = owner.getLnbConfig();

        if ( null != controller ) {
            if ( DeviceProperties.DISEQC == controller.lnbType ) {
                Vector<String> opts = new Vector<String>();

                // Options 0 to 3 carry the labels for 1 to 4 inputs, so the preselected position
                // is diseqcInputCount minus one; for example, a count of 2 preselects position 1.
                for ( int idx = 0 ; idx < 4 ; idx++ )
                    opts.add( controller.getInputLabel( idx + 1 ) );

                ChoiceDialog dialog = new ChoiceDialog( owner.getActivity(),
                                                        owner.getString( StringRes.ns4sat_tuner_lnb_setup_system_quad_connected_inputs_change ),
                                                        opts, controller.diseqcInputCount - 1 );
                dialog.setListener( new QuadInputDialogListener( this, controller ) );
                dialog.show();
            } else if ( DeviceProperties.UNICABLE == controller.lnbType ) {
                // In Unicable mode, LnbSetupFragment.updateDetails builds the inputs list with the
                // array index as item id, so the id also serves as the index into unicableInputs.
                int inputIdx = (int) item.getItemId();
                
                // reconfigure... based on selected unicable equipment
                Vector<Integer> scrFrequencies = DeviceSettingsController.getSatelliteBandValues( controller.manufacturer,
                                                                                                 controller.product ),
                                opts = new Vector<Integer>();
            
                // A null or empty band list means no channels are known for this equipment, so the
                // manual reconfiguration dialog is used instead.
                if ( ( null != scrFrequencies ) && ( scrFrequencies.size() > 0 ) ) {
                    Vector<String> optsText = new Vector<String>();
                
                    // Position 0 is the not connected entry, so list positions are shifted by one
                    // against opts.
                    optsText.add( owner.getString( StringRes.unicable_configuration_not_connected ) );

                    // just add available (not yet used) channels
                    for ( int scrIdx = 0 ; scrIdx < scrFrequencies.size() ; scrIdx++ ) {
                        boolean available = true;
                        
                        // A channel is offered only when no input other than the tapped one
                        // already uses its frequency.
                        for ( int unicIdx = 0 ; unicIdx < controller.unicableInputs.length ; unicIdx++ ) { 
                            if ( ( unicIdx != inputIdx ) && ( scrFrequencies.get( scrIdx ) == controller.unicableInputs[ unicIdx ].frequency ) ) {
                                available = false;
                                break;
                            }
                        }

                        // The label shows the one-based channel number and the frequency divided
                        // by 1000, while opts records the zero-based channel index behind each
                        // offered entry.
                        if ( true == available ) {
                            optsText.add( String.format( owner.getString( StringRes.ns4sat_tuner_lnb_setup_system_unicable_input_configured ),
                                                         scrIdx + 1, scrFrequencies.get( scrIdx ) / 1000 ) );

                            // when creating the available list, also remember the channel index
                            opts.add( scrIdx );
                        }
                    }

                    // Preselects the list position of the input's channel, or not connected when
                    // the input is unused.
                    int preselectedPosition = 0;
                    
                    // indexOf returns -1 when the slot is not among the offered channels, and the
                    // +1 turns that into position 0, not connected; for example, opts [0, 2] with
                    // slot 2 gives indexOf 1 and preselects position 2.
                    if ( true == controller.unicableInputs[ inputIdx ].connected )
                        preselectedPosition = opts.indexOf( controller.unicableInputs[ inputIdx ].slot ) + 1;

                    String title = String.format( owner.getString( StringRes.ns4sat_tuner_lnb_setup_system_unicable_input ),
                                                  inputIdx + 1 );
                    ChoiceDialog dialog = new ChoiceDialog( owner.getActivity(), title, optsText, preselectedPosition );
                    dialog.setListener( new UnicableInputDialogListener( this, controller, inputIdx, opts, scrFrequencies ) );
                    dialog.show();
                } else {
                    UnicableInputDialog inputDialog = new UnicableInputDialog( owner.getActivity(), controller, inputIdx );
                    inputDialog.setListener( new InputReconfigDialogListener( this, inputDialog, controller, inputIdx ) );
                    inputDialog.show();
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick( ListItem item, View view ) {
        return owner.showInputsDialog();
    }
}
