package com.britevan.eyetv;

/**
 * Type of AppGlobals' UI controller slot, which no part of the app fills.
 */
public class UiController {
}
