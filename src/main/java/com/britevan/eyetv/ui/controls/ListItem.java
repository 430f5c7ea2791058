package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row model of the app's lists and pop-up menus. An item knows its row layout, an id, an optional
 * text and payload, and builds or rebinds its own row view.
 */
public abstract class ListItem {

	protected int layoutId;
	protected long id;
	protected String text;
	protected int viewType;
	protected boolean enabled = true;
	/** Set when the item changed and its row must be redrawn. */
	protected boolean toggled = false;
	protected Object data = null;

	public ListItem(int layoutId, long id, String text, int viewType) {
		this.layoutId = layoutId;
		this.id = id;
		this.text = text;
		this.viewType = viewType;
	}

	/** Builds the row view, or rebinds prev when the list recycles one. */
	public abstract View getView(LayoutInflater inflater, View prev, ViewGroup parent);

	public int getLayoutId() { return layoutId; }
	public int getLayoutResource() { return getLayoutId(); }

	public long getId() { return id; }
	public long getItemId() { return getId(); }

	public String getText() { return text; }
	public String getLabel() { return getText(); }
	public String getName() { return getText(); }
	public String getTitle() { return getText(); }

	public Object getData() { return data; }
	public Object getPayload() { return getData(); }
	public Object getChannel() { return getData(); }
	public Object getValue() { return getData(); }

	public void setData(Object data) { this.data = data; }
	public void setChannel(Object channel) { setData(channel); }
	public void setScanResult(Object result) { setData(result); }
	public void setValue(Object value) { setData(value); }

	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public int getViewType() { return viewType; }
	public void setViewType(int viewType) { this.viewType = viewType; }

	public boolean isToggled() { return toggled; }
	public void setToggled(boolean toggled) { this.toggled = toggled; }
	public void setDirty(boolean dirty) { setToggled(dirty); }
	public void notifyChanged(boolean changed) { setToggled(changed); }
}
