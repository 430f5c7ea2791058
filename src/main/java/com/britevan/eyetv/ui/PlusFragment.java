package com.britevan.eyetv.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FlatUiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Plus section, hosted by PlusActivity once the licence is accepted: lists the stream URLs
 * kept in the "config" preferences under "streams", and plays the tapped one in PlusPlayActivity
 * (extra "url").
 */
public class PlusFragment extends BaseDeviceFragment implements ItemClickCallback
{
	public PlusFragment()
	{
		super(LayoutIds.frag_stdlist);
	}

	@Override
	public void onSetupUi()
	{
		super.onSetupUi();
		setCaptionResource(StringRes.plus_settings_section_name);
		setLeftButtonVisible(!AppConfig.isFlagSet());
		FlatUiUtils.setupTitleBar(this, !AppConfig.isFlagSet(), false, getString(StringRes.plus_settings_section_name), 4, null);

		List<String> urls = new ArrayList<String>(getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE)
				.getStringSet("streams", Collections.<String>emptySet()));
		Collections.sort(urls);
		ListItem[] items = new ListItem[urls.size()];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = new TiledListItem(i, urls.get(i));
			items[i].setData(urls.get(i));
		}
		new StdListController(getActivity(), new ViewFinder(this), ViewIds.stdlist, this).showItems(items, 1, 0);
	}

	@Override
	public void onItemClick(ListItem item, View view)
	{
		Bundle extras = new Bundle();
		extras.putString("url", (String) item.getData());
		ActivityUtils.startActivityWithFlags(getActivity(), PlusPlayActivity.class, extras, 0);
	}

	@Override
	public boolean onItemLongClick(ListItem item, View view)
	{
		return false;
	}
}
