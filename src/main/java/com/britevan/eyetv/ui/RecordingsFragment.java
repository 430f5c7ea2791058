/*
 * Lists the device's recordings in the saved sort order and lets the user re-sort them from either
 * a title bar action dialog or a popup menu behind the right button. updateList builds one list
 * item per Recording and sets that recording as the item's data, so the comparators and the click
 * handler can read it back. Both sort paths use the ids 0 to 5 that RecordingSorter switches on,
 * and both store the choice in Config.sortOrder, which updateList and buildSortOptions read. On
 * each start, removeDeleted drops rows whose recording is missing or deleted.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.RecordingListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.dialogs.ChoiceDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Vector;

public class RecordingsFragment extends BaseDeviceFragment implements ItemClickCallback {
    /** Recordings */
    protected List recordings = null;

    /** ListView recorded programs are drawn into */
    protected StdListController listView = null;

    /** Sort options for sub-menu */
    protected List sortOptions = null;

    /** Sort submenu */
    StdListPopupWindow optionsSortMenu = null;

    public RecordingsFragment() {
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_recordings_flat : LayoutIds.frag_recordings);
        // The recordings list is fetched once at construction; removeDeleted later removes entries
        // from this same reference.
        this.recordings = EyeTVApp.channelsCallbackHolder.getRecordings();
    }

    /** Populate listview with recordings, or show a message when there are none */
    private void updateList() {
        // A null list is handled like an empty one and shows the empty status.
        if (this.recordings != null && !this.recordings.isEmpty()) {
            Recording recording;
            RecordingListItem recItem;
            ListItem[] items = new ListItem[this.recordings.size()];
            for (int i = 0; i < this.recordings.size(); i++) {
                recording = (Recording) this.recordings.get(i);
                // Each row keeps its Recording as data, so the comparators and onItemClick can
                // cast it back.
                recItem = new RecordingListItem(recording.getId(), recording.getTitle(), recording.getDescription(), recording.getDetails());
                recItem.setData(recording);
                items[i] = recItem;
            }
            // Sort list based on last sort order
            RecordingSorter.sortRecordings(Config.sortOrder.get(), items);
            this.listView.showItems(items, 1, 0);
        } else {
            // Flat layouts show the empty text as a status, legacy layouts as a message.
            if (AppConfig.isNotLegacyDevice()) {
                this.listView.showStatus(StringRes.empty_status_msg_recs);
            } else {
                this.listView.showMessage(StringRes.empty_status_msg_recs);
            }
        }
    }


    /** Create sort options sub-menu */
    private List buildSortOptions() {
        List options = new ArrayList();
        // Option ids 0 to 5 match RecordingSorter's cases, and the option equal to the saved order
        // gets the checkmark; for example, saved order 4 checks duration descending.
        int sortOrder = Config.sortOrder.get();
        // Static sort options for sub-menu
        options.add(new TiledListItem(0L, getString(StringRes.sort_date_descending), false, 0, (sortOrder == 0) ? DrawableRes.tablecheckmark_sel : 0));
        options.add(new TiledListItem(1L, getString(StringRes.sort_date_ascending), false, 0, (sortOrder == 1) ? DrawableRes.tablecheckmark_sel : 0));
        options.add(new TiledListItem(2L, getString(StringRes.sort_title_ascending), false, 0, (sortOrder == 2) ? DrawableRes.tablecheckmark_sel : 0));
        options.add(new TiledListItem(3L, getString(StringRes.sort_title_descending), false, 0, (sortOrder == 3) ? DrawableRes.tablecheckmark_sel : 0));
        options.add(new TiledListItem(4L, getString(StringRes.sort_duration_descending), false, 0, (sortOrder == 4) ? DrawableRes.tablecheckmark_sel : 0));
        options.add(new TiledListItem(5L, getString(StringRes.sort_duration_ascending), false, 0, (sortOrder == 5) ? DrawableRes.tablecheckmark_sel : 0));
        return options;
    }


    /**
     * Removes recordings that were deleted or have no data from the list
     */
    public void removeDeleted() {
        ItemListAdapter recordingListAdapter = this.listView.getAdapter();
        if (recordingListAdapter != null) {
            // Works over the adapter's item array and removes each match from both the recordings
            // list and the adapter.
            ListItem[] items = recordingListAdapter.getItems();
            boolean settled = false;

            for (int i = 0; i < items.length; i++) {
                Recording recItem = (Recording) items[i].getData();
                // A row whose data is null is dropped, as is one whose recording reports itself
                // deleted.
                if (recItem == null || recItem.isDeleted()) {
                    this.recordings.remove(recItem);
                    recordingListAdapter.remove(items[i]);

                    if (!settled) settled = true;
                }
            }
            // Notifies once after the loop rather than once per removal; for example, 3 rows with
            // 2 deleted give two removals, one notify and one row left.
            if (true == settled) recordingListAdapter.notifyDataSetChanged();
            // When every row is gone, updateList rebuilds from the recordings list and shows the
            // empty status if that list is empty too.
            if (0 == recordingListAdapter.getCount()) this.updateList();
        }
    }

    @Override
    public void onActionClick(TitleBarAction action, View actionView) {
        if (TitleBarAction.SORT == action) {
            int sortOrder = Config.sortOrder.get();
            // Labels are added in sort id order, so the position the dialog reports equals the id
            // that SortDialogClickListener passes to RecordingSorter.
            Vector suborder = new Vector();
            suborder.add(this.getString(StringRes.sort_date_descending));
            suborder.add(this.getString(StringRes.sort_date_ascending));
            suborder.add(this.getString(StringRes.sort_title_ascending));
            suborder.add(this.getString(StringRes.sort_title_descending));
            suborder.add(this.getString(StringRes.sort_duration_descending));
            suborder.add(this.getString(StringRes.sort_duration_ascending));
            ChoiceDialog dialog = new ChoiceDialog(this.getActivity(), this.getString(StringRes.recs_sort_btn), suborder, sortOrder);
            dialog.setListener(new SortDialogClickListener(this));
            dialog.show();
        }
    }

    @Override
    public void onItemClick(ListItem item, View view) {
        // Rows with id -1 do nothing.
        if (item.getId() == -1) return;
        Recording recording = (Recording) item.getData();
        // The tapped recording is stored as the selected one before the details activity is
        // started.
        EyeTVApp.channelsCallbackHolder.setSelectedRecording(recording);
        ActivityUtils.startActivityWithFlags(getHostActivity(), RecordingDetailsActivity.class, null, 0);
    }

    @Override
    protected void onRightButtonClicked(View view) {
        // optionsSortMenu is created in onSetupUi, which must run before this.
        this.optionsSortMenu.show(0, -5);
    }

    @Override
    public boolean onItemLongClick(ListItem item, View view) {
        return false;
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();
        this.setCaptionResource(StringRes.recordings_section_name);
        this.setRightButtonResource(StringRes.recs_sort_btn);
        this.setLeftButtonVisible(!AppConfig.isLargeScreen());
        this.setRightButtonVisible(true);
        FlatUiUtils.setupTitleBar(this, !AppConfig.isLargeScreen(), false, this.getString(StringRes.recordings_section_name), 2, EnumSet.of(TitleBarAction.SORT));

        // listView must exist before updateList runs at the end of this method.
        this.listView = new StdListController(this.getActivity(), new ViewFinder(this), ViewIds.stdlist, this);

        this.sortOptions = buildSortOptions();
        // The popup is anchored on the right button and sends picks to SortOptionListener.
        this.optionsSortMenu = new StdListPopupWindow(this.getActivity(), this.rightButton);
        this.optionsSortMenu.showList(this.sortOptions, new SortOptionListener(this), 0);
        updateList();
    }

    @Override
    public void onStart() {
        super.onStart();
        removeDeleted();
    }
}
