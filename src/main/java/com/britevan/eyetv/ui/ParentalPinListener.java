/*
 * Applies a PIN result to the parental screen: the boolean goes to setRestrictionsEnabled, and
 * false also makes the fragment go back.
 */
package com.britevan.eyetv.ui;

class ParentalPinListener implements PinCallback {
    final ParentalControlFragment outer;

    ParentalPinListener(ParentalControlFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPinResult(boolean result) {
        outer.setRestrictionsEnabled(result);
        if (false == result) {
            outer.goBack();
        }
    }
}
