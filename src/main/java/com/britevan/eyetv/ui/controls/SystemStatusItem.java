/*
 * A list row showing a label, a value and a confirm button whose background color reflects an
 * UpdateStatus. applyInfo and setValue only store new data, and bindView writes label, value,
 * button text and color into the row's views. Changes therefore appear at the next bindView.
 */
package com.britevan.eyetv.ui.controls;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.UpdateStatus;
import com.britevan.eyetv.util.AndroidVersion;
import com.britevan.eyetv.util.ListViewUtils;

public class SystemStatusItem extends ListItem2{

    protected Button confirmButton;
    protected TextView labelView;
    protected TextView valueView;

    protected String label;
    protected String value;
    protected String confirmText = "";

    /**
     * Starts as Unknown, which bindView shows with factoryColor.
     */
    private UpdateStatus status = UpdateStatus.Unknown;

    public SystemStatusItem(long id, String label, String value) {
        super(LayoutIds.listitem_tiled_production, id, ViewIds.icon_right, ViewIds.icon_left, ViewIds.confirm);

        this.label = label;
        this.value = value;
    }

    @SuppressLint("NewApi")
    @Override
    public void bindView(View view) {

        this.labelView = (TextView) view.findViewById(ViewIds.label);
        this.valueView = (TextView) view.findViewById(ViewIds.value);

        // Both texts mirror the item's enabled state, so a disabled item greys its row.
        this.labelView.setEnabled(isEnabled());
        this.valueView.setEnabled(isEnabled());

        this.valueView.setText(this.value);

        // The label is drawn with one leading space.
        this.labelView.setText(" " + this.label);
        ListViewUtils.applyListItemBackground(view);
        ListViewUtils.applyListItemBackground(this.labelView);
        ListViewUtils.applyListItemBackground(this.valueView);

        this.confirmButton = (Button) view.findViewById(ViewIds.confirm);
        this.confirmButton.setText(this.confirmText);
        // clear the default button background before the status color is applied
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            this.confirmButton.setBackground(null);
        }

        // Opaque ARGB colors: factoryColor for Unknown, FactoryReset, Updated, TuneOk and any
        // other status, needUpdateColor for UpdateRequired and TuneFailed, updatingColor for
        // Updating.
        int factoryColor = 0xff008800;
        int needUpdateColor = 0xff880000;
        int updatingColor = 0xff888888;

        int color = 0x0;

        switch (this.status) {
            case UpdateRequired:
                color = needUpdateColor;
                break;
            case Updating:
                color = updatingColor;
                break;
            case Unknown:
            case FactoryReset:
            case Updated:
                color = factoryColor;
                break;
            case TuneOk:
                color = factoryColor;
                break;
            case TuneFailed:
                color = needUpdateColor;
                break;
            default:
                color = factoryColor;
                break;
        }

        this.confirmButton.setBackgroundColor(color);
        ListViewUtils.applyListItemBackground(view);
        ListViewUtils.applyListItemBackground(this.confirmButton);

    }

    /**
     * Passes the state's params to the superclass, then keeps its label and status for the next
     * bindView.
     */
    public void applyInfo(UpdateState status) {

        super.applyParams(status.getParams());

        this.confirmText = status.getLabel();
        this.status = status.getStatus();
    }

    public void setValue(String newValue) {
        this.value = newValue;
    }

    public UpdateStatus getStatus() {
        return this.status;
    }
}
