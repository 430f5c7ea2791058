/*
 * Runnable that GuideListFragment posts to its handler when new guide data arrives. It reloads the
 * guide without clearing rows, so only events not already listed are added.
 */
package com.britevan.eyetv.ui;

class RefreshTask implements Runnable
{
    //--------------------------------------------------------------------------
    final GuideListFragment owner;
    //--------------------------------------------------------------------------
    RefreshTask(GuideListFragment owner)
    {
        this.owner = owner;
    }
    //--------------------------------------------------------------------------
    @Override
    public void run()
    {
        this.owner.reload(false);
    }
    //--------------------------------------------------------------------------
 }
