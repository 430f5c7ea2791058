/*
 * Changes button visibility for the connection screen on the looper the handler was created on. A
 * what of 1 shows the next button, 2 hides the next and restore buttons, and other values do
 * nothing.
 */
package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NetStreamConnFragmentHandler extends  Handler{
	final NetStreamEthVersionConnDeviceFragment fragment;

	NetStreamConnFragmentHandler(NetStreamEthVersionConnDeviceFragment netStreamEthVersionConnDeviceFragment) {
		this.fragment = netStreamEthVersionConnDeviceFragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what) {
			case 1:
				if(fragment.mode==1&&fragment.modeString.equals("B"))
				{
				}
				fragment.nextButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				fragment.nextButton.setVisibility(View.INVISIBLE);
				fragment.restoreButton.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
	}
}
