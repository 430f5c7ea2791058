package com.britevan.eyetv.service;

import com.britevan.eyetv.portablelib.Channel;

// Told by the EPG collector as programmes arrive for a channel
//
public interface EpgListener
{
	public void onItemsAvailable(int currentOverallCount, int collectedItemsCount, Channel channel);

	public void onCurrentNextAvailable(Channel channel);
}
