/*
 * Sends the finish button to SettingsActivity and the re-setup button back to factory detection;
 * it matches the ids of the fragment's button fields, so initView must bind them before any click.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.britevan.eyetv.ui.SettingsActivity;
import com.britevan.eyetv.util.ActivityUtils;

class FinishButtonListener implements View.OnClickListener{
	final FinishFragment fragment;

	FinishButtonListener(FinishFragment getFragment){
       this.fragment = getFragment;
   }

	@Override
	public void onClick(View v)
	{
		int viewId = v.getId();
		if (viewId == fragment.finishButton.getId())
		{
			ActivityUtils.showFragmentSafe(fragment.getHostActivity(), SettingsActivity.class, null, 0,2);

		}
		else if (viewId == fragment.resetupButton.getId())
		{  
		  fragment.showFactoryDetectFrag();
		}	
	} 
}
