/*
 * Reacts to scan results for the start-up fragment. A connection hands off to ConnSuccessRunnable
 * on TaskExecutor, and errno 1 shows dialog 501 with the Wi-Fi state strings. Any other error
 * advances the progress bar, then gives up once timeoutMillis has passed or wifiHelper finds
 * WifiHelper.appTag, and otherwise waits out a pause and scans again.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.scan.net.ScanListener;
import com.evmero.netstream.util.WifiHelper;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.TaskExecutor;

class ScanResultCallback implements ScanListener {
final NetStreamDeviceStartUpFragment fragment;
        ScanResultCallback(NetStreamDeviceStartUpFragment getFragment)
        {
            this.fragment = getFragment;
        }
		@Override
		public void onServerConnected() {
			 TaskExecutor.getInstance().execute(new ConnSuccessRunnable(this));
			
		}

		@Override
		public void onError(int errno) {
			Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--setScanResult onConnFail");
			if (errno == 1)
			{
				BaseFragment.dialogManager.sendDialogMessage(501,fragment.activity.getString(StringRes.tv_alert_wificlosestate), fragment.activity.getString(StringRes.tv_alert_openWifi), fragment.activity.getString(StringRes.yes),
						fragment.activity.getString(StringRes.No), fragment.dialogListener, fragment.handler);
			}else
			{
				// Progress only advances while below progressLimit; at or above it the bar is left
				// alone.
				if (fragment.progress < fragment.progressLimit)
				{
					// Adds a random step from 0 up to but not including 10; at 85 a draw of 7
					// gives 92, which is clamped to 90, so this step never pushes progress past
					// 90.
					fragment.progress += Math.random() * 10;
					if (fragment.progress > 90)
					{
						fragment.progress = 90;
					}
					fragment.sendProgressMessage(fragment. progress,fragment.uiHandler);
				}
				long subTime = System.currentTimeMillis() - fragment.startUpTiming;
				Logger.info(Logger.defaultTag, "NetStreamLoadingFragment--connFail subTime="+subTime);
				// Once the time since startUpTiming passes timeoutMillis, the failure is final.
				if (subTime > BaseFragment.timeoutMillis)
				{
					fragment.handleConnFail();
				}
				else
				{
					try
					{
						// Waits two seconds on the current thread before deciding, spacing out
						// scan attempts.
						Thread.sleep(2000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					boolean valid = false;
					// Only TYPE_UNSET and TYPE_SKIP_FAIL_A look for the WifiHelper.appTag network;
					// for other types valid stays false and the scan always resumes.
					if (NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_UNSET || NetStreamDeviceStartUpFragment.deviceStartUpType == NetStreamDeviceStartUpFragment.TYPE_SKIP_FAIL_A )
					{
						valid = fragment.wifiHelper.containsSsid(WifiHelper.appTag);
					}
					
					
					if (valid )
					{
						fragment.handleConnFail();
					}
					else
					{
						// While the fragment is paused, wait until the UI handler is notified before scanning again
						// paused is read under the monitor that onResume clears it and notifies under, so a
						// resume between the check and the wait is not missed.
						synchronized (fragment.uiHandler)
						{
							if (fragment.paused)
							{
								try
								{
									fragment.uiHandler.wait();
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
						}
						fragment.scanController.startScan();
					}
					
				}
				
			}
			
		}

        
	}
