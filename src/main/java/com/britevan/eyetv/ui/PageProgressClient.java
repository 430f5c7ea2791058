/*
 * Shows page load progress on a progress bar and hides the bar once loading reaches 100.
 */
package com.britevan.eyetv.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** Web chrome client which updates a progress bar based on page loading progress. */
class PageProgressClient extends WebChromeClient
{
    final PlusLicenseFragment host;
    final ProgressBar progressBar;

    PageProgressClient(PlusLicenseFragment host, ProgressBar progressBar)
    {
        this.host = host;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int progress)
    {
        // A value of 100 means the page has finished loading, so the bar is hidden rather than
        // filled.
        if (100 == progress) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        else {
            // A load that starts after a finished one shows the bar again before setting its
            // value.
            if (View.INVISIBLE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }
}
