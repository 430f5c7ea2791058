package com.britevan.eyetv.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.dialogs.TextInputDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FlatUiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Plus section, hosted by PlusActivity once the licence is accepted: lists the stream URLs
 * kept in the "config" preferences under "streams", and plays the tapped one in PlusPlayActivity
 * (extra "url"). The right button asks for a URL to add.
 */
public class PlusFragment extends BaseDeviceFragment implements ItemClickCallback, DialogInterface.OnClickListener
{
	private TextInputDialog urlDialog;

	public PlusFragment()
	{
		super(LayoutIds.frag_stdlist);
	}

	@Override
	public void onSetupUi()
	{
		super.onSetupUi();
		setCaptionResource(StringRes.plus_settings_section_name);
		setRightButtonResource(StringRes.plus_add_stream);
		setLeftButtonVisible(!AppConfig.isLargeScreen());
		setRightButtonVisible(true);
		FlatUiUtils.setupTitleBar(this, !AppConfig.isLargeScreen(), false, getString(StringRes.plus_settings_section_name), 4, null);
		updateList();
	}

	/** Lists the kept URLs, or a status text when there are none, as RecordingsFragment does. */
	private void updateList()
	{
		List<String> urls = new ArrayList<String>(getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE)
				.getStringSet("streams", Collections.<String>emptySet()));
		Collections.sort(urls);
		ListItem[] items = new ListItem[urls.size()];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = new TiledListItem(i, urls.get(i));
			items[i].setData(urls.get(i));
		}
		StdListController listView = new StdListController(getActivity(), new ViewFinder(this), ViewIds.stdlist, this);
		if (items.length > 0)
			listView.showItems(items, 1, 0);
		else if (AppConfig.isNotLegacyDevice())
			listView.showStatus(StringRes.empty_status_msg_plus);
		else
			listView.showMessage(StringRes.empty_status_msg_plus);
	}

	@Override
	protected void onRightButtonClicked(View view)
	{
		urlDialog = new TextInputDialog(getActivity(), getString(StringRes.plus_add_stream), "", null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
		urlDialog.setListener(this);
		urlDialog.show();
	}

	/** OK with a URL keeps it in "streams" and lists it; an empty entry adds nothing. */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String url = urlDialog.getText().trim();
		if (DialogInterface.BUTTON_POSITIVE != which || url.length() == 0) return;
		SharedPreferences prefs = getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE);
		Set<String> urls = new HashSet<String>(prefs.getStringSet("streams", Collections.<String>emptySet()));
		urls.add(url);
		prefs.edit().putStringSet("streams", urls).commit();
		updateList();
	}

	@Override
	public void onItemClick(ListItem item, View view)
	{
		if (item.getId() == -1) return;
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
