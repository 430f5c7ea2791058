/*
 * Callback for drag reordering: SortableItemAdapter.drop calls onItemMoved with both positions,
 * then onOrderChanged.
 */
package com.britevan.eyetv.ui;

public interface ReorderListener
{
    //--------------------------------------------------------------------------
    public void onItemMoved(int from, int to);
    public void onOrderChanged();
    //--------------------------------------------------------------------------
}
