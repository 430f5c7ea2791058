/*
 * Hosts FavoritesChannelsFragment and builds its arguments, which EyeTVMain uses for both Live TV
 * and TV Guide.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class FavoritesChannelsActivity
	extends FragmentContainer
{
	public FavoritesChannelsActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, FavoritesChannelsFragment.class);
	}

	/**
	 * EyeTVMain always passes startIndex 0.
	 */
	public static Bundle createArguments (int uiMode, int startIndex)
	{
		Bundle args = new Bundle ();
		args.putInt ("UiMode", uiMode);						// 0 == LiveTV, 1 == TVGuide
		args.putInt ("channellist_index", startIndex);
		return (args);
	}
}
