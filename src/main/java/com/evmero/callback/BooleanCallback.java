/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package com.evmero.callback;

public interface BooleanCallback {
    void onResult(boolean result);
}
