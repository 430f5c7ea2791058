package com.britevan.eyetv.ui.controls;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.ItemClickCallback;
import com.britevan.eyetv.ui.StdListController;
import com.britevan.eyetv.ui.ViewFinder;

public class StdListControl extends PopupPanel {

	/**
	 * contId names the ListView itself or a container that holds a ListView with ViewIds.stdlist. A
	 * negative title id leaves messageView unset.
	 */
	@Override
	public void show(Activity act, ItemClickCallback click, int contId, int tvTitleId) {
		itemAdapter = new StdListController(act, new ViewFinder(act), contId, click);
		container = act.findViewById(contId);
		listView = (ListView) (container instanceof ListView ? container : container.findViewById(ViewIds.stdlist));
		if (tvTitleId >= 0) {
			messageView = (TextView) act.findViewById(tvTitleId);
		}
	}

	
}
