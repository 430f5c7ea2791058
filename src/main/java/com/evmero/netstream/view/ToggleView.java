/*
 * Passes every checked-state change of a toggle button, whether from a tap or from a setChecked
 * call that changes the state, to the one BooleanCallback set through
 * setOnToggleStateChangeListener.
 */
package com.evmero.netstream.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.evmero.callback.BooleanCallback;

/**
 * An on/off switch that reports each new state to its listener.
 */
public class ToggleView extends ToggleButton {
    private BooleanCallback listener;

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Changes made before a listener is set, including any made while the view is
                // inflated, are dropped rather than kept for later.
                if (listener != null) {
                    listener.onResult(checked);
                }
            }
        });
    }

    public void setOnToggleStateChangeListener(BooleanCallback listener) {
        this.listener = listener;
    }
}
