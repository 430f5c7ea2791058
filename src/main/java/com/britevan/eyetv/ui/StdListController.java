/*
 * Binds an array of list items to a ListView found through a ViewFinder, and forwards row clicks,
 * long presses and key events to callbacks. Every show method builds a fresh ItemListAdapter and
 * passes it to showAdapter, which looks up the view again, attaches the adapter and listeners and
 * sets the choice mode. Selection helpers then check a row and scroll it toward the middle of the
 * list.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TextWithIconsItem;
import com.britevan.eyetv.ui.controls.flat.DetailItem;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StdListController implements
	View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
	protected Context context;
	protected ViewFinder viewFinder;
	protected int listId;
	protected ItemClickCallback callback;
	protected View.OnKeyListener keyListener;
	private ListView listView;
	private ItemListAdapter adapter;

	public StdListController(Context context, ViewFinder viewFinder, int listId, ItemClickCallback callback) {
		this(context, viewFinder, listId, callback, null);
	}
	
	/**
	 * The key listener may be null, in which case key events are not forwarded.
	 */
	public StdListController(Context context, ViewFinder viewFinder, int listId, ItemClickCallback callback, View.OnKeyListener onKeyListener) {
		this.context = context;
		this.viewFinder = viewFinder;
		this.listId = listId;
		this.callback = callback;
		this.keyListener = onKeyListener;
	}
	
	/**
	 * Subclasses can override this to supply their own adapter type.
	 */
	protected ItemListAdapter createAdapter( ListItem[] items, int viewTypeCount ) {
		return new ItemListAdapter(context, items, viewTypeCount);
	}
	
	public void showEmpty() {
		ArrayList<ListItem> items = new ArrayList<>();
		showList(items, ListViewUtils.assignViewTypes(items), ListView.CHOICE_MODE_NONE);
	}
	
	public void showMessage( int resourceId ) { showText(context.getString(resourceId)); }

	public void showItem( ListItem item ) {
		// A single item needs only one view type.
		showItems( new ListItem[]{item}, 1, ListView.CHOICE_MODE_NONE );
	}
	
	public void setAdapter(ItemListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void showAdapter( ItemListAdapter adapter, int listId, int choiceMode ) {
		setAdapter( adapter );
		// show is true only while no list view has been attached yet, so onShown fires when the
		// first lookup succeeds.
		boolean show = (getListView() == null);
		View view = viewFinder.findView(listId);
		if( view != null ) {
			// The id may name the ListView itself, or a container that holds one with the stdlist
			// id.
			listView = view instanceof ListView
				? (ListView)view
				: (ListView)(view.findViewById(ViewIds.stdlist));
			if( show ) this.onShown();
			getListView().setAdapter(getAdapter());
			getListView().setOnItemClickListener(this);
			getListView().setOnItemLongClickListener(this);
			getListView().setOnKeyListener(this);
			// Keeps focus on the list itself rather than on views inside its rows.
			getListView().setItemsCanFocus(false);
			getListView().setChoiceMode(choiceMode);
		}
	}
	
	public void setCallback(ItemClickCallback callback) {
		this.callback = callback;
	}
	
	public void showText( String text ) {
		showItem( new TextWithIconsItem(text) );
	}
	
	public void showList( List list, int viewTypeCount, int choiceMode ) {
		// Every element must be a ListItem, because the raw list is copied into a ListItem array.
		showItems( (ListItem[])list.toArray(new ListItem[list.size()]), viewTypeCount, choiceMode );
	}
	
	public void showItems( ListItem[] items, int viewTypeCount, int choiceMode ) {
		showAdapter( createAdapter(items, viewTypeCount), listId, choiceMode );
	}
	
	/**
	 * Each call passes the view through ListViewUtils.disableOverScroll before returning it.
	 */
	public ListView getListView() { return ListViewUtils.disableOverScroll(listView); }
	
	/**
	 * Shows a single detail row with id -1 whose text comes from the given string resource.
	 */
	public void showStatus(int message) {
		showItems( 
			new ListItem[]{new DetailItem(
				-1, 
				EyeTVApp.getAppContext().getString(message),
				"", 0, "", true, false)},
			1, ListView.CHOICE_MODE_NONE);
	}
	
	public ItemListAdapter getAdapter() {
		return adapter;
	}

	public void selectItem(int pos) {
		// On D-pad devices the row is only scrolled to, not checked.
		boolean showMca = EyeTVApp.getResources2().getConfiguration().navigation == Configuration.NAVIGATION_DPAD;
		if( !showMca )
			checkItem(pos);
		showSelectionCentered(pos);
	}
	
	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}
	
	public void checkItem(int pos) {
		if( listView != null )
			listView.setItemChecked(pos, true);
	}
	
	public void onShown() { };
	
	public void showSelectionCentered(int pos) {
		if( listView == null || pos < 0 || pos >= listView.getCount() ) return;
		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		// 100 is the offset used while the list has no visible rows yet.
		int height = 100;
		if( last < first )
			ServerReporter.logDebug("StdList", String.format("showSelectionCentered(): selectItem %d (list not initialized)", pos));
		else {
			// The offset from the top is (list height − average row height) / 2; height 1000 with
			// rows 0–9 visible gives a row height of 100 and an offset of 450, which centres the
			// row.
			height = listView.getHeight() / (last - first + 1);
			height = (listView.getHeight() - height) / 2;
		}
		listView.setSelectionFromTop(pos, height);
	}

	/**
	 * Linear search by item id that returns the first matching position, or -1 when there is no
	 * match or no adapter.
	 */
	public int findPosition(int id) {
		if( adapter != null )
			for( int i=0; i<adapter.getCount(); i++ )
				if( adapter.getItemAt(i).getId() == id )
					return i;
		return -1;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		if( callback != null ) {
			ListItem item = (ListItem)parent.getItemAtPosition(pos);
			callback.onItemClick(item, view);
			// The toggled state is cleared after the callback runs, and the adapter redraws the
			// row.
			if( item.isToggled() ) {
				item.setToggled(false);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
		boolean result = false;
		if( callback != null ) {
			ListItem item = (ListItem)parent.getItemAtPosition(pos);
			result = callback.onItemLongClick(item, view);
		}
		return result;
	}
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// The forwarded listener's result is ignored and false is always returned, so the list
		// still handles every key.
		if( keyListener != null ) keyListener.onKey(view, keyCode, keyEvent);
		return false;
	}
	
}
