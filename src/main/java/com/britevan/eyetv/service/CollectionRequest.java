package com.britevan.eyetv.service;

import com.britevan.eyetv.portablelib.ChannelList;

// What the EPG collector's thread works on: the channels, who to tell, and short or long term
//
public class CollectionRequest
{
	final EpgCollector collector;
	ChannelList channels;
	EpgListener listener;
	boolean longTerm;

	public CollectionRequest(EpgCollector collector)
	{
		this.collector = collector;
	}
}
