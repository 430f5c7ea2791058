/*
 * Hosts PlusLicenseFragment in the simple fragment container and stores itself in the static
 * instance field when it is created.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class PlusLicenseActivity
        extends FragmentContainer
{

    private static final String TAG = PlusLicenseActivity.class.getSimpleName();

    public PlusLicenseActivity()
    {
        super( LayoutIds.act_simple_frag_container, ViewIds.fragment, PlusLicenseFragment.class );
    }

    /**
     * Set in onCreate after the superclass call and never cleared here, so it refers to the most
     * recently created activity.
     */
    protected static PlusLicenseActivity instance;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        instance = this;
    }

}
