/*
 * Receives the outcome of a host lookup, with error text on failure.
 */
package com.britevan.eyetv.util;

public interface InternetCheckListener
{
	public void onInternetAvailable();
	public void onInternetUnavailable( String msgError );	
}
