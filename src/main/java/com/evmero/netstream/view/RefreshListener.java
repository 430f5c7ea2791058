/*
 * Called once each time a pull-to-refresh list enters its refreshing state.
 */
package com.evmero.netstream.view;

public interface RefreshListener {
	public void onRefresh();
}
