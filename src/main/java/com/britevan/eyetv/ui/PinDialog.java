/*
 * Configurable dialog with caption, description, optional PIN field, OK and cancel buttons and a
 * progress bar, usable for passcode entry or as a button-less countdown. The setters only store
 * values that onCreate applies while building the views, so they must be called before the dialog
 * is first shown. submit passes the field text to the DialogListener and dismisses; the back key
 * submits too. startCountdown creates a one-second Poller that show schedules and dismiss cancels.
 */
package com.britevan.eyetv.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.Poller;
import com.britevan.eyetv.StyleRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ArrayAdapters;

public class PinDialog extends Dialog {
    /**
     * Kept for looking up the input method service in hideKeyboard.
     */
    private Context context;
    View.OnClickListener okListener;
    private Button okButton;
    private Button cancelButton;
    protected TextView caption;
    private TextView description;
    protected View captionPanel;
    protected View pinLayout;
    protected EditText pinField;
    private ProgressBar progressBar;

    private DialogListener listener;
    private String captionText;
    private String descriptionText;
    private String okText;
    private String cancelText;
    private boolean editorActionEnabled;
    private boolean okVisible = true;
    private boolean cancelVisible = true;
    private boolean progressVisible = false;
    /**
     * For inputType, maxLength, width and height, -1 means "not set", so onCreate keeps the
     * layout's own value.
     */
    private int inputType = -1;
    private int maxLength = -1;
    private int width = -1;
    private int height = -1;
    /**
     * Stays null unless startCountdown got a positive number of seconds.
     */
    Poller countdownTimer = null;
    int countdownSeconds = 0;

    private boolean showPinLayout;
    private boolean dimBackground = true;

    public PinDialog(Context ctx, DialogListener listener, boolean showPin) {
        // Theme 0 lets the default dialog theme apply on non-legacy devices.
        super(ctx, AppConfig.isNotLegacyDevice() ? 0 : StyleRes.AlertTheme);
        this.context = ctx;
        this.listener = listener;
        showPinLayout = showPin;
    }

    /**
     * The listener receives the field text and whether the editor action triggered it; the dialog
     * is dismissed even without a listener.
     */
    final void submit(boolean fromEditor) {
        if (listener != null) {
            listener.onDialogResult(this, String.valueOf(pinField.getText()), fromEditor);
        }
        dismiss();
    }

    /**
     * Needs pinField, so it only works after onCreate has run.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pinField.getWindowToken(), 0);
    }

    public void setProgress(int progress) {
        // Before onCreate the bar is null and the value is dropped.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void startCountdown(int seconds, boolean autoDismiss) {
        // Zero or negative seconds create no timer, so the dialog never closes by itself; e.g.
        // promptCountryReboot passes 10, ticking every 1000 ms.
        if (seconds > 0) {
            countdownSeconds = seconds;
            countdownTimer = new Poller(new DismissCountdown(this, autoDismiss, seconds), 1000);
        }
    }

    public void setCaption(String text) {
        captionText = text;
    }

    public void setCancelVisible(boolean v) {
        cancelVisible = v;
    }

    protected void setInputType(int type) {
        inputType = type;
    }

    public void setDescription(String text) {
        descriptionText = text;
    }

    public void setOkVisible(boolean v) {
        okVisible = v;
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    public void setOkText(String text) {
        okText = text;
    }

    public void setProgressVisible(boolean v) {
        progressVisible = v;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setEditorActionEnabled(boolean enabled) {
        editorActionEnabled = enabled;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is cancelled on every dismissal path, including submit and auto-dismiss.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as a result rather than a cancel: the listener gets the current text with
        // fromEditor false.
        submit(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(AppConfig.isNotLegacyDevice() ? LayoutIds.alert_dialog_ex_flat : LayoutIds.alert_dialog_ex);

        if (true == dimBackground) {
            ArrayAdapters.dimWindow(getWindow(), 0.65f);
        }

        LinearLayout layout = (LinearLayout) findViewById(ViewIds.layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Only values set through width/height override the layout parameters.
        if (height > -1) {
            params.height = height;
        }
        if (width > -1) {
            params.width = width;
        }
        layout.setLayoutParams(params);

        caption = (TextView) findViewById(ViewIds.caption);
        this.captionPanel = findViewById(ViewIds.caption_panel);
        // Without caption text the caption keeps the visibility the layout gives it.
        if (this.captionText != null) {
            caption.setVisibility(View.VISIBLE);
            caption.setText(this.captionText);
        }

        description = (TextView) findViewById(ViewIds.description);
        description.setText((descriptionText != null) ? descriptionText : "");

        okListener = new OkButtonListener(this);
        okButton = (Button) findViewById(ViewIds.btn_ok);
        okButton.setOnClickListener(okListener);
        // A missing label text becomes an empty string.
        okButton.setText((okText != null) ? okText : "");
        okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);

        cancelButton = (Button) findViewById(ViewIds.btn_cancel);
        cancelButton.setOnClickListener(new CancelButtonListener(this));
        cancelButton.setText((cancelText != null) ? cancelText : "");
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);

        View buttonPanel = findViewById(ViewIds.buttonPanel);
        if (buttonPanel != null) {
            int visibility;
            // The panel is hidden only when both buttons are hidden, as in the reboot dialog.
            if (cancelVisible || okVisible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            buttonPanel.setVisibility(visibility);
        }

        pinLayout = findViewById(ViewIds.text_pin_layout);
        pinField = (EditText) findViewById(ViewIds.text_pin);
        pinField.setText("");
        pinField.setOnFocusChangeListener(new PinFocusListener(this));

        progressBar = (ProgressBar) findViewById(ViewIds.progressbar);
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);

        if (inputType != -1) {
            pinField.setInputType(inputType);
        }

        if (maxLength != -1) {
            InputFilter[] filerArray = new InputFilter[1];
            // The length filter replaces any filters the field already had.
            filerArray[0] = new InputFilter.LengthFilter(maxLength);
            pinField.setFilters(filerArray);
        }

        if (editorActionEnabled) {
            // Editor actions are only handled when enabled before creation.
            pinField.setOnEditorActionListener(new EditorActionListener(this));
        }

        if (!showPinLayout) {
            // The field is still created and cleared when hidden, so submit can read its empty
            // text.
            pinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (pinField != null) {
            // The field is null before the first onCreate; on later shows it is cleared so an old
            // entry never reappears.
            pinField.setText("");
        }
        if (countdownTimer != null) {
            // The countdown starts when the dialog is shown, not when startCountdown is called.
            countdownTimer.schedule();
        }
        super.show();
    }
}
