/*
 * An abstract base for popup lists, with static factories that pick the subclass from the flat UI
 * flag, the screen size and the caller's flags. Callers add ListItem objects to items and call
 * refresh, which hands them to itemAdapter, shows container and messageView and sizes listView to
 * its content. None of listView, itemAdapter or container is assigned in this class, so they must
 * be set before refresh or setViewVisible runs. The short methods at the end are aliases for the
 * longer ones.
 */
package com.britevan.eyetv.ui.controls;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.ui.ItemClickCallback;
import com.britevan.eyetv.ui.StdListController;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;

public abstract class PopupPanel {

	protected ListView listView;
	protected StdListController itemAdapter;
	protected View container;
	protected TextView messageView;

	/**
	 * Holds ListItem objects in the order they were added and passes them to the adapter only on
	 * refresh.
	 */
	protected ArrayList items = new ArrayList();

	/**
	 * DirectListControl needs the flat UI flag, forceDirect and either a small screen or
	 * useStdControlOnTablet; on a tablet with flat UI and forceDirect but useStdControlOnTablet
	 * false the result is StdListControl.
	 */
	public static PopupPanel createPanel(boolean forceDirect, boolean useStdControlOnTablet) {
		PopupPanel result = null;

		if (FeatureFlags.flatUiEnabled && (!AppConfig.isLargeScreen() || useStdControlOnTablet) && forceDirect) {
			result = new DirectListControl();
		} else {
			result = new StdListControl();
		}

		return result;
	}

	/**
	 * Uses the same test as createPanel, but falls back to InfoClickListControl.
	 */
	public static PopupPanel createSimplePanel(boolean forceDirect, boolean useStdControlOnTablet) {

		PopupPanel result = null;

		if (FeatureFlags.flatUiEnabled && (!AppConfig.isLargeScreen() || useStdControlOnTablet) && forceDirect) {
			result = new DirectListControl();
		} else {
			result = new InfoClickListControl();
		}

		return result;
	}

	public void clearItems() {
		items.clear();
	}

	public void addItem(ListItem item) {
		items.add(item);
	}

	public void setTitle(String title) {
		if (this.messageView != null) {
			this.messageView.setText(title);
		}
	}

	/**
	 * With items the list is rebuilt and its height set to fit them; with none the adapter is left
	 * as it is and only the visibility changes, hidden when hideIfEmpty is true.
	 */
	public void refresh(boolean hideIfEmpty) {
		if (this.items.size() > 0) {
			this.itemAdapter.showList(items, ListViewUtils.assignViewTypes(items), 0);
			setViewVisible(true);
			ListViewUtils.setListViewHeightToContent(this.listView, true);
		} else {
			setViewVisible(!hideIfEmpty);
		}
	}

	public void setViewVisible(boolean isVisible) {
		this.container.setVisibility(isVisible ? View.VISIBLE : View.GONE);

		if (this.messageView != null) {
			// messageView follows the container, so the title is shown and hidden together with
			// the list.
			this.messageView.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
		}
	}

	public abstract void show(Activity a, ItemClickCallback l, int resourceLayout, int messageBoxResource);

	public static PopupPanel create(boolean forceDirect, boolean useStdControlOnTablet) { return createPanel(forceDirect, useStdControlOnTablet); }

	public void add(ListItem item) { addItem(item); }

	public void clear() { clearItems(); }

	public void attach(Activity a, ItemClickCallback l, int resourceLayout, int messageBoxResource) { show(a, l, resourceLayout, messageBoxResource); }

}
