/*
 * Hosts EpgFragment, which EyeTVMain starts as its own activity for the fullscreen guide.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class GuideActivity
	extends FragmentContainer
{
	public GuideActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, EpgFragment.class);
	}

}
