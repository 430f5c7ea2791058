/*
 * Lists scan states: initial, started, channels found, or no channels.
 */
package com.britevan.eyetv.ui;

enum ScanStatus2
{
	scanStatusInit,
	scanStatusStarted,
	scanStatusChannelFound,
	scanStatusNoChannels
}
