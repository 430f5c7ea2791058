/*
 * Receives the boolean outcome of a PIN prompt from PinDialogHelper.
 */
package com.britevan.eyetv.ui;

public interface PinCallback {
    public void onPinResult(boolean result);
}
