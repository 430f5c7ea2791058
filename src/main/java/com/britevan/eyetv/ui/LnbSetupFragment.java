/*
 * Drives the LNB setup screen of the satellite tuner, made of three lists: the LNB system, the
 * Unicable equipment and the inputs. onSetupUi attaches an item listener and an info-icon listener
 * to each list. Those listeners open choice dialogs whose results are written into the
 * DeviceSettingsController obtained through getLnbConfig. The results are then sent to the device
 * with sendSettingsCommand and shown again through updateHeader or updateDetails. onResume and the
 * device events run onResumeHook, which rebuilds the header and then the details from the current
 * controller state.
 */
package com.britevan.eyetv.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.controls.InfoClickListControl;
import com.britevan.eyetv.ui.controls.InfoItem;
import com.britevan.eyetv.ui.controls.PopupPanel;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.dialogs.LnbInfoDialog;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;

import java.util.EnumSet;

public class LnbSetupFragment extends BaseDeviceFragment {

    /**
     * Each panel is created once with the fragment and reused; the update methods clear and refill
     * its items rather than creating new panels.
     */
    protected PopupPanel systemPicker         = PopupPanel.createSimplePanel( true, false );
    protected PopupPanel unicableSystemPicker = PopupPanel.createSimplePanel( true, false );
    protected PopupPanel inputsPicker         = PopupPanel.createSimplePanel( true, false );

    /**
     * Chooses the flat layout unless AppConfig reports a legacy device.
     */
    public LnbSetupFragment() {
        super( AppConfig.isNotLegacyDevice() ? LayoutIds.frag_tuner_lnb_setup_flat :
                                               LayoutIds.frag_tuner_lnb_setup );
    }

    /**
     * Rebuilds the system list from the current device. It adds a placeholder row with id -1 when
     * there is no device, when the progress state is still 1 or less, or when the device is not a
     * supported device; otherwise it adds one row with the LNB type text. It ends with
     * updateDetails so the other two lists follow the same state.
     */
    final void updateHeader() {
        systemPicker.clearItems();

        if ( null == device ) {
            systemPicker.addItem( TiledListItem.newItem(-1,
                                                        getString( StringRes.settings_no_devices_found ),
                                                        true, 0, 0, false ) );
        } else {
            // A progress state of 1 or less is treated as still connecting; getTunerDevice uses
            // the same threshold.
            if ( device.getProgressState() <= 1 ) {
                systemPicker.addItem( TiledListItem.newItem(-1,
                                                            getString( StringRes.connecting_status_msg_servers ),
                                                            true, 0, 0, false ) );
            } else if ( true == SettingsDevice.isBritevanDevice( device ) ) {
                SettingsDevice           settingsDevice = SettingsDevice.asSettingsDevice( device );
                DeviceSettingsController controller     = settingsDevice.getSettingsHelper();

                if ( ( null != settingsDevice ) && ( null != controller ) ) {
                    systemPicker.addItem( InfoItem.newItem( 0, DrawableRes.chevron,
                                                            ViewIds.label, ViewIds.value,
                                                            controller.getLnbTypeText(), "", true ) );

                    // The info icon is enabled here only on the branch that shows a real LNB type
                    // row.
                    if ( systemPicker instanceof InfoClickListControl )
                        ( (InfoClickListControl) systemPicker ).setInfoIconEnabled( true );

                }
            } else {
                systemPicker.addItem( TiledListItem.newItem( -1, "Device not supported",
                                                             true, 0, 0, false ) );
            }

        }

        systemPicker.refresh( true );

        updateDetails();
    }

