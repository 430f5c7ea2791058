/*
 * Handles the start-up screen's button by reading the static deviceStartUpType, so every instance
 * follows whatever type was set last, and calls one of the fragment's show methods for it.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.evmero.netstream.util.Logger;

/**
 * Routes the start-up button by the start-up type. Any type not matched below falls
 * through to the Wi-Fi connection hint.
 */
class DeviceStartUpClickListener implements View.OnClickListener {
final NetStreamDeviceStartUpFragment fragment;
  DeviceStartUpClickListener(NetStreamDeviceStartUpFragment getFragment){
        this.fragment = getFragment;
  }
  public void onClick(View paramView)
  {
  // TYPE_EXTRA_A and TYPE_DEFAULT both go to the start-use screen with no extra data.
  if (NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_EXTRA_A || NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_DEFAULT)
  {
	  fragment.showStartUseFrag();
  }
  else if (NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_RESET_NETWORK_B)
  {
	  // Both reset-network types pass the "upgradeInfor" string from the fragment's arguments on
	  // to the upgrade screen; only this branch also logs it.
	  String upgradeInfor = fragment.arg.getString("upgradeInfor");
	  Logger.info(Logger.defaultTag, "NetStreamEthVersionConnDeviceFragment--onClickListener= " + upgradeInfor);
      fragment.showUpgradeFrag(upgradeInfor);
  }
  else if (NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_RESET_NETWORK_A)
  {
	  String upgradeInfor = fragment.arg.getString("upgradeInfor");
	  fragment.showUpgradeFrag(upgradeInfor);
  }
  else if (NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_SKIP_FAIL_A)
  {
	  // TYPE_SKIP_FAIL_A only logs and leaves the screen as it is.
	  Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onClick ");
  }
  else if (NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_SKIP_FAIL_A){}
  else
  {
	  fragment.showWifiConnHint(1,"");
  }
  
  }
}
