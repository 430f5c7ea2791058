/*
 * Shows the programme guide of one channel for one selected day, as a list of EPG rows that grows
 * as new guide data arrives. onSetupUi builds the list controller and day popup, fills in the day
 * choices and runs a full reload. reload fetches seven days of events, keeps those on the selected
 * day, and places each one in start-time order through findInsertPosition, addProgramRow and
 * insertRow. In twelve-hour legacy mode it also adds AM/PM header rows. While the fragment is
 * resumed, EpgCollector reports new data through onItemsAvailable, which posts a RefreshTask that
 * reloads without clearing; the day picker and date dialog set dayOffset and reload with reset.
 */
package com.britevan.eyetv.ui;

import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.service.EpgCollector;
import com.britevan.eyetv.service.EpgListener;
import com.britevan.eyetv.ui.controls.EpgItemBig;
import com.britevan.eyetv.ui.controls.EpgItemSmall;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TextListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.controls.flat.EpgItemBigFlat;
import com.britevan.eyetv.ui.controls.flat.EpgItemSmallFlat;
import com.britevan.eyetv.ui.dialogs.ChoiceDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Vector;

public class GuideListFragment extends BaseDeviceFragment implements EpgListener, ItemClickCallback
{
    //--------------------------------------------------------------------------
    protected StdListPopupWindow dayStrip = null;
    /**
     * Rows of the day strip, with ids 0 to 6; DayPickListener moves the checkmark among them.
     */
    protected List<ListItem> items = new ArrayList<ListItem>();
    /**
     * Number of days after today to show, from 0 to 6. DayPickListener and DayDialogListener set
     * it before they call reload.
     */
    protected int dayOffset = 0;
    //--------------------------------------------------------------------------
    protected Vector rows = new Vector();
    protected Channel channel = null;
    /**
     * True until rows have been handed to the list controller. While it is true, insertRow leaves
     * the adapter alone because showList will publish all rows at once. It is set back to true
     * when a reload finds nothing.
     */
    protected boolean firstLoad = true;
    /**
     * Enables AM/PM header rows on the legacy layout. onSetupUi sets it from the system clock
     * setting, and the EPG workaround in reload forces it on.
     */
    protected boolean twelveHourClock = false;
    //--------------------------------------------------------------------------
    protected StdListController listController;
    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
    private final Handler uiHandler = new Handler();
    private EpgCollector epgCollector = new EpgCollector();
    //--------------------------------------------------------------------------
    public GuideListFragment()
    {
        // Picks the flat layout unless the device is legacy; addProgramRow makes the same choice
        // when it picks row classes.
        super((AppConfig.isNotLegacyDevice()) ? LayoutIds.frag_guide_list_flat : LayoutIds.frag_guide_list);
    }
    //--------------------------------------------------------------------------
    void populateDays()
    {
        // The day list is rebuilt from scratch, with today checked at id 0 and tomorrow at id 1.
        this.items.clear();
        
        long ix = 0;
        this.items.add(new TiledListItem(ix++, getActivity().getString(StringRes._common_today), false, 0, DrawableRes.tablecheckmark_sel));
        this.items.add(new TiledListItem(ix++, getActivity().getString(StringRes._common_tomorrow), false, 0, 0));
        
        Date now = new Date();
        for (long ii = 2; ii < 7; ii++)
        {
            // ii is a long, so the millisecond product cannot overflow. For ii = 2 this adds
            // 172,800,000 ms, and dividing by 1000 gives seconds, the unit passed to formatDate.
            long timestamp = (now.getTime() + (ii * 24 * 60 * 60 * 1000)) / 1000L;
            this.items.add(new TiledListItem(ii, EpgUtils.formatDate(timestamp, 1), false, 0, 0));
        }
        // A new DayPickListener receives the taps on these rows.
        this.dayStrip.showList(this.items, new DayPickListener(this), 0);
    }
    //--------------------------------------------------------------------------
    protected int findInsertPosition(EpgEvent event)
    {
        // Scans the rows for the first event that starts later than the new one and returns its
        // index. It returns -2 when an event with the same start time is already present, or -1
        // when no later event exists, which insertRow treats as append. Non-event rows are
        // skipped. Example: with rows [AM header, 09:00, PM header, 13:00], an 11:00 event first
        // matches 13:00 at index 3, then moves to index 2 so that it lands before the PM header.
        int retval = -1;
        for (int jj = 0; jj < this.rows.size(); jj++)
        {
            ListItem row = (ListItem)this.rows.get(jj);
            Object data = row.getData();
            if ((null != data) && (data instanceof EpgEvent))
            {
                EpgEvent curRowEvent = (EpgEvent)data; 
                // Equal start times count as the same event, which stops a non-reset reload from
                // adding duplicates.
                if (event.getStartTime() == curRowEvent.getStartTime())
                {
                    retval = -2;
                    break;
                }
                else if (event.getStartTime() < curRowEvent.getStartTime())
                {
                    retval = jj;
                    // An event from the other half of the day goes above that half's header row.
                    if ((jj > 0) && !(((ListItem)this.rows.get(jj - 1)).getData() instanceof EpgEvent)
                        && (EpgUtils.startsInAfternoon(event) != EpgUtils.startsInAfternoon(curRowEvent)))
                    {
                        retval = jj - 1;
                    }
                    break;
                }
            }
        }
        return retval;
    }
    //--------------------------------------------------------------------------
    protected int insertRow(ListItem row, int insertPosition, boolean reset)
    {
        // Inserts at insertPosition when it lies inside the current rows, and appends otherwise
        // (including for -1); it returns the index actually used. The adapter gets the same change
        // only after the first full show and only when not resetting. During a reset or first
        // load, the rows reach the screen through showList in reload.
        int retval;
        if ((insertPosition >= 0) && (insertPosition < this.rows.size()))
        {
            this.rows.insertElementAt(row, insertPosition);
            retval = insertPosition;
            if (false == this.firstLoad)
            {
                if (false == reset)
                {
                    ItemListAdapter adapter = this.listController.getAdapter();
                    if (null != adapter)
                    {
                        // ItemListAdapter keeps its own array copy, so the rows and the adapter
                        // have to be kept in step by hand here.
                        adapter.insert(row, insertPosition);
                    }
                }
            }
        }
        else
        {
            this.rows.add(row);
            if (false == this.firstLoad)
            {
                if (false == reset)
                {
                    ItemListAdapter adapter = this.listController.getAdapter();
                    if (null != adapter)
                    {
                        adapter.add(row);
                    }
                }
            }
            retval = this.rows.size() - 1;
        }
        return retval;
    }
    //--------------------------------------------------------------------------
    @Override
    public void onItemsAvailable(int previousState, int currentState, Channel channel)
    {
        // Posting defers the reload to the handler's thread. reload(false) keeps the current rows
        // and only adds events not yet shown.
        this.uiHandler.post(new RefreshTask(this));
    }
    //--------------------------------------------------------------------------
    @Override
    public void onCurrentNextAvailable(Channel channel)
    {
        // not implemented
        
    }
    //--------------------------------------------------------------------------
    // inserts an AM/PM header row where the half of the day changes
    protected void addDateSeparator(EpgEvent event, int insertPosition, boolean reset)
    {
        // Looks only at the row above insertPosition, which is where the new event now sits. A
        // header is added when that row is an event from the other half of the day, or when there
        // is no row above; none is added when the row above is already a header. Inserting the
        // header at insertPosition pushes the event down by one, so the header sits directly above
        // it.
        EpgEvent lastEvent = null;
        boolean nonEvent = false;
        boolean prevWasAfternoon = false;
        
        int prevPosition = (insertPosition - 1);
        if ((prevPosition >= 0) && (prevPosition < this.rows.size()))
        {
            ListItem prevRow = (ListItem)this.rows.get(prevPosition);
            if (null != prevRow)
            {
                Object data = prevRow.getData();
                if ((null != data) && (data instanceof EpgEvent))
                {
                    lastEvent = (EpgEvent)data;
                }
                else
                {
                    nonEvent = true;
                }
            }
        }
        
        boolean isAfternoon = EpgUtils.startsInAfternoon(event);
        if (null == lastEvent)
        {
            // With no event above, the previous half is set opposite to this event's half, which
            // forces a header unless the row above is a non-event.
            prevWasAfternoon = !isAfternoon;
        }
        else
        {
            prevWasAfternoon = EpgUtils.startsInAfternoon(lastEvent);
        }
        
        if ((isAfternoon != prevWasAfternoon) && (false == nonEvent))
        {
            // The pattern "a" yields only the AM/PM marker of the start time, in the default
            // locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("a");
            // getStartTime is in seconds, so it is scaled to milliseconds for Date.
            String dateString = dateFormat.format(new Date((long)(event.getStartTime() * 1000)));
        
            TextListItem headerItem = new TextListItem(LayoutIds.listitem_epg_phone_date, -1L, dateString);
            headerItem.setEnabled(false);
            // On the legacy layout, where headers appear, program rows use types 0 and 1, and type
            // 2 is the header; this matches the three types reload passes to showList.
            headerItem.setViewType(2);
            insertRow(headerItem, insertPosition, reset);
        }
    }
    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
    @Override
    public void onActionClick(TitleBarAction action, View anchor)
    {
        if (TitleBarAction.CALENDAR == action)
        {
            // The choices mirror populateDays: index i means i days from today, so the dialog
            // index can be used directly as dayOffset.
            Vector dateSelections = new Vector();
            
            dateSelections.add(getString(StringRes._common_today));
            dateSelections.add(getString(StringRes._common_tomorrow));
            
            Date now = new Date();
            for (long ii = 2; ii < 7; ii++)
            {
                long timestamp = (now.getTime() + (ii * 24 * 60 * 60 * 1000)) / 1000L;
                dateSelections.add(EpgUtils.formatDate(timestamp, 1));
            }
            
            // The current dayOffset is passed in as the preselected choice.
            ChoiceDialog dialog = new ChoiceDialog(getActivity(), getString(StringRes._common_date), dateSelections, this.dayOffset);
            dialog.setListener(new DayDialogListener(this));
            dialog.show();
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public void onItemClick(ListItem item, View view)
    {
        Object data = item.getData();
        if ((null != data) && (data instanceof EpgEvent))
        {
            // The selected event is published globally for the details screen to read.
            AppGlobals.setCurrentProgram((EpgEvent)data);
            // Collection stays stopped while the details screen is open; onResume() is what starts it
            // again.
            this.epgCollector.stopEpgCollection();
            ActivityUtils.showFragment(this.getHostActivity(), GuideDetailsActivity.class, null, 0, 0);
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public boolean onItemLongClick(ListItem item, View view)
    {
        // not implemented
        return false;
    }
    //--------------------------------------------------------------------------
    protected void reload(boolean reset)
    {
        // Shows the calendar date of the selected day and optionally clears the rows. It then
        // fetches events from now until seven days later (604,800 seconds) and adds those on the
        // selected day. Example: with dayOffset 2, events before that day are skipped, and the
        // loop stops at the first event after it. Finally, the list is shown in full, refreshed in
        // place, or replaced by an empty-guide message.
        Date now = new Date();
        // The offset is multiplied as a long; 6 days come to 518,400,000 ms.
        Date selectedDay = new Date(now.getTime() + ((long)(this.dayOffset) * (long)(24 * 60 * 60 * 1000)));
        FlatUiUtils.setCalendarDate(this, selectedDay);
        
        if (true == reset)
        {
            this.rows.clear();
        }
        
        long time = EpgUtils.nowSeconds();
        long subscribedEpgTimes = 7 * 60 * 60 * 24;
        long endTime = time + subscribedEpgTimes;
        
        // some devices need the whole EPG: start twenty years back and skip the day filter
        EyeTVDevice device = AppGlobals.getCurrentDevice();
        boolean specialEpgWorkaroundNeeded = ((null != device) && (device.needsEpgWorkaround()));
        if (true == specialEpgWorkaroundNeeded)
        {
            time -= 20 * 365 * 24 * 60 * 60;
            this.setRightButtonVisible(false);
            this.twelveHourClock = true;
        }
        
        Vector events = AppGlobals.listPrograms(this.channel, true, time, endTime);
        
        boolean newDataAppended = false;
        for (Object evobj : events)
        {
            if (null != evobj)
            {
                EpgEvent event = (EpgEvent)evobj;
                if (false == specialEpgWorkaroundNeeded)
                {
                    // A positive result ends the loop, so later events in the vector are not
                    // examined. A negative result skips the event, and only zero goes on to be
                    // placed.
                    int filterResult = EpgUtils.compareWithDay(event, selectedDay, true);
                    if (filterResult > 0)
                    {
                        break;
                    }
                    else if (filterResult < 0)
                    {
                        continue;
                    }
                }
                
                int insertPosition = this.findInsertPosition(event);
                // This accepts -1 (append) and real indexes, but drops -2, the duplicate marker.
                if (insertPosition >= -1)
                {
                    this.addProgramRow(event, insertPosition, reset);
                    newDataAppended = true;
                }
            }
        }
        
        if (this.rows.size() > 0)
        {
            // Nothing changes on screen when no new row was added.
            if (1 == (newDataAppended?1:0))
            {
                // A first load or a reset publishes all rows with three view types (0, 1 and 2, as
                // set by addProgramRow and addDateSeparator). Later loads only notify, because
                // insertRow has already updated the adapter.
                if ((true == this.firstLoad) || (true == reset))
                {
                    this.listController.showList(this.rows, 3, 0);
                    this.firstLoad = false;
                }
                else
                {
                    ItemListAdapter adapter = this.listController.getAdapter();
                    if (null != adapter)
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        else
        {
            if (AppConfig.isNotLegacyDevice())
            {
                this.listController.showStatus(StringRes.empty_status_msg_epg);
            }
            else
            {
                this.listController.showMessage(StringRes.empty_status_msg_epg);
            }
            // The next load that finds events will publish them through showList again.
            this.firstLoad = true;
        }
    }
    //--------------------------------------------------------------------------
    @Override
    protected void onRightButtonClicked(View anchor)
    {
        // Opens the day strip popup, which onSetupUi anchored to the right button.
        this.dayStrip.show(0, -5);
    }
    //--------------------------------------------------------------------------    
    protected void addProgramRow(EpgEvent event, int insertPosition, boolean reset)
    {            
        // Chooses a row style by duration in seconds. Up to 1800 (30 minutes) gets a small row of
        // view type 0. Anything longer gets a big row of type 1, or on the flat layout type 2 when
        // it is over 3600. Example: a 45-minute event is 2700 seconds, so it gets a big row of
        // type 1. The event is stored as the row's data, which findInsertPosition and onItemClick
        // rely on.
        ListItem newItem;
        double dDuration = event.getEndTime() - event.getStartTime(); 
        if (dDuration <= 1800.0)
        {
            if (AppConfig.isNotLegacyDevice())
            {
                newItem = new EpgItemSmallFlat(EpgUtils.formatTime(event.getStartTime()),
                                               event.getTitle(),
                                               EpgUtils.getCategoryColorRes(event.getCategory(), false));
            }
            else
            {
                newItem = new EpgItemSmall(EpgUtils.formatTime(event.getStartTime()),
                                           event.getTitle(),
                                           EpgUtils.getGuideCategoryRes(event.getCategory()));
            }
            newItem.setViewType(0);
        }
        else
        {
            String title = new String(event.getTitle());
            // The subtitle serves as the description unless it is empty or repeats the title; in
            // that case up to the first 256 characters of the full description are used instead.
            String description = new String(event.getSubtitle());
            if (description.isEmpty() || description.equals(title))
            {
                int descriptionLength = (event.getDescription().length() > 256) ? 256 : event.getDescription().length();
                description = event.getDescription().substring(0, descriptionLength);
            }
            
            if (AppConfig.isNotLegacyDevice())
            {
                newItem = new EpgItemBigFlat(EpgUtils.formatTime(event.getStartTime()),
                                             title,
                                             description,
                                             EpgUtils.getCategoryColorRes(event.getCategory(), false),
                                             (dDuration > 3600.0));
                newItem.setViewType((dDuration > 3600.0) ? 2:1);
            }
            else
            {
                newItem = new EpgItemBig(EpgUtils.formatTime(event.getStartTime()),
                                         title,
                                         description,
                                         EpgUtils.getGuideCategoryRes(event.getCategory()));
                newItem.setViewType(1);
            }
        }
            
        newItem.setData(event);
        // position is where the row actually ended up, which is the end of the list when
        // insertPosition was -1.
        int position = insertRow(newItem, insertPosition, reset);
        
        // AM/PM headers are used only with the twelve-hour clock on the legacy layout.
        if (true == this.twelveHourClock && (!AppConfig.isNotLegacyDevice()))
        {
            addDateSeparator(event, position, reset);
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public void onSetupUi()
    {
        super.onSetupUi();
        
        // The channel to show is taken from the app globals. Without one, the caption stays
        // generic and no date button or calendar action is set up.
        this.channel = AppGlobals.getPendingChannel();
        
        String title = getString(StringRes.guide_section_name);
        if (null != this.channel)
        {
            title = this.channel.getName();
            this.setRightButtonResource(StringRes._common_date);
            this.setRightButtonVisible(true);
        }
        
        this.setCaption(title);
        this.setLeftButtonVisible(true);
        
        EnumSet<TitleBarAction> actions = (null != this.channel) ? EnumSet.of(TitleBarAction.CALENDAR) : null;
        FlatUiUtils.setupTitleBar(this, true, false, title, 3, actions);
        
        // listController and dayStrip must exist before populateDays and reload, which use them.
        this.listController = new StdListController(this.getActivity(), new ViewFinder(this), ViewIds.stdlist, this);
        this.dayStrip = new StdListPopupWindow(this.getActivity(), this.rightButton);
        
        // Read before reload, so the first load already knows whether to add AM/PM headers.
        this.twelveHourClock = !DateFormat.is24HourFormat(EyeTVApp.getAppContext());
        this.populateDays();
        
        // reset true starts from empty rows and makes reload publish the list through showList.
        this.reload(true);
    }
    //--------------------------------------------------------------------------
    @Override
    public void onResume()
    {
        super.onResume();
        // Listens for EPG changes of this channel until onPause() stops it.
        this.epgCollector.startEpgCollection(this.channel, this, true);
    }
    //--------------------------------------------------------------------------
    @Override
    public void onPause()
    {
        // Stopped before the base class pauses, which ends the collection that onResume started.
        this.epgCollector.stopEpgCollection();
        super.onPause();
    }
    //--------------------------------------------------------------------------
}