    /**
     * Refills the equipment and inputs lists from getLnbConfig. DiSEqC shows one row with the
     * connected input count. Unicable shows the equipment row plus one row for each entry of
     * unicableInputs, with its index as item id so InputItemListener can find the input. Any other
     * type, or a missing controller, leaves both lists empty.
     */
    final void updateDetails() {
        unicableSystemPicker.clearItems();
        inputsPicker.clearItems();

        DeviceSettingsController controller = getLnbConfig();

        if ( null != controller ) {
            if ( DeviceProperties.DISEQC == controller.lnbType ) {
                inputsPicker.addItem( InfoItem.newItem( 0, DrawableRes.chevron,
                                                        ViewIds.label, ViewIds.value,
                                                        controller.getInputLabel( controller.diseqcInputCount ),
                                                        "", true ) );

                inputsPicker.setTitle( getString( StringRes.ns4sat_tuner_lnb_setup_system_quad_connected_inputs ) );

            } else if ( DeviceProperties.UNICABLE == controller.lnbType ) {
                String manufacturer = controller.manufacturer;
                String product      = controller.product;

                // Empty or missing names are replaced by unknown placeholders for display only;
                // the controller keeps its own values.
                if ( null == manufacturer || manufacturer.length() == 0 )
                    manufacturer = getString( StringRes.unicable_equipment_manufacturer_unknown );

                if ( null == product || product.length() == 0 )
                    product = getString( StringRes.unicable_equipment_product_unknown );

                unicableSystemPicker.addItem( InfoItem.newItem( 0, DrawableRes.chevron,
                                                           ViewIds.label, ViewIds.value,
                                                           manufacturer, product, true ) );

                // Item ids follow the array order; for example, a four-entry array gives rows 0 to
                // 3, formatted with the numbers 1 to 4.
                for ( int idx = 0 ; idx < controller.unicableInputs.length ; idx++ ) {
                    inputsPicker.addItem( InfoItem.newItem( idx, DrawableRes.chevron,
                                                           ViewIds.label, ViewIds.value,
                                                           String.format( getString( StringRes.ns4sat_tuner_lnb_setup_system_unicable_input ),
                                                                          idx + 1 ),
                                                           controller.unicableInputs[ idx ].getStatusText(),
                                                           true ) );
                }


                inputsPicker.setTitle( getString( StringRes.ns4sat_tuner_lnb_setup_system_unicable_inputs ) );
            }

            // The inputs info icon is enabled only for Unicable, matching showInputsDialog, which
            // returns false for other types.
            if ( inputsPicker instanceof InfoClickListControl )
                ((InfoClickListControl)inputsPicker).setInfoIconEnabled(isUnicable());
        }

        unicableSystemPicker.refresh( true );

        if ( unicableSystemPicker instanceof InfoClickListControl )
            ( (InfoClickListControl) unicableSystemPicker ).setInfoIconEnabled( true );

        inputsPicker.refresh( true );
    }

    
    /**
     * Returns the settings view of the device only when a device exists, has passed progress state
     * 1 and is a supported device. Otherwise it returns null, which the callers here check for.
     */
    protected SettingsDevice getTunerDevice() {
        return( ( null != device ) &&
                ( device.getProgressState() > 1 ) &&
                ( true == SettingsDevice.isBritevanDevice( device ) ) ?
            SettingsDevice.asSettingsDevice( device ) : null );
    }
    
    
    /**
     * Returns null when getTunerDevice is null. The returned controller is the shared object that
     * the dialog listeners of this screen modify in place.
     */
    protected DeviceSettingsController getLnbConfig() {
        SettingsDevice settingsDevice = getTunerDevice();

        return( null != settingsDevice ?
                    settingsDevice.getSettingsHelper() : null );
    }


    protected boolean isUnicable() {
        DeviceSettingsController controller = getLnbConfig();
        
        return( ( null != controller ) && ( DeviceProperties.UNICABLE == controller.lnbType ) );
    }
    
    /**
     * Shows the explanation of the three LNB systems and returns true, so a long click counts as
     * handled.
     */
    protected boolean showSystemDialog() {
        LnbInfoDialog infoDialog = new LnbInfoDialog( getActivity(),
                                                      getString( StringRes.lnbsetup_configuration_header_system ) );
        infoDialog.setSection1( getString( StringRes.lnbsetup_configuration_diseqc ),
                                getString( StringRes.lnbsetup_configuration_diseqc_expanation ) );
        infoDialog.setSection2( getString( StringRes.lnbsetup_configuration_quattro ),
                                getString( StringRes.lnbsetup_configuration_quattro_expanation ) );
        infoDialog.setSection3( getString( StringRes.lnbsetup_configuration_unicable ),
                                getString( StringRes.lnbsetup_configuration_unicable_expanation ) );
        infoDialog.show();
        
        return( true );
    }
    
    
    @Override
    public void onActionClick( TitleBarAction action, View v ) {

        // Builds the help menu on each click: the system entry with id 0 always, and the equipment
        // and inputs entries with ids 1 and 2 only in Unicable mode. HelpMenuItemListener maps
        // these ids back to the show methods.
        if ( TitleBarAction.HELP == action ) {
            final PopupMenu pm = ArrayAdapters.createPopupMenu( getActivity(), v,
                                                                Gravity.BOTTOM );
            pm.getMenu().add( 0, 0, 0, getString( StringRes.lnbsetup_configuration_header_system ) );

            DeviceSettingsController controller = getLnbConfig();

            if ( ( null != controller ) && ( DeviceProperties.UNICABLE == controller.lnbType ) ) {
                pm.getMenu().add( 0, 1, 0, getString( StringRes.lnbsetup_configuration_header_equipment ) );
                pm.getMenu().add( 0, 2, 0, getString( StringRes.ns4sat_tuner_lnb_setup_system_unicable_inputs ) );
            }
            
            pm.setOnMenuItemClickListener( new HelpMenuItemListener( this ) );
            pm.show();
        }        
    }

    
    @Override
    public void onDeviceRangeEvent( EyeTVDevice device, int index, int count, int flags, int reason ) {
        super.onDeviceRangeEvent( device, index, count, flags, reason );

        // Only when index differs from count are the lists rebuilt from the current values of the
        // device.
        if( index != count ){
            // refresh our live values...
            onResumeHook();
        }
    }


