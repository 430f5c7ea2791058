/*
 * A PIN prompt dialog. It sets up the base dialog with the given description, standard OK and
 * Cancel labels, a masked numeric field limited to four digits, the editor action turned on, and
 * no dismissal by an outside touch.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.text.InputType;

public class PinEntryDialog extends PinDialog {
    public PinEntryDialog(Context context, String s, DialogListener listener) {
        super(context, listener, true);
        setDescription(s);
        setOkText(context.getString(android.R.string.ok));
        setCancelText(context.getString(android.R.string.cancel));

        //Basic password entry.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setMaxLength(4); //Limit to 4 digits
        setEditorActionEnabled(true);
        setCanceledOnTouchOutside(false);
    }
}
