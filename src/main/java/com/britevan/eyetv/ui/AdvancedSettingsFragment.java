/*
 * Shows the advanced settings screen as two popup panels, one for UI options and one for
 * channel-list options, refilled from UiSettings each time the fragment resumes. onSetupUi binds
 * each panel to its list and caption views, and onResumeHook clears and refills both panels.
 * Checkbox rows write their setting through their own toggle listeners. The theme row is handled
 * in onItemClick, which opens a choice dialog whose result ThemeChoiceListener applies.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.PopupPanel;
import com.britevan.eyetv.ui.controls.flat.CheckBoxPreference;
import com.britevan.eyetv.ui.controls.flat.DetailItem;
import com.britevan.eyetv.ui.dialogs.ChoiceDialog;
import com.britevan.eyetv.util.FlatUiUtils;

import java.util.Vector;

public class AdvancedSettingsFragment extends BaseDeviceFragment implements ItemClickCallback
{
    /**
     * Holds the theme row (id 101) and, only when the native theme is off, the fullscreen,
     * fast-scroll and font checkboxes (ids 102 to 104).
     */
    protected PopupPanel            uiSection   = PopupPanel.create(true, true);
    /**
     * Holds only the local-list checkbox, id 201, shown under the channel list caption.
     */
    protected PopupPanel            listSection = PopupPanel.create(true, true);
    
    public AdvancedSettingsFragment(){
        // Non-legacy devices get the flat layout; all others get the older layout.
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_settings_advanced_flat : LayoutIds.frag_settings_advanced);
    }

    private void buildAdvancedList() {
        // Both panels are cleared first, so each resume replaces the rows instead of appending a
        // second copy of them.
        this.uiSection.clear();
        this.listSection.clear();
        this.uiSection.add(new DetailItem(101L, this.getString(StringRes.advanced_settings_list_ui_item_theme), FlatUiUtils.getCurrentThemeName(), 0, "", true, true));
        // These three toggles are added only with the native theme disabled; the theme row and the
        // local-list row are always added.
        if (!UiSettings.nativeTheme.isEnabled()) {
            final CheckBoxPreference checkBoxPreference = new CheckBoxPreference(102L, this.getString(StringRes.advanced_settings_list_ui_item_force_fullscreen), this.getString(StringRes.advanced_settings_list_ui_item_force_fullscreen_description), 0, "", true, true, UiSettings.forceFullscreen.isEnabled());
            checkBoxPreference.setOnCheckedChangeListener(new FullscreenToggleListener(this));
            this.uiSection.add(checkBoxPreference);
            final CheckBoxPreference checkBoxPreference2 = new CheckBoxPreference(103L, this.getString(StringRes.advanced_settings_list_ui_item_enable_fast_scroll), "", 0, "", true, true, UiSettings.FastScrollSupport.isEnabled());
            checkBoxPreference2.setOnCheckedChangeListener(new FastScrollToggleListener(this));
            this.uiSection.add(checkBoxPreference2);
            final CheckBoxPreference checkBoxPreference3 = new CheckBoxPreference(104L, this.getString(StringRes.advanced_settings_list_ui_item_use_roboto_light_font), "", 0, "", true, true, UiSettings.robotoFont.isEnabled());
            checkBoxPreference3.setOnCheckedChangeListener(new RobotoFontToggleListener(this));
            this.uiSection.add(checkBoxPreference3);
        }
        // Each checkbox starts from its stored UiSettings value, so the shown state matches the
        // setting at the time of the rebuild.
        final CheckBoxPreference checkBoxPreference4 = new CheckBoxPreference(201L, this.getString(StringRes.advanced_settings_list_item_force_local_list), this.getString(StringRes.advanced_settings_list_item_force_local_list_description), 0, "", true, true, UiSettings.localList.isEnabled());
        checkBoxPreference4.setOnCheckedChangeListener(new LocalListToggleListener(this));
        this.listSection.add(checkBoxPreference4);
        // The refresh runs only after every row is added, so the views show the complete rebuilt
        // lists.
        this.uiSection.refresh(true);
        this.listSection.refresh(true);
    }

    @Override
    public void onItemClick(final ListItem listItem, final View view) {
        // Only the theme row (101) reacts here; checkbox rows change through their listeners, and
        // every other id falls to default.
        switch ((int)listItem.getId()) {
            default: {
                break;
            }
            case 101: {
                final Vector<String> vector = new Vector<String>();
                // Preselection starts at the stored theme index. With the native theme enabled, it
                // becomes the last index whose themeId is -1. For example, stored 0, native on and
                // -1 at index 2 give 2. The update clause copies nextIndex into selectedIndex
                // after each pass.
                int selectedIndex = UiSettings.theme.get();
                int nextIndex;
                for (int i = 0; i < FlatUiUtils.THEMES.length; ++i, selectedIndex = nextIndex) {
                    vector.add(FlatUiUtils.THEMES[i].name);
                    nextIndex = selectedIndex;
                    if (UiSettings.nativeTheme.isEnabled()) {
                        nextIndex = selectedIndex;
                        if (FlatUiUtils.THEMES[i].themeId == -1) {
                            nextIndex = i;
                        }
                    }
                }
                // The dialog lists every theme name in THEMES order, so the index it reports maps
                // straight back to FlatUiUtils.THEMES in ThemeChoiceListener.
                final ChoiceDialog choiceDialog = new ChoiceDialog(this.getHostActivity(), this.getString(StringRes.advanced_settings_list_ui_item_theme), vector, selectedIndex);
                choiceDialog.setListener(new ThemeChoiceListener(this));
                choiceDialog.show();
                break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(final ListItem listItem, final View view) {
        return false;
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();
        this.setCaptionResource(StringRes.settings_advanced_settings);
        this.setLeftButtonVisible(true);
        FlatUiUtils.setupTitleBar(this, true, false, this.getString(StringRes.settings_advanced_settings), 5, null);
        this.uiSection.attach(this.getHostActivity(), this, ViewIds.ui_list, ViewIds.ui_list_caption);
        this.listSection.attach(this.getHostActivity(), this, ViewIds.channels_list, ViewIds.channels_list_caption);
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        this.buildAdvancedList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds both panels, so the rows reflect the current UiSettings values
        // whenever the screen returns.
        this.onResumeHook();
    }
}
