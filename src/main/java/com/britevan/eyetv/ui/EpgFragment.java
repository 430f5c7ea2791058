/*
 * Program guide screen: a channel column, an hour timeline and a day-wide grid of program views,
 * filled one broadcast day at a time. onSetupUi finds the views, links the scroll views and adds
 * channel labels, placeholders and hour labels. onResume loads the current day through showDate,
 * which stops any running load, opens a progress dialog and starts an EpgLoaderThread. That thread
 * queries channels in the background and posts UI-thread tasks that use loaderThread,
 * progressDialog, contentLayout and layoutPrograms. An EpgCollector, started on resume and stopped
 * on pause, gathers EPG data for non-radio channels.
 */
package com.britevan.eyetv.ui;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.service.EpgCollector;
import com.britevan.eyetv.service.EpgListener;
import com.britevan.eyetv.ui.controls.EpgHorizontalScrollView;
import com.britevan.eyetv.ui.controls.EpgVerticalScrollView;
import com.britevan.eyetv.ui.controls.ScrollListener;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.EpgLayout;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ThreadUtil;

import java.util.Vector;

public class EpgFragment extends BaseDeviceFragment implements EpgListener, ScrollListener {
    public EpgFragment() {
        // Flat layout on non-legacy devices, the older guide layout otherwise; the list-item and
        // timeline layouts below follow the same test.
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_guide_flat : LayoutIds.frag_guide);
    }

    protected FrameLayout contentLayout;
    protected LinearLayout channelsLayout;
    protected LinearLayout timelineLayout;
    protected ImageView timelineMarker;
    protected HorizontalScrollView timelineScroll;
    protected EpgHorizontalScrollView horizontalScroll;
    protected EpgVerticalScrollView verticalScroll;
    /**
     * Non-null only while a load is referenced; LoadFinishTask and stopLoader both reset it, and
     * startLoader starts nothing while it is set.
     */
    protected EpgLoaderThread loaderThread;
    private EpgCollector epgCollector;
    protected PinDialog progressDialog;
    protected ChannelList channelList;
    protected AnimationDrawable spinner;
    protected long currentTime;


    /**
     * Zero or negative means no cap on the channels shown and loaded; a positive value caps both.
     */
    protected int channelLimit = -1;
    /**
     * The loader stops before reaching this channel index, so with 100 at most indices 0 to 99 are
     * loaded.
     */
    protected int excludedChannel = 100;
    protected int channelIndex = 0;

    /**
     * set once the guide has been loaded and scrolled to the current time for the first time
     */
    protected boolean initialized = false;

    /**
     * The last showDate arguments, kept so onResume can repeat a load that onPause cut short.
     */
    private long shownDate;
    private boolean shownScrollToNow;
    private long shownScrollTime;
    /**
     * Set by onPause when a loader thread was still alive.
     */
    private boolean loadPending = false;

    protected EpgDetailsPanel details = new EpgDetailsPanel();
    protected GuideDateNav timeTicker = new GuideDateNav();

    protected void stopLoader() {
        if (loaderThread != null) {
            loaderThread.interrupt();
            // Waits for the interrupted thread through ThreadUtil.join with a limit of 5000, then
            // drops the reference either way so startLoader can begin a new load.
            ThreadUtil.join(loaderThread, 5000);
            loaderThread = null;
        }
    }

    protected void showProgress() {
        // The dialog shows only its progress bar: OK and cancel are hidden and outside touches
        // don't close it. EpgCancelListener stops the load on any result it reports.
        progressDialog = new PinDialog(getActivity(), new EpgCancelListener(this), false);
        progressDialog.setCaption("EPG update");
        progressDialog.setDescription("Please wait\ufffd");
        progressDialog.setCancelText(getString(android.R.string.cancel));
        progressDialog.setCancelVisible(false);
        progressDialog.setOkVisible(false);
        progressDialog.setEditorActionEnabled(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressVisible(true);
        progressDialog.setProgress(0);
        progressDialog.show();

    }

    protected void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void removeEpgViews() {
        // Keeps the first two children and removes everything after them; populateChannels adds
        // its two placeholders to contentLayout before any program view. With 7 children, 5 are
        // removed starting at index 2.
        int extraViews = contentLayout.getChildCount();
        if (extraViews > 2) {
            contentLayout.removeViews(2, extraViews - 2);
        }
    }

    protected double layoutProgram(EpgEvent evt, Channel c, int rowTop, double tail, long queryStart, long queryEnd, long dateStart,
                                   LayoutInflater inflater, EpgHorizontalScrollView horizontal, EpgVerticalScrollView vertical) {
        // Clips the event so it starts no earlier than the previous program's end (tail) and ends
        // no later than queryEnd. For example, tail 1000, an event from 900 to 1500 and queryEnd
        // 2000 give s 1000 and e 1500.
        double s = Math.max(evt.getStartTime(), tail);
        double e = Math.min(evt.getEndTime(), queryEnd);

        // A clipped span of zero or less adds no view. An event from 800 to 950 after tail 1000
        // gives s 1000 and e 950, and 950 is still returned as the next tail.
        if (e - s > 0) {
            EpgLayout.addProgramView(evt, c, rowTop, queryStart, dateStart, s, e, inflater, contentLayout, details, horizontal, vertical);
        }

        return e;
    }

    @Override
    public void onScrollChanged(int dx, int dy, int oldl, int oldt) {
        if (verticalScroll == null || verticalScroll.isScrollerAnimating() || !verticalScroll.isBeingDragged()) {
        }
    }

    @Override
    public void onItemsAvailable(int index, int count, Channel c) {
    }

    public void scrollToTime(long timestamp) {
        // Scrolls only horizontally and smoothly, keeping the current vertical position.
        horizontalScroll.smoothScrollTo(EpgLayout.getTimePixelOffset(timestamp, -45), horizontalScroll.getScrollY());
    }

    protected void startLoader(long start, long end, long scrollDest) {
        // Does nothing while a previous load is still referenced, which is why showDate stops the
        // loader first.
        if (loaderThread == null) {
            loaderThread = new EpgLoaderThread(this, start, end, scrollDest);
            loaderThread.start();
        }
    }

    @Override
    public void onCurrentNextAvailable(Channel c) {

    }

    public void showDate(long date, boolean scrollToNow, long scrollTime) {
        // The current load, its progress dialog and the details panel are closed before the new
        // load starts; the arguments are saved so onResume can repeat them.
        stopLoader();
        shownDate = date;
        shownScrollToNow = scrollToNow;
        shownScrollTime = scrollTime;
        dismissProgress();
        details.hideDetails();
        timelineMarker.setVisibility(scrollToNow ? View.VISIBLE : View.INVISIBLE);
        long queryStart = EpgLayout.getBroadcastDayStart(date);
        // load full EPG day

        showProgress();
        // Times are in seconds, so the range is one day of 86400 seconds from the broadcast-day
        // start; scrollTime is carried to LoadFinishTask.
        startLoader(queryStart, queryStart + 24L * 60L * 60L, scrollTime);

    }

    /**
     * Reads the saved channel list index and prepares the spinner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to index 0 when no state was saved; the same index picks the channel list
        // through AppGlobals.getSession.
        channelIndex = BundleUtil.getInt(savedInstanceState, this, "channellist_index", 0);
        channelList = AppGlobals.getSession(channelIndex);
        int iconSize = ArrayAdapters.dpToPx(56.0, getResources().getDisplayMetrics().density);

        spinner = (AnimationDrawable) getResources().getDrawable(DrawableRes.guide_spinner);
        // The spinner gets square bounds of 56 dp converted to pixels for the screen density.
        spinner.setBounds(0, 0, iconSize, iconSize);
    }

    protected void populateChannels(LayoutInflater inflater) {
        if (channelList != null) {

            boolean enableHires = !channelList.isLowRes();

            Resources resources = getResources();
            int channelCount = channelList.size();
            // With 120 channels and channelLimit 50, 50 rows are built; the loader applies the
            // same cap.
            if (channelLimit > 0 && channelCount > channelLimit) {
                channelCount = channelLimit;
            }

            // With an empty list, no labels and no placeholder views are added.
            if (channelCount > 0) {
                int iconSize = ArrayAdapters.dpToPx(56.0, getResources().getDisplayMetrics().density);
                int viewRes = AppConfig.isNotLegacyDevice() ? LayoutIds.listitem_channel_epg_flat : LayoutIds.listitem_channel_epg;
                for (int i = 0; i < channelCount; i++) {
                    View view = EpgLayout.inflateLabel(resources, inflater, channelList.get(i), verticalScroll, enableHires, iconSize, viewRes);
                    channelsLayout.addView(view);
                }
                // vertical placeholder matching channel column height
                EpgLayout.addPlaceholderView(inflater, contentLayout, 0, EpgLayout.channelHeight * channelCount);
                // horizontal spacer spanning the full day
                EpgLayout.addPlaceholderView(inflater, contentLayout, EpgLayout.fullDayWidth, 0);
            }
        }
    }

    protected void layoutPrograms(Vector programs, int channelIndex, long queryStart, long queryEnd, long dateStart, Channel c, LayoutInflater inflater, EpgHorizontalScrollView horizontal, EpgVerticalScrollView vertical) {
        // Programs are laid out in list order, starting with tail at queryStart, and tail is
        // carried from each event to the next so overlapping events are clipped.
        if (programs != null && programs.size() > 0) {
            double tail = queryStart;
            // All programs of one channel share a row whose top comes from the channel's index.
            int rowTop = EpgLayout.getRowTop(channelIndex);
            for (int i = 0; i < programs.size(); i++) {
                tail = layoutProgram((EpgEvent) programs.get(i), c, rowTop, tail, queryStart, queryEnd, dateStart, inflater, horizontal, vertical);
            }
        }

    }

    void startCollection() {
        // Collection runs only when there is a channel list, a device and a progress state of at
        // least 3.
        if (channelList != null && device != null && device.getProgressState() >= 3) {
            int channelCount = channelList.size();
            int maxChannels = channelCount - 1;

            // skip channels that are excluded from EPG collection
            ChannelList collectionList = new ChannelList();
            // The loop runs through the last channel, and radio channels are skipped.
            for (int i = 0; i <= maxChannels; i++) {
                Channel c = channelList.get(i);
                if (false == c.isRadio()) {
                    collectionList.add(c);
                }
            }

            // start collection
            if (collectionList.size() > 0) {
                // The logged range spans every channel index from 0 to size minus 1, not only the
                // collected channels.
                ServerReporter.logDebug("EPG", String.format("EPG: start EPG collection for %d channels within <%d .. %d>", collectionList.size(), 0, maxChannels));
                // One collector is created lazily and reused across resumes; stopCollection stops
                // it but keeps the instance.
                if (epgCollector == null) {
                    epgCollector = new EpgCollector();
                }
                epgCollector.startEpgCollection(collectionList, this, false);
            }
        }
    }

    void stopCollection() {
        if (epgCollector != null) {
            epgCollector.stopEpgCollection();
        }
    }

    public void moveMarker(long timestamp) {
        ViewGroup.MarginLayoutParams marker = (ViewGroup.MarginLayoutParams) timelineMarker.getLayoutParams();
        marker.leftMargin = EpgLayout.getTimePixelOffset(timestamp, 0) + EpgLayout.channelListWidth;
        timelineMarker.setLayoutParams(marker);
    }

    protected void populateTimeline(LayoutInflater inflater) {
        int tmeRes = AppConfig.isNotLegacyDevice() ? LayoutIds.epg_timeline_time_one_hour_flat : LayoutIds.epg_timeline_time_one_hour;
        // loop through the entire day
        for (int hour = 0; hour < 24; hour++) {
            TextView txt = (TextView) inflater.inflate(tmeRes, timelineLayout, false);
            // we start from 5 am
            txt.setText(String.format("%02d:00", (5 + hour) % 24));
            timelineLayout.addView(txt);
        }
    }

    @Override
    protected void animateSlideRight() {
        // Both slide animations use the same fast slide pair and apply only to legacy layouts on
        // large screens.
        if (!AppConfig.isNotLegacyDevice()) {
            if (AppConfig.isLargeScreen()) {
                getActivity().overridePendingTransition(AnimationResources.slideup_fast, AnimationResources.slidedown_fast);
            }
        }
    }

    @Override
    protected void animateSlideLeft() {
        if (!AppConfig.isNotLegacyDevice()) {
            if (AppConfig.isLargeScreen()) {
                getActivity().overridePendingTransition(AnimationResources.slideup_fast, AnimationResources.slidedown_fast);
            }
        }
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();
        setCaptionResource(StringRes.guide_section_name);
        setLeftButtonVisible(true);

        timeTicker.attach(this);

        details.bindViews(this);

        // These views must be found before populateChannels and populateTimeline run, since both
        // write into channelsLayout, contentLayout and timelineLayout.
        contentLayout = (FrameLayout) findView(ViewIds.epg_content);
        channelsLayout = (LinearLayout) findView(ViewIds.epg_channels);
        timelineLayout = (LinearLayout) findView(ViewIds.epg_timeline);
        timelineMarker = (ImageView) findView(ViewIds.epg_timeline_marker);
        timelineScroll = (HorizontalScrollView) findView(ViewIds.timeline_scroll_view);
        horizontalScroll = (EpgHorizontalScrollView) findView(ViewIds.horizontal_scroll_view);
        verticalScroll = (EpgVerticalScrollView) findView(ViewIds.vertical_scroll_view);

        // The horizontal grid scroll is linked with the vertical and timeline scroll views, and
        // the vertical one is linked back with this fragment as its ScrollListener.
        horizontalScroll.setScrollPartners(verticalScroll, timelineScroll);
        verticalScroll.attachScrollPartners(horizontalScroll, this);

        // GuideTouchConsumer returns true for every touch, so the timeline row's own touch
        // handling never runs.
        timelineScroll.setOnTouchListener(new GuideTouchConsumer(this));

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        populateChannels(inflater);
        populateTimeline(inflater);
        FlatUiUtils.setupTitleBar(this, true, false, getString(StringRes.guide_section_name), 3, null);
        onResumeHook();
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
    }

    /**
     * On first resume, sets up date and marker and loads the programs;
     * then starts EPG collection.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume sets the time and loads the day. Later resumes reload the shown
        // day if its loading was cut short by a pause, and restart collection.
        if (false == initialized) {
            // nowSeconds gives the time in seconds, which serves both as the day to load and as
            // the scroll target.
            currentTime = EpgUtils.nowSeconds();
            timeTicker.setStartTime(currentTime);
            moveMarker(currentTime);
            showDate(currentTime, true, currentTime);

            initialized = true;
        } else if (loadPending) {
            loadPending = false;
            showDate(shownDate, shownScrollToNow, shownScrollTime);
        }

        startCollection();
    }

    @Override
    public void onPause() {
        stopCollection();
        // This is read before stopLoader, which nulls loaderThread; a load still alive here is
        // repeated on the next resume.
        loadPending = loaderThread != null && loaderThread.isAlive();
        stopLoader();
        dismissProgress();
        super.onPause();
    }

}
