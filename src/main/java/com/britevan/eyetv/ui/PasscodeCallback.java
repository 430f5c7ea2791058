/*
 * Opens the fragment's country picker only when the passcode check succeeds; a failed check does
 * nothing.
 */
package com.britevan.eyetv.ui;

class PasscodeCallback implements PinCallback {
    final CountryButtonListener button;

    PasscodeCallback(CountryButtonListener b) {
        button = b;
    }

    @Override
    public void onPinResult(boolean success) {
        if (true == success) {
            button.owner.showCountryPicker();
        }
    }
}
