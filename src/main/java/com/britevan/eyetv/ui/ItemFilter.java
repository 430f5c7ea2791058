/*
 * Filters an ItemListAdapter's items by a case-insensitive substring match on their labels.
 * performFiltering builds the matching list, and publishResults stores it in the adapter's
 * filteredItems. The adapter reads that list in place of its full array until a blank query stores
 * null.
 */
package com.britevan.eyetv.ui;

import android.widget.Filter;

import java.util.ArrayList;

class ItemFilter extends Filter
{
    //--------------------------------------------------------------------------
    final ItemListAdapter owner;
    //--------------------------------------------------------------------------
    ItemFilter(ItemListAdapter owner)
    {
        this.owner = owner;
    }
    //--------------------------------------------------------------------------
    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults result = new FilterResults();
        
        // Both the query and each label are lowercased, so "news" matches "Evening News".
        String filter = constraint.toString().toLowerCase();
        if ((filter.length() > 0) && (null != this.owner.items))
        {
            ArrayList filteredItems = new ArrayList();
            
            for (int ii = 0; ii < this.owner.items.length; ii++)
            {
                String label = this.owner.items[ii].getLabel().toLowerCase();
                if (label.contains(filter))
                {
                    filteredItems.add(this.owner.items[ii]);
                }
            }
            
            result.count = filteredItems.size();
            result.values = filteredItems;
        }
        else
        {
            // An empty query yields null values; publishResults stores that null, which switches
            // the adapter back to its unfiltered items.
            result.count = 0;
            result.values = null;
        }
        
        return result;
    }
    //--------------------------------------------------------------------------
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        this.owner.filteredItems = (ArrayList)results.values;
        this.owner.notifyDataSetChanged();
    }
    //--------------------------------------------------------------------------
}
