/*
 * Shows a status message on a play page, with an optional more-info link. A non-null URL from
 * setUrl reveals the more-info button and text. Clicking the button with a non-empty URL logs it
 * and opens a confirm dialog naming the default browser. Confirming shows the URL through
 * AppGlobals.showMessageDialog.
 */
package com.britevan.eyetv.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.SystemUtils;

public class MessagePanelControl extends PlayViewOverlay implements View.OnClickListener {

    private TextView messageView;
    private TextView moreInfoText;
    /**
     * Empty until setUrl runs; setUrl(null) stores null and hides the more-info views.
     */
    String url = "";

    private ImageButton moreInfoButton;

    public MessagePanelControl(PlayViewActivity activity, View rootView) {
        super(activity, rootView.findViewById(ViewIds.message_control));

        this.messageView = (TextView) findView(ViewIds.message);

        this.moreInfoText = (TextView) findView(ViewIds.more_info_text);
        moreInfoText.setVisibility(View.GONE); // hide until needed

        this.moreInfoButton = (ImageButton) findView(ViewIds.more_info_button);
        moreInfoButton.setOnClickListener(this);
        moreInfoButton.setVisibility(View.GONE); // hide until needed

    }

    public void setMessage(String s) {
        messageView.setText(s);
    }

    public void setUrl(String newUrl) {
        url = newUrl;

        // An empty string counts as a URL here and shows the button, but onClick then does nothing
        // for it.
        boolean hasUrl = null != url;

        moreInfoButton.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
        moreInfoText.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(final View v) {

        if (null != url && url.length() != 0) {
            ServerReporter.logWarning("HELP", "URL: " + url);

            String defaultBrowserName = SystemUtils.getDefaultBrowserName();
            // quote the browser name, except Chrome
            if (!defaultBrowserName.equals("Chrome")) {
                defaultBrowserName = "\"" + defaultBrowserName + "\"";
            }
            // Every occurrence of "Safari" in the localized text is swapped for the browser name;
            // text without it stays unchanged.
            String moreInfoMessage = getString(StringRes.more_info_alert_message);
            moreInfoMessage = moreInfoMessage.replace("Safari", defaultBrowserName);

            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setMessage(moreInfoMessage);
            // The positive listener reads url at click time, so a setUrl made while the dialog is
            // open changes what it shows.
            builder.setPositiveButton(StringRes.more_info_alert_button, new MoreInfoOkListener(this));
            builder.setNegativeButton(android.R.string.cancel, new MoreInfoCancelListener(this));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
