/*
 * When run, inflates the at_netstream_modeexec_frag layout with no parent and appends it as a new
 * child of the fragment's rootView2 container.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.britevan.eyetv.LayoutIds;

class ModeExecViewRunnable implements Runnable {

	final BaseFragment fragment;

	ModeExecViewRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		View refreshLayout = View.inflate(fragment.activity, LayoutIds.at_netstream_modeexec_frag, null);
		fragment.rootView2.addView(refreshLayout);
	}

}
