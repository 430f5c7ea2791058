package com.evmero.netstreamair.fragment;

import android.view.View;

import com.evmero.netstream.util.Logger;

/**
 * Routes the start-up button by the fragment's startUpType. Any type not matched below falls
 * through to the Wi-Fi connection hint.
 */
class DeviceStartUpClickListener implements View.OnClickListener {
final NetStreamDeviceStartUpFragment fragment;
  DeviceStartUpClickListener(NetStreamDeviceStartUpFragment getFragment){
        this.fragment = getFragment;
  }
  public void onClick(View paramView)
  {
  if (fragment.startUpType == NetStreamDeviceStartUpFragment.TYPE_EXTRA_A || fragment.startUpType == NetStreamDeviceStartUpFragment.TYPE_DEFAULT)
  {
	  fragment.showStartUseFrag();
  }
  else if (fragment.startUpType == NetStreamDeviceStartUpFragment.TYPE_RESET_NETWORK_B)
  {
	  // Both reset-network types pass the "upgradeInfor" argument on, which is null if the key was
	  // never put.
	  String upgradeInfor = fragment.arguments.getString("upgradeInfor");
	  Logger.info(Logger.defaultTag, "NetStreamEthVersionConnDeviceFragment--onClickListener= " + upgradeInfor);
      fragment.showUpgradeFrag(upgradeInfor);
  }
  else if (fragment.startUpType == NetStreamDeviceStartUpFragment.TYPE_RESET_NETWORK_A)
  {
	  String upgradeInfor = fragment.arguments.getString("upgradeInfor");
	  fragment.showUpgradeFrag(upgradeInfor);
  }
  else if (fragment.startUpType == NetStreamDeviceStartUpFragment.TYPE_SKIP_FAIL_A)
  {
	  Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onClick ");
  }
  else if (fragment.startUpType == NetStreamDeviceStartUpFragment.TYPE_SKIP_FAIL_A){}
  else
  {
	  fragment.showWifiConnHint(1,"");
  }
  
  }
}
