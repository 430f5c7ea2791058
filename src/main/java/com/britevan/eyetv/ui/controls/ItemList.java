/*
 * Holds list items and shows them through a StdListController inside a container view. Items are
 * gathered with clear and add, then refresh hands the whole list to the adapter and sizes the
 * ListView. setVisible toggles the container together with the optional empty view.
 */
package com.britevan.eyetv.ui.controls;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.ItemClickCallback;
import com.britevan.eyetv.ui.StdListController;
import com.britevan.eyetv.ui.ViewFinder;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;

/**
 * init must run before refresh, setVisible or checkItem, since they use the adapter and views it sets
 * up.
 */
public class ItemList {

	protected StdListController adapter;
	protected ListView listView;
	/**
	 * Raw list of ListItem objects, passed as a whole to the adapter and to the view-type and
	 * checkmark helpers.
	 */
	protected ArrayList items = new ArrayList();
	protected View container;
	protected TextView emptyView;

	public void clear() {
		items.clear();
	}

	public void init(Activity act, ItemClickCallback click, int contId, int emptyId) {
		adapter = new StdListController(act, new ViewFinder(act), contId, click);
		container = act.findViewById(contId);
		// The container must hold a ListView with the id ViewIds.stdlist.
		listView = (ListView) container.findViewById(ViewIds.stdlist);
		if (emptyId >= 0) {
			emptyView = (TextView) act.findViewById(emptyId);
		}
	}

	public void add(ListItem li) {
		items.add(li);
	}

	/**
	 * With no items, showList is not called; the container is hidden for a light theme and shown
	 * otherwise.
	 */
	public void refresh(boolean lightTheme) {
		if (items.size() > 0) {
			adapter.showList(items, ListViewUtils.assignViewTypes(items), 0);
			setVisible(true);
			ListViewUtils.setListViewHeightToContent(listView, true);
		} else {
			setVisible(!lightTheme);
		}
	}

	public void checkItem(ListItem li){
		ListViewUtils.updateCheckmarks(items, li);
	}
	
	public void setVisible(boolean isVisible) {
		container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		if (emptyView != null) {
			emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

}
