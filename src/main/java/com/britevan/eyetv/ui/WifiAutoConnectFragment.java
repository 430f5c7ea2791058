/*
 * Settings screen with a switch for Wi-Fi auto-connect and a description naming the current
 * device. Flipping the switch stores the setting and updates network handling through the static
 * setAutoConnect.
 */
package com.britevan.eyetv.ui;

import android.widget.Switch;
import android.widget.TextView;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.AppSettings;
import com.britevan.eyetv.CurrentState;
import com.britevan.eyetv.util.NetworkUtils;

public class WifiAutoConnectFragment extends BaseDeviceFragment {
    protected TextView descriptionView = null;
    protected Switch autoConnectSwitch = null;
	
	public WifiAutoConnectFragment() {
		super(LayoutIds.frag_wifi_auto_connect);
	}
    
    /**
     * Turning the setting on triggers a network update only when the current SSID does not start
     * with the current source address, and then stops network monitoring. Turning it off updates
     * the network with a different set of flags.
     */
    public static void setAutoConnect( boolean newValue ) {
    	AppSettings.autoConnect.setEnabled(newValue);
    	if( true == newValue ){
    		String ssid = NetworkUtils.getCurrentSsid();
        	if( !NetworkUtils.startsWithAddress(CurrentState.currentSource, ssid) )
        		AppGlobals.updateNetwork( true, true, true );
        	AppGlobals.stopNetworkMonitoring();
    	} else
    		AppGlobals.updateNetwork( false, true, false );
    }
	
	// BaseDeviceFragment
	@Override
	public void onSetupUi() {
		super.onSetupUi();
		setCaptionResource(StringRes.frag_settings_auto_connect);
		setLeftButtonVisible(true);
		
        descriptionView = (TextView)findView(ViewIds.auto_connect_description);
        // Views missing from the layout are skipped.
        if( null != descriptionView )
        	descriptionView.setText( 
        		String.format( 
        			getString(StringRes.frag_wifi_auto_connect_description), 
        			CurrentState.currentDevice 
        	));
        
        autoConnectSwitch = (Switch)findView(ViewIds.auto_connect_switch);
        if( null != autoConnectSwitch ) {
        	// The switch is set before its listener is attached, so restoring the stored value
        	// does not call setAutoConnect.
        	autoConnectSwitch.setChecked(AppSettings.autoConnect.isEnabled());
        	autoConnectSwitch.setOnCheckedChangeListener(new AutoConnectCheckListener(this));
        }
	}

}
