package com.britevan.eyetv.ui.controls;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.eyetv.ui.ItemClickCallback;
import com.britevan.eyetv.ui.StdListController;
import com.britevan.eyetv.ui.ViewFinder;

public class DirectListControl extends PopupPanel {

	/**
	 * Here the view with stdListId is itself the ListView, unlike StdListControl, which also takes a
	 * container holding a nested list.
	 */
	@Override
	public void show(Activity act, ItemClickCallback click, int stdListId, int tvTitleId) {
		itemAdapter = new StdListController(act, new ViewFinder(act), stdListId, click);
		container = act.findViewById(stdListId);
		listView = (ListView) container;
		// A negative title id leaves messageView unset.
		if (tvTitleId >= 0) {
			messageView = (TextView) act.findViewById(tvTitleId);
		}
	}

	
}
