/*
 * Calls showStartupFrag with TYPE_EXTRA_A and an empty string when the next button is clicked;
 * clicks on other views are ignored.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

class NextClickListener implements View.OnClickListener{
	final  NetStreamUpgradeFragment fragment ;
	NextClickListener(NetStreamUpgradeFragment  fragmentParm){
		fragment=fragmentParm ;
	}
	@Override
	public void onClick(View view) {
	    if(view.getId()==(fragment.nextButton.getId())){
	        fragment.showStartupFrag(NetStreamDeviceStartUpFragment.TYPE_EXTRA_A,"");
        }
		
	
	}

}
