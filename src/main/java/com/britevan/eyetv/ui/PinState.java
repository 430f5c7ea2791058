package com.britevan.eyetv.ui;

//Possible states in which the pin dialog can be during the set up process.
// * PinEntered0 - No pin has been entered yet
// * PinEntered1 - The first pin has been entered
enum PinState {
    /**
     * validatePin moves from PinEntered0 to PinEntered1 and never back.
     */
    PinEntered0, PinEntered1,
}
