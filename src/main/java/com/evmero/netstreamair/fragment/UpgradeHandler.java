/*
 * Applies view changes on its looper thread by message code: 1000 sets the donut progress from
 * msgProgressKey, 1 shows the next button, and 9 writes text to the view chosen by
 * Chane_TEXT_Type.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class UpgradeHandler extends  Handler{
	final  NetStreamUpgradeFragment  fragment ;
	UpgradeHandler(NetStreamUpgradeFragment  fragmentParm){
		super() ;
		fragment=fragmentParm ;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			// Drops pending messages with code 1000 from the fragment's handler before the update
			// is applied.
			fragment.handler.removeMessages(msg.what);
			Bundle  msgData=msg.getData();
			int progress=msgData.getInt("msgProgressKey");
			fragment.donutProgress.setProgress(progress);
			break;
		case  1:
			fragment.nextButton.setVisibility(View.VISIBLE);
			break ;
		case  9:
			Bundle  bundle=msg.getData();
			int textType=bundle.getInt("Chane_TEXT_Type");
			String  text=bundle.getString("text");
			// 16, 17 and 18 pick hint one, hint two and the donut's inner bottom text; any other
			// code is ignored.
			if(textType==16){
				fragment.hintOneView.setText(text);
			}else if (textType==17) {
				fragment.hintTwoView.setText(text);
				
			}else if (textType==18) {
				fragment.donutProgress.setInnerBottomText(text);
			}
			
			break ;
		}
		
	}

}
