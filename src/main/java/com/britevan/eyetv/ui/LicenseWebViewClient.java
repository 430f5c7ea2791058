package com.britevan.eyetv.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Web view client which blocks loading of any URL, so links in the license text are not followed. */
class LicenseWebViewClient extends WebViewClient
{
    final PlusLicenseFragment fragment;
    
    LicenseWebViewClient(PlusLicenseFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true tells the WebView the URL was handled, so it never navigates away from
        // the license text.
        return true;
    }
}
