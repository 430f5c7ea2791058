/*
 * Handles the three buttons of the found-device screen by comparing the clicked id with ViewIds
 * constants: restore asks for confirmation first, Wi-Fi setup opens its screen, and exit recovery
 * asks deviceClient to reboot.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.util.DialogCallback;

class FoundDeviceClickListener implements View.OnClickListener {
	 final FoundDeviceFragment fragment;
	FoundDeviceClickListener(FoundDeviceFragment getFragment)
	{
	  this.fragment = getFragment;
	}
	 
     @Override
     public void onClick(View v)
     {
    int viewId = v.getId();
     if(viewId == ViewIds.restore_Device)
     {
     // The restore request is sent only from the dialog's yes path in RestoreConfirmCallback; the
     // dialog itself is queued through the fragment's handler.
     DialogCallback restoreConfirm = new RestoreConfirmCallback(this);
     BaseFragment.dialogManager.sendDialogMessage(-1,fragment.activity.getString(StringRes.Alert_Box), fragment.activity.getString(StringRes.Restore_Device_Hint), fragment.activity.getString(StringRes.yes),
 		fragment.activity.getString(StringRes.No), restoreConfirm, fragment.handler);
     }
     else if(viewId == ViewIds.setup_Wifi)
     {
        fragment.showWifiSettingFrag();
     }
     else if(viewId == ViewIds.exit_Recovery_mode)
     {
    	 BaseFragment.deviceClient.routeReboot(fragment.handler);
	   }
     
     }

	}
