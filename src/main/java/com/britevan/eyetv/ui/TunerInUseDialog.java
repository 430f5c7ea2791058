/*
 * PIN dialog for a tuner in use elsewhere: a numeric password field of at most 4 characters, OK
 * and cancel texts from string resources, and no closing by an outside touch.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.text.InputType;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatus;

public class TunerInUseDialog extends PinDialog {

    public TunerInUseDialog(Context context, DialogListener listener, TunerStatus status) {
        // status.isPinRequired() goes to PinDialog and also picks the first description resource;
        // setDescription is then called with status.getDescription(), and showStolenPrompt calls
        // it once more.
        super(context, listener, status.isPinRequired());
        setDescription(context.getString(status.isPinRequired() ? StringRes.tuner_in_use_text_more_pin : StringRes.tuner_in_use_text_more));
        setOkText(context.getString(StringRes.device_stolen_ok));
        setCancelText(context.getString(StringRes.device_stolen_cancel));
        setDescription(status.getDescription());
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setMaxLength(4);
        setEditorActionEnabled(true);
        setCanceledOnTouchOutside(false);
    }
}