    /**
     * Asks the tuner device to apply the given group of settings. With no supported device, the
     * call is dropped and the change stays only in the controller held by the caller.
     */
    protected void sendSettingsCommand( SettingType value ) {
        SettingsDevice settings = getTunerDevice();
        
        if( null != settings )
            settings.onSettingsAction( value );
    }
    
    /**
     * Returns true only when a dialog was shown, which lets long-click handlers report whether
     * they consumed the event.
     */
    protected boolean showEquipmentDialog() {
        boolean      ret = false;
        DeviceSettingsController controller = getLnbConfig();

        if ( null != controller ) {
            LnbInfoDialog infoDialog = new LnbInfoDialog( getActivity(),
                                                          getString( StringRes.lnbsetup_configuration_header_equipment ) );
            infoDialog.setInfo( getString( StringRes.lnbsetup_configuration_footer_equipment ) );
            infoDialog.show();
            ret = true;
        }        

        return( ret );
    }
        
    protected boolean showInputsDialog() {
        DeviceSettingsController controller = getLnbConfig();
        boolean                  ret        = false;

        // Requires Unicable mode, so a long click on a DiSEqC inputs row returns false.
        if ( ( null != controller ) && ( DeviceProperties.UNICABLE == controller.lnbType ) ) {
            LnbInfoDialog infoDialog = new LnbInfoDialog( getActivity(),
                                                          getString( StringRes.lnbsetup_configuration_header_inputs ) );
            infoDialog.setInfo( getString( StringRes.unicable_tuner_setup_explanation ) );
            infoDialog.show();
            ret = true;
        }
                
        return( ret );
    }
    
    @Override
    public void onDeviceRemoved( boolean wasCurrent ) {
        // Removing the current receiver reloads all lists. Removing another one leaves the last
        // contents shown.
        super.onDeviceRemoved( wasCurrent );
        
        if ( true == wasCurrent )
            onResumeHook();
    }
    
    @Override
    public void onDeviceAdded(boolean isReceiverConnected) {
        super.onDeviceAdded(isReceiverConnected);
        
        // The lists are reloaded only when the added device reports a connected receiver.
        if ( true == isReceiverConnected )
            onResumeHook();
    }
    
    /**
     * Binds each of the three panels to its list and title views. For each panel that supports
     * one, it first attaches an info-icon click listener, then passes the item listener that opens
     * the edit dialogs.
     */
    @Override
    public void onSetupUi() {
        super.onSetupUi();

        setCaption( getString( StringRes.ns4sat_tuner_lnb_setup ) );
        setLeftButtonVisible( true );

        // Puts a single help action in the title bar, which onActionClick handles.
        FlatUiUtils.setupTitleBar( this, true, false, 
                                   getString( StringRes.ns4sat_tuner_lnb_setup),
                                   5, EnumSet.of( TitleBarAction.HELP ) );
        
        if ( systemPicker instanceof InfoClickListControl )
            ( (InfoClickListControl) systemPicker ).setClickListener( new SystemHelpClickListener( this ) );
        
        systemPicker.show( getActivity(), new SystemItemListener( this ),
                           ViewIds.system_list, ViewIds.system_title );


        if ( unicableSystemPicker instanceof InfoClickListControl )
            ( (InfoClickListControl) unicableSystemPicker ).setClickListener( new EquipmentHelpClickListener( this ) );
        
        unicableSystemPicker.show( getActivity(), new UnicableItemListener( this ),
                                   ViewIds.unicable_system_list, ViewIds.unicable_system_title );


        if ( inputsPicker instanceof InfoClickListControl )
            ( (InfoClickListControl) inputsPicker ).setClickListener( new InputsHelpClickListener( this ) );
        
        inputsPicker.show( getActivity(), new InputItemListener( this ),
                           ViewIds.inputs_list, ViewIds.inputs_title );
    }


    @Override
    public void onResumeHook() {
        super.onResumeHook();

        updateHeader();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs onResumeHook so the lists are rebuilt each time the fragment resumes.
        onResumeHook();
    }
}
