/*
 * Supplies ListItem rows to a list view, with each row drawing itself through ListItem.getView.
 * Rows live in an array that add, insert and remove replace with a new copy. While the optional
 * filteredItems list, set by ItemFilter, is non-null, it takes the place of the array for
 * counting, lookup and views. None of the mutators notify observers, so GuideListFragment.reload
 * calls notifyDataSetChanged after its inserts.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.britevan.eyetv.ui.controls.ListItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemListAdapter extends BaseAdapter implements Filterable
{
    //--------------------------------------------------------------------------
    public ListItem[] items = null;
    //--------------------------------------------------------------------------
    protected int viewTypeCount = 0;
    protected LayoutInflater inflater = null;
    /**
     * Null means no filter is active. Otherwise it holds the items that matched the last query,
     * and positions refer to this list.
     */
    protected ArrayList filteredItems = null;
    //--------------------------------------------------------------------------
    public ItemListAdapter(Context context, ListItem[] items, int viewTypeCount)
    {
        this.items = items;
        this.viewTypeCount = viewTypeCount;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    //--------------------------------------------------------------------------
    private static ListItem[] removeItem(ListItem[] items, ListItem itemToRemove)
    {
        // Copies every element not equal to itemToRemove into a new array, so all equal copies are
        // dropped; returns null for a null array.
        ListItem[] retval = null;
        
        if (null != items)
        {
            List filteredItems = new LinkedList();
            for (ListItem listItem : items)
            {
                if (false == itemToRemove.equals(listItem))
                {
                    filteredItems.add(listItem);
                }
            }
            
            retval = (ListItem[])filteredItems.toArray(new ListItem[filteredItems.size()]);
        }
        
        return retval;
    }
    //--------------------------------------------------------------------------
    private static ListItem[] insertItem(ListItem[] items, ListItem itemToInsert, int insertPosition)
    {
        // Copies items into a new array with itemToInsert placed before the element at
        // insertPosition, or at the end when insertPosition equals the length. Example: [A, B]
        // with position 1 gives [A, X, B], and with position 2 gives [A, B, X]; a negative or
        // larger position matches no index and gives the items back without X.
        ListItem[] retval = null;
        
        if (null != items)
        {
            List filteredItems = new LinkedList();
            int filterIndex = 0;
            for (ListItem listItem : items)
            {
                if (filterIndex == insertPosition)
                {
                    filteredItems.add(itemToInsert);
                }
                filterIndex++;
                filteredItems.add(listItem);
            }
            // Covers insertion at the end, which the loop never reaches because filterIndex only
            // equals the length after the last element.
            if (filterIndex == insertPosition)
            {
                filteredItems.add(itemToInsert);
            }
            
            retval = (ListItem[])filteredItems.toArray(new ListItem[filteredItems.size()]);
        }
        
        return retval;
    }
    //--------------------------------------------------------------------------
    private static ListItem[] appendItem(ListItem[] items, ListItem itemToAppend)
    {
        // The same copy as insertItem at position length: the old items followed by itemToAppend.
        ListItem[] retval = null;
        
        if (null != items)
        {
            List filteredItems = new LinkedList();
            for (ListItem listItem : items)
            {
                filteredItems.add(listItem);
            }
            filteredItems.add(itemToAppend);
            
            retval = (ListItem[])filteredItems.toArray(new ListItem[filteredItems.size()]);
        }
        
        return retval;
    }
    //--------------------------------------------------------------------------
    public void remove(ListItem itemToRemove)
    {
        if (null != this.items)
        {
            this.items = removeItem(this.items, itemToRemove);
        }
    }
    //--------------------------------------------------------------------------
    public void insert(ListItem itemToInsert, int insertPosition)
    {
        if (null != this.items)
        {
            this.items = insertItem(this.items, itemToInsert, insertPosition);
        }
    }
    //--------------------------------------------------------------------------
    public ListItem[] getItems()
    {
        return this.items;
    }
    //--------------------------------------------------------------------------
    public void add(ListItem item)
    {
        if (null != this.items)
        {
            this.items = appendItem(this.items, item);
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public int getCount()
    {
        // Counts the filtered list when a filter is active and the whole array otherwise, or zero
        // when there is no array.
        int itemCount = 0;
        
        if (null == this.items)
        {
            itemCount = 0;
        }
        else
        {
            if (null != this.filteredItems)
            {
                itemCount = this.filteredItems.size();
            }
            else
            {
                itemCount = this.items.length;
            }
        }
        
        return itemCount;
    }
    //--------------------------------------------------------------------------
    public ListItem getItemAt(int position)
    {
        ListItem item = null;
        if (null == this.items)
        {
            item = null;
        }
        else
        {
            if (null != this.filteredItems)
            {
                // With a filter active, position indexes the filtered list, not the array.
                item = (ListItem)this.filteredItems.get(position);
            }
            else
            {
                item = this.items[position];
            }
        }
            
        return item;
    }
    //--------------------------------------------------------------------------
    @Override
    public Filter getFilter()
    {
        return new ItemFilter(this);
    }
    //--------------------------------------------------------------------------
    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }
    //--------------------------------------------------------------------------
    @Override
    public long getItemId(int position)
    {
        // The id is the position, not ListItem.getId, so ids shift when rows are inserted or
        // filtered.
        return position;
    }
    //--------------------------------------------------------------------------
    @Override
    public int getItemViewType(int position)
    {
        ListItem item = getItemAt(position);
        // Each ListItem carries its own view type; a missing item falls back to type 0.
        return (null != item) ? item.getViewType() : 0;
    }
    //--------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View retval = null;
        if (null == this.items)
        {
            retval = null;
        }
        else
        {
            ListItem item = this.items[position];
            if (null != this.filteredItems)
            {
                item = (ListItem)this.filteredItems.get(position);
            }
            // The item inflates or reuses its own view, so the adapter holds no layout of its own.
            retval = item.getView(this.inflater, convertView, parent);
        }
        
        return retval;
    }
    //--------------------------------------------------------------------------
    @Override
    public int getViewTypeCount()
    {
        // A list adapter must report at least one view type, so zero or negative counts are
        // reported as 1.
        return (this.viewTypeCount <= 0) ? 1 : this.viewTypeCount;
    }
    //--------------------------------------------------------------------------
    @Override
    public boolean isEnabled(int position)
    {
        // Lets a row such as a disabled header refuse clicks; getItemAt has to find an item at the
        // position.
        return getItemAt(position).isEnabled();
    }
    //--------------------------------------------------------------------------
}
