package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of player output methods and session kinds. */
public enum PlayerConstants {
    SURFACE,
    MEDIA_CALLBACK,
    DETACHED,
    EPG_COLLECTION,
    PLAY_QUALITY_HQ,
    RECORDING,
    TUNED
}
