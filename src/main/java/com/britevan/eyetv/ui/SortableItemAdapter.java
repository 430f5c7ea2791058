/*
 * Backs a drag-sortable list of ListItem rows. When DragSortListView reports a drop, the adapter
 * moves the item within its ArrayAdapter storage and then tells the ReorderListener. Each row
 * draws itself through ListItem.getView.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

public class SortableItemAdapter extends ArrayAdapter<ListItem> implements DragSortListView.DropListener
{
    //--------------------------------------------------------------------------
    private final ReorderListener listener;
    private LayoutInflater inflater;
    //--------------------------------------------------------------------------
    public SortableItemAdapter(Context context, ArrayList objects, ReorderListener listener)
    {
        super(context, LayoutIds.listitem_tiled_motive_channel, ViewIds.title, objects);
        this.listener = listener;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    //--------------------------------------------------------------------------
    @Override
    public void drop(int from, int to)
    {
        // A drop onto the same position moves nothing but is still reported to the listener.
        // Removing first and then inserting at to leaves the item at its final index; for example,
        // moving from 0 to 2 in [A, B, C] gives [B, C, A].
        if (from != to)
        {
            ListItem item = getItem(from);
            remove(item);
            insert(item, to);
        }
        
        if (null != this.listener)
        {
            this.listener.onItemMoved(from, to);
            this.listener.onOrderChanged();
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The item inflates or reuses its own view, in place of ArrayAdapter's default text view.
        return getItem(position).getView(this.inflater, convertView, parent);
    }
    //--------------------------------------------------------------------------
}
