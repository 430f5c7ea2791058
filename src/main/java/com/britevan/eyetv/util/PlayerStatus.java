/*
 * Lists the states a player can report: start-up, playback with or without video, and failures
 * from missing content, codec, signal or bandwidth, through antenna faults, to subscription,
 * protection, parental and theft restrictions, plus one last value outside that naming scheme.
 */
package com.britevan.eyetv.util;

/**
 * Declaration order fixes each constant's ordinal, so adding or moving a value in the middle
 * shifts the ordinals of every later constant.
 */
public enum PlayerStatus {

	E4PGenericPlayerViewControllerPlayerStatusUnknown,
	E4PGenericPlayerViewControllerPlayerStatusStartingUp,
	E4PGenericPlayerViewControllerPlayerStatusNoContent,
	E4PGenericPlayerViewControllerPlayerStatusNoCodec,
	E4PGenericPlayerViewControllerPlayerStatusNotPlayable,
	E4PGenericPlayerViewControllerPlayerStatusNoSignal,
	E4PGenericPlayerViewControllerPlayerStatusEncrypted,
	E4PGenericPlayerViewControllerPlayerStatusPlaying,
	E4PGenericPlayerViewControllerPlayerStatusPlayingAudioOnly,
	
	E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth,
	E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth2,

	E4PGenericPlayerViewControllerPlayerStatusAntennaGeneric,
	E4PGenericPlayerViewControllerPlayerStatusAntennaNoLNB,
	E4PGenericPlayerViewControllerPlayerStatusAntennaLowVoltage,
	E4PGenericPlayerViewControllerPlayerStatusAntennaShortCircuit,
	E4PGenericPlayerViewControllerPlayerStatusAntennaChipTemperature,
	
	E4PGenericPlayerViewControllerPlayerStatusContentNotSubscribed,
	E4PGenericPlayerViewControllerPlayerStatusContentProtected,
	E4PGenericPlayerViewControllerPlayerStatusContentRestricted,
	E4PGenericPlayerViewControllerPlayerStatusStolen,
	
	E4PGenericPlayerViewControllerPlayerStatusParentalControlProtected,
	
	AndroidWifiLocationServiceDropouts,

}
