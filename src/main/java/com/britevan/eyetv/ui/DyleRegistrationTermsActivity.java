/*
 * Hosts DyleTermsFragment in the single-fragment container. createArguments packs a UI mode int
 * into a Bundle.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class DyleRegistrationTermsActivity extends FragmentContainer
{
	public DyleRegistrationTermsActivity()
	{
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, DyleTermsFragment.class);
	}

	public static Bundle createArguments(int uiMode)
	{
		Bundle args = new Bundle();
		// Whatever reads this mode must use the same key string.
		args.putInt("UiModeRegistration", uiMode);
		return args;
	}
}
