/*
 * States of the terrestrial scan screen that decide what its scan button does.
 */
package com.britevan.eyetv.ui;

enum ScanStatus {
    scanStatusInit,
    scanStatusStarted,
    scanStatusChannelFound,
    scanStatusNoChannels
}
