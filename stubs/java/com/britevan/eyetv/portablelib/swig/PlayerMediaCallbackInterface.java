package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native player's media callback (decoded frames handed to the app). Nothing in
 * the app implements it and the stand-in decodes nothing, so it has no members.
 */
public interface PlayerMediaCallbackInterface {
}
