/*
 * Receives deviceClient replies for the found-device screen. Each reply but the version one, which
 * is ignored, closes the progress dialog, then shows a failure dialog, schedules a refresh, or
 * after a successful reboot opens the start-up screen.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.adapter.FullListenerAdapter;
import com.evmero.netstream.util.Logger;

class FoundDeviceRouteCallback extends FullListenerAdapter {
	final FoundDeviceFragment fragment;
	 FoundDeviceRouteCallback(FoundDeviceFragment getFragment)
		{
		   this.fragment = getFragment;
		}

	@Override
	public void onVersionReceived(String SaveFolder) {}
	@Override
	public void onError()
	{
		Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment--onRouteConnectExec ");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		  // Dialog 501 carries the fragment's defaultDialogListener and is queued through its
		  // handler.
		  BaseFragment.dialogManager.sendDialogMessage(501,fragment.activity.getString(StringRes.tv_alert_Hint), fragment.activity.getString(StringRes.tv_alert_ConnNetStreamAirFail), fragment.activity.getString(StringRes.yes),
		  fragment.activity.getString(StringRes.No), fragment.defaultDialogListener, fragment.handler);
	}
	
	  @Override
	  public void onEmptyResult()
	  {
	    Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment-onModeExec");
	    BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
	    fragment.refreshLater();
	  }

	@Override
	public void onAuthorizationFailed() {
	  BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
	  // Authorization failure only closes the dialog and logs; no message is shown.
	  Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment--onAuthFail");
	
	}
	@Override
	public void onRebootResult(boolean isSuccess) {
	   Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment-onRebootFinish isSuccess=" + isSuccess);
	   try
	   {
		// The wait blocks the thread that delivers this callback and the progress dialog stays up
		// until it ends; an interrupt prints the trace and cuts the wait short.
		Thread.sleep(BaseFragment.rebootWaitMillis);
	   }
	   catch (InterruptedException localInterruptedException)
	   {
		localInterruptedException.printStackTrace();
	   }
	  BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
	  // Only success moves on, to the start-up screen with TYPE_EXTRA_B; a failed reboot leaves
	  // this screen as is.
	  if (isSuccess)
	  {
		  fragment.showStartupFrag(NetStreamDeviceStartUpFragment.TYPE_EXTRA_B,"");
	  }
	}
	}
