/*
 * Builds the main category menu and opens the chosen section, in the side panel or as a new
 * screen. onCreate fills the list and creates menuController. A click goes through onItemClick to
 * openItem, which calls selectItem to highlight the row and store it in ChannelSelection, then
 * picks the target from the item id, the device type and the session count. On large screens
 * onResume reopens the stored section. In debug device test mode the menu is handed to a
 * firmware-update fragment and no sections open.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.DyleFeatures;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.SettingsPaths;
import com.britevan.eyetv.settings.selection.ChannelSelection;
import com.britevan.eyetv.discovery.UsbDeviceManager;
import com.britevan.eyetv.ui.controls.CategoryListItem;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Main menu activity. It builds the category list and opens the chosen section. The side panel is
 * shown only when AppConfig.isLargeScreen() or in device test mode.
 */
public class EyeTVMain extends FragmentContainer
	implements ItemClickCallback
{
	/**
	 * Frame that receives section fragments; passed to the superclass and also used to find, show
	 * or hide the panel.
	 */
	private static final int panelId = ViewIds.fragment_panel;

	/**
	 * Created in onCreate after the items are built; selectItem and onResume both use it.
	 */
	private StdListController menuController = null;

	public EyeTVMain ()
	{
		// Non-legacy devices get the flat layout; both layouts must contain the panel frame.
		super (AppConfig.isNotLegacyDevice() ? LayoutIds.main_flat: LayoutIds.main, panelId);
	}

	/**
	 * On large screens this highlights the row and stores the id. If the id is not available, it
	 * retries once with the stored selection, and secondTry stops further recursion. Example: the
	 * guide (3) is unavailable, so it retries with the stored id; if that one also fails, nothing
	 * changes. On small screens the selection is cleared with -1.
	 */
	void selectItem (int itemId, boolean secondTry)
	{
		if (true == AppConfig.isLargeScreen ())
		{
			int index = menuController.findPosition (itemId);

			// Positions outside 0..count-1 are ignored, so nothing is checked or stored.
			if ((index >= 0) && (index < menuController.getCount ()))
			{
				if (isItemAvailable (itemId))
				{
					menuController.checkItem (index);

					ChannelSelection.setSelectedItem (itemId);
				}
				else if (!secondTry)
				{
					selectItem (ChannelSelection.getSelectedItem (), true);
				}
			}
		}
		else
		{
			menuController.selectItem (-1);
		}
	}

	@Override
	public void attachFragment (BaseDeviceFragment fragment)
	{
		// Pops the back stack first so earlier panel fragments are dropped before the new one
		// replaces the panel content.
		getFragmentHelper().popBackStack();
		getFragmentHelper().replaceWithTag(ViewIds.fragment_panel, fragment);
	}

	@Override
	public void onItemClick (ListItem item, View v)
	{
		// Test-mode rows reuse ids 1, 2, 3 and 5, so they must not be opened as sections.
		if ((AppFlags.debugBuild == true) && (FeatureFlags2.deviceTestMode == true))	// device test mode
			return;		// no sub-activities in device test mode

		openItem ((int) item.getItemId ());
	}

	@Override
	public boolean onItemLongClick (ListItem item, View v)
	{
		return (false);
	}

	/**
	 * Id 0 is never available and every id other than 3 always is. The guide is unavailable only
	 * when fullscreen EPG is on, a device of type greater than 2 exists and exactly one session is
	 * open. Example: type 3 with one session gives false, and with two sessions gives true.
	 */
	boolean isItemAvailable (int itemId)
	{
		if (itemId == 0)
			return (false);
		if (itemId != 3)		// TV Guide
			return (true);

		return ((true != FeatureFlags.epgFullscreenEnabled) || (device == null) || (device.getDeviceType() <= 2) || (AppGlobals.getSessionCount() != 1));
	}

	void openItem (int itemId)
	{
		// The scanning flag is set on every call, even for ids that match no case.
		AppGlobals.setScanning (true);

		// Ids of zero or less fall back to Live TV.
		if (itemId <= 0)
		{
			itemId = 1;
		}

		// True when there is no device, or when the device is type 3 without an active session.
		boolean fNoDevice = !((device != null) && ((device.getDeviceType() != 3) || (AppGlobals.hasActiveSession())));

		// Runs before the switch so the highlight and stored id are updated even when the section
		// opens as a separate activity.
		selectItem (itemId, false);

		switch (itemId)
		{
			case 1:		// Live TV
			{
				Bundle args = FavoritesChannelsActivity.createArguments (0, 0);

				// Without a device, the no-device screen is shown without history. A type above 2
				// with one session goes straight to the channels; otherwise the favourites list
				// opens.
				if (fNoDevice)
					ActivityUtils.showFragment (this, NoDeviceActivity.class, args, Intent.FLAG_ACTIVITY_NO_HISTORY, 2);
				else if ((device.getDeviceType () > 2) && (AppGlobals.getSessionCount () == 1))
					ActivityUtils.showFragment(this, FavoritesChannelsActivity.class, args, 0, 2);
				else
					ActivityUtils.showFragment(this, FavoritesListActivity.class, args, 0, 2);

				break;
			}
			case 2:		// Recordings
			{
				ActivityUtils.showFragment(this, RecordingsListActivity.class, null, 0, 2);
				break;
			}
			case 3:		// TV Guide
			{
				// UiMode 1 makes the shared channel fragment run as the guide.
				Bundle args = FavoritesChannelsActivity.createArguments (1, 0);

				if (fNoDevice)
					ActivityUtils.showFragment (this, NoDeviceActivity.class, args, Intent.FLAG_ACTIVITY_NO_HISTORY, 2);
				else if ((device.getDeviceType() > 2) && (AppGlobals.getSessionCount() == 1))
				{
					// Only large screens with fullscreen EPG start GuideActivity separately;
					// otherwise the channel fragment shows in guide mode.
					boolean fNew = ((true == AppConfig.isLargeScreen ()) && (true == FeatureFlags.epgFullscreenEnabled));

					if (fNew)
					    ActivityUtils.startActivityWithFlags (this, GuideActivity.class, args, 0);
					else
					    ActivityUtils.showFragment (this, FavoritesChannelsActivity.class, args, 0, 2);
				}
				else
				{
				    ActivityUtils.showFragment(this, FavoritesListActivity.class, args, 0, 2);
				}

				break;
			}
			case 4:		// Plus
			{
				// Key "set" defaults to false, so the licence screen appears until something
				// stores true.
				SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);

				if (preferences.getBoolean("set", false))
					ActivityUtils.showFragment(this, PlusActivity.class, null, 0, 2);
				else
					ActivityUtils.showFragment(this, PlusLicenseActivity.class, null, 0, 2);

				break;
			}
			case 5:		// Settings
			{
			    ActivityUtils.showFragment(this, SettingsActivity.class, null, 0, 2);
				break;
			}
		}
	}

	// called if orientation changes
	@Override
	public void onConfigurationChanged (Configuration newConfig)
	{
		super.onConfigurationChanged (newConfig);

		// adjust size of menu panel
		FlatUiUtils.setMenuWidth (this, newConfig.orientation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		ServerReporter.logInfo ("MAIN", "Settings directory: " + SettingsPaths.getSettingsDirectory());

		// When enabled, the splash screen takes over and returns before the menu is built, so
		// menuController stays null.
		if (true == AppConfig.isEnabled ())
		{
			ActivityUtils.replaceActivity (this, SplashScreen.class);
			return;
		}

		FrameLayout fragmentPanel = (FrameLayout) findViewById (panelId);

		// The side panel is visible only on large screens; test mode below forces it visible.
		fragmentPanel.setVisibility (AppConfig.isLargeScreen () ? View.VISIBLE : View.GONE);

		List <ListItem> items = new ArrayList <> ();

		// Stays empty on large screens; on small screens the beta suffix is appended only to the
		// Live TV label.
		String signature = "";

		if (false == AppConfig.isLargeScreen ())
		{
			signature = ActivityUtils.getBetaSuffix();
		}

		// Test-mode menu with ids 1, 2, 3 and 5, and no string resources.
		if ((AppFlags.debugBuild == true) && (FeatureFlags2.deviceTestMode == true))
		{
			items.add (new CategoryListItem (this, 1, "Search new devices", DrawableRes.listicon_eyetv, AppConfig.isLargeScreen ()));
			items.add (new CategoryListItem (this, 2, "Check firmware", DrawableRes.listicon_eyetv, AppConfig.isLargeScreen ()));
			items.add (new CategoryListItem (this, 3, "Start update (all devices)", DrawableRes.listicon_eyetv, AppConfig.isLargeScreen ()));
			items.add (new CategoryListItem (this, 5, "Tune", DrawableRes.listicon_eyetv, AppConfig.isLargeScreen ()));

			fragmentPanel.setVisibility (View.VISIBLE);
		}
		else
		{
			items.add (new CategoryListItem (this, 1, getString (StringRes.live_section_name) + signature, DrawableRes.listicon_eyetv, AppConfig.isLargeScreen ()));

			// Recordings, guide and Plus depend on feature flags; Live TV and Settings are always
			// listed.
			if (true == FeatureFlags.recordingsEnabled)
					items.add (new CategoryListItem (this, 2, getString (StringRes.recordings_section_name), DrawableRes.listicon_recordings, AppConfig.isLargeScreen ()));

			if (true == FeatureFlags.epgEnabled)
					items.add (new CategoryListItem (this, 3, getString (StringRes.guide_section_name), DrawableRes.listicon_guide, AppConfig.isLargeScreen ()));

			if (true == FeatureFlags.plusEnabled)
					items.add (new CategoryListItem (this, 4, getString (StringRes.eyetv_plus_section_name), DrawableRes.listicon_settings, AppConfig.isLargeScreen ()));

			items.add (new CategoryListItem (this, 5, getString (StringRes.settings_section_name), DrawableRes.listicon_settings, AppConfig.isLargeScreen ()));
		}

		menuController = new StdListController (this, new ViewFinder (this), ViewIds.stdlist, this);

		// The count of layout types returned here must be passed with the same items to showList.
		int itemLayouts = ListViewUtils.assignViewTypes (items);

		menuController.showList (items, itemLayouts, 1);

		ImageView dyle = (ImageView) findViewById (ViewIds.logo_dyle);
		// The logo view may not exist in the current layout, hence the null check.
		if (dyle != null) {
			if (DyleFeatures.expwayEnabled)
			    dyle.setImageResource (AppConfig.isLargeScreen () ? DrawableRes.logo_dyle: DrawableRes.logo_dyle_small);
			else
			    dyle.setVisibility (View.GONE);
		}

		FlatUiUtils.setMenuWidth (this, getResources ().getConfiguration ().orientation);
		FlatUiUtils.showFlatTitleBarLogo (this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Creates the firmware activity only to get its fragment class, attaches that fragment,
		// and routes menu clicks and the list to it.
		if ((AppFlags.debugBuild == true) && (FeatureFlags2.deviceTestMode == true))
		{
			ProductionFirmwareUpdateFragment newFragment;

			ProductionFirmwareUpdateActivity act = (ProductionFirmwareUpdateActivity) ActivityUtils.createActivity(ProductionFirmwareUpdateActivity.class);

			newFragment = (ProductionFirmwareUpdateFragment) ActivityUtils.createFragment (act.getFragmentClass());

			attachFragment(newFragment);

			if (newFragment != null)
			{
				menuController.setCallback (newFragment);
				newFragment.setItemList  (menuController);
			}
		}
		else
		{
			// Passes the launching intent to the USB manager before any section opens.
			UsbDeviceManager.checkIntent2 (getIntent ());

			// If DRM registration starts, the stored section is not reopened on this resume.
			if (DyleFeatures.drmEnabled && EyeTVApp.getDyleManager().startRegistration(this))
			{
				return;
			}

			if (true == AppConfig.isLargeScreen ())
			{
				// A stored guide that has become unavailable resets to Live TV.
				if (!isItemAvailable (ChannelSelection.getSelectedItem()))
					ChannelSelection.setSelectedItem (1);

				// Reopens the section when the panel is empty or data is ready, so an existing
				// panel is kept otherwise.
				if (getFragmentHelper().findFragment(panelId) == null
				   || AppGlobals.getDataReady())
				{
					openItem(ChannelSelection.getSelectedItem());
				}
			}
		}
	}
}
