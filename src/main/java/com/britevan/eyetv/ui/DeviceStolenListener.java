/*
 * Callbacks from DeviceStolenController: prompt opened, and PIN confirmed with OK.
 */
package com.britevan.eyetv.ui;

public interface DeviceStolenListener {
    void onPromptOpened();

    void onPromptConfirmed();
}
