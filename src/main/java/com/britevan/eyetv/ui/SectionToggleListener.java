package com.britevan.eyetv.ui;

import android.view.View;

/** Click listener which shows the country selection and then the license on the host. */
class SectionToggleListener implements View.OnClickListener
{
    final PlusLicenseFragment host;

    SectionToggleListener(PlusLicenseFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // Both calls run in this order, so the license section is what stays visible after a
        // click.
        host.showCountrySelection();
        host.showLicense();
    }
}
