/*
 * Runs on the UI thread to apply one copied UpdateInfo to the list row at its position: it maps
 * the status to the row's display state, sets the status message as the row's value when one is
 * present, then notifies the adapter to redraw.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.ui.controls.SystemStatusItem;
import com.britevan.eyetv.ui.controls.UpdateState;

class ItemStateRunnable implements Runnable {

	final ProductionFirmwareUpdateFragment fragment;
	final UpdateInfo info;

	ItemStateRunnable( ProductionFirmwareUpdateFragment fragmentToUse, UpdateInfo aInfo) {
		fragment = fragmentToUse;
		info = aInfo;
	}

	//UI thread
	@Override
	public void run() {
		// Out-of-range positions do nothing, e.g. position 3 with a count of 2.
		if(fragment.listAdapter.getAdapter().getCount() > info.position && info.position >= 0) {
			SystemStatusItem item = (SystemStatusItem) fragment.listAdapter.getAdapter().getItemAt(info.position);
			if (null != item) {
				switch(info.status) {
				case Unknown:
					   item.applyInfo(UpdateState.Unknown);
					   break;
				case UpdateRequired:
					   item.applyInfo(UpdateState.Update);
						break;
				case FactoryReset:
					item.applyInfo(UpdateState.FactoryReset);
					break;
				case Updated:
					item.applyInfo(UpdateState.Updated);
					break;
				case Updating:
					item.applyInfo(UpdateState.Updating);
					break;
				case TuneOk:
					item.applyInfo(UpdateState.TuneOk);
					break;
				case TuneFailed:
					item.applyInfo(UpdateState.TuneFailed);
					break;              			
				}
				// A null message keeps the row's previous text.
				if (null != info.statusMessage) {
					item.setValue(info.statusMessage);
				}
				fragment.listAdapter.getAdapter().notifyDataSetChanged();
			}
		}
	}	
}
