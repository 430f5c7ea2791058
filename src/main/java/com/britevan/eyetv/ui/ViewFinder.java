/*
 * Looks up views by id in an activity if one was given, otherwise inside a root view; with
 * neither, it returns null.
 */
package com.britevan.eyetv.ui;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
	protected Activity activity;
	protected View view;
    
	public ViewFinder(Activity activity) {
    	this.activity = activity;
    }
	
	public ViewFinder(View view) { this.view = view; }
	
	/**
	 * Captures the fragment's view now; if that view is still null, every lookup returns null.
	 */
	public ViewFinder(BaseDeviceFragment fragment) { this(fragment.getView()); }
    
    public View findView( int viewId ) { 
    	return activity != null 
    		? activity.findViewById(viewId)
    		: view != null ? view.findViewById(viewId) : null;
    }

}
