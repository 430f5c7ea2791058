/*
 * Handles the Next button. In mode "B" it calls routeWifiVersion, and in any other mode it opens
 * the start-use screen; clicks from other views are ignored.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

class NextClickListener2 implements View.OnClickListener {
	final NetStreamVersionFragment fragment;

	NextClickListener2(NetStreamVersionFragment netstreamversionfragment) {
		fragment = netstreamversionfragment;
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		int j = fragment.nextButton.getId();
		if (i == j) {
			if (fragment.curMode.equals("B")) {
				fragment.routeWifiVersion();
			} else {
				fragment.showStartUseFrag();
			}
		}
	}
}
