/*
 * Drives the flat play-view title bar, which holds a seek bar with total and position times, a
 * volume button that opens an audio popup, and a menu button that opens a picture, subtitle,
 * subchannel and teletext popup. updateProgress copies the active device's PlaybackInfo into the
 * seek bar and the time labels. The seek-bar listener methods send SCRUB and RESUME player
 * properties back to the device. Volume goes through the system AudioManager music stream, scaled
 * to a 0–1000 slider range, and updateVolumeIcon mirrors it into the button icon and the open
 * slider. Popup choices change the device's audio track, subtitle track, video format or
 * subchannel.
 */
package com.britevan.eyetv.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DimenIds;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.PlaybackInfo;
import com.britevan.eyetv.recording.RecordingState;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.portablelib.swig.PlayerProperty;
import com.britevan.eyetv.portablelib.swig.StreamAudioLayout;
import com.britevan.eyetv.portablelib.swig.StreamDescriptor;
import com.britevan.eyetv.portablelib.swig.StreamDescriptorList;
import com.britevan.eyetv.portablelib.swig.Subchannel;
import com.britevan.eyetv.portablelib.swig.SubchannelList;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.ESSeekBar;
import com.britevan.eyetv.ui.dialogs.popup.PopupButtonItem;
import com.britevan.eyetv.ui.dialogs.popup.PopupCaptionItem;
import com.britevan.eyetv.ui.dialogs.popup.PopupRadioItem;
import com.britevan.eyetv.ui.dialogs.popup.PopupVideoScalingItem;
import com.britevan.eyetv.ui.dialogs.popup.PopupVolumeItem;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ListViewUtils;
import com.britevan.eyetv.util.ThreadUtil;
import com.britevan.eyetv.util.TrackUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Listens to its own seek bar. The constructor wires the buttons and the layout, and the Poller
 * field below calls back into onTimer.
 */
public class PlayViewTitleBarControlFlat
        extends TitleBarControl
        implements SeekBar.OnSeekBarChangeListener
{

    /**
     * Set only by the subtitle menu's click handler. It becomes true after a track index other
     * than -1 is picked and false otherwise, and it decides which subtitle radio row starts
     * selected.
     */
    protected boolean                subtitlesEnabled = false;
    protected TextView                 totalTimeView;
    protected TextView                 positionTimeView;
    protected ESSeekBar                  seekBar;
    protected ImageButton              volumeButton;
    protected ImageButton              menuButton;

    /**
     * Each tick reaches onTimer, which asks the active device for its status; stopTimer cancels
     * it.
     */
    com.britevan.eyetv.Poller                    hideTimer          = new com.britevan.eyetv.Poller( this, 100 );
    /**
     * One reused buffer that updateProgress refills from the device on each call.
     */
    protected PlaybackInfo  playbackInfo       = new PlaybackInfo();
    /**
     * Holds the isPlayerStopped result captured when a seek drag begins; it is handed back to
     * setPaused when the drag ends.
     */
    protected boolean                            resumeAfterSeek    = false;

    /**
     * Every volume read, every write and the maximum all use this same stream.
     */
    int streamType = AudioManager.STREAM_MUSIC;
    AudioManager audioManager = null;
    /**
     * Maximum index of the music stream, read once in the constructor; every volume conversion
     * here divides by it.
     */
    private float       maxVolume    = 0;
    /**
     * Slider of the most recently opened audio popup; null until that popup has been opened once.
     */
    PopupVolumeItem volumeItem   = null;
    /**
     * True from the first slider change in the audio popup until that popup is dismissed, so
     * updateVolumeIcon does not push the system volume back onto the slider meanwhile.
     */
    boolean                 ignoreVolumeChange = false;

    /**
     * Assigned each time the subtitle menu is built, and read by the video-scaling callback to
     * close it.
     */
    AlertDialog subtitleDialog = null;

    public PlayViewTitleBarControlFlat( PlayViewActivity playViewActivity, View rootView )
    {
        super( playViewActivity, rootView, ViewIds.titlebar_flat );

        // The AudioManager and maxVolume must be set before updateVolumeIcon at the end of the
        // constructor, which divides by maxVolume.
        audioManager = (AudioManager) activity.getSystemService( Context.AUDIO_SERVICE );
        maxVolume = audioManager.getStreamMaxVolume( streamType );

        totalTimeView = (TextView) findView( ViewIds.time_total );
        positionTimeView = (TextView) findView( ViewIds.time_position );
        seekBar = (ESSeekBar) findView( ViewIds.seekbar );
        seekBar.setOnSeekBarChangeListener( this );
        // The bar is reversed in every recording state except playing a recording.
        seekBar.setReversed(  RecordingState.RecordingPlay != EyeTVApp.channelsCallbackHolder.getRecordingState() );
        volumeButton = (ImageButton) findView( ViewIds.volume );
        // Level 3 is the loudest icon; updateVolumeIcon at the end replaces it with the level for
        // the actual volume.
        volumeButton.setImageLevel( 3 );
        volumeButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                showAudioTrackMenu();
            }
        } );
        menuButton = (ImageButton) findView( ViewIds.menu );
        menuButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                showSubtitleMenu();
            }
        } );

        // The seek bar row is shown only with timeshift available or when playing a recording; otherwise
        // the whole row is gone.
        if ( AppConfig.isTimeshiftAvailable() || RecordingState.RecordingPlay == EyeTVApp.channelsCallbackHolder.getRecordingState() )
            findView( ViewIds.seekbar_layout ).setVisibility( View.VISIBLE );
        else
            findView( ViewIds.seekbar_layout ).setVisibility( View.GONE );

        // Sets the initial visibility of the controls for the orientation in effect at
        // construction time.
        applyOrientation( playViewActivity.getResources().getConfiguration().orientation );

        FlatUiUtils.applyFlatFontPair( totalTimeView, positionTimeView );
        // false: only the icon is updated, because no volume popup exists yet.
        updateVolumeIcon( false );

    }

    /**
     * Maps a slider value on the 0–1000 scale to a stream index, truncating the result: with
     * maxVolume 15, 500 gives 7500 / 1000 = 7.5, stored as 7.
     */
    final int toStreamVolume( int volume )
    {
        return (int) ((volume * this.maxVolume) / 1000f);
    }

    // Reads the current stream volume; the argument is not used
    private int toVolumeLevel( int volume )
    {
        // Example with maxVolume 15 and stream volume 7: 7000 / 15 = 466.67, returned as 466.
        return (int) (((float) audioManager.getStreamVolume( streamType ) * 1000f) / this.maxVolume);
    }

    /**
     * A null device leaves the bar and the labels untouched. Positions from PlaybackInfo are
     * divided by 90000, and the quotient is used as seconds.
     */
    @Override
    public void updateProgress( EyeTVDevice device )
    {
        if ( device != null )
        {
            device.fillDeviceInfo( playbackInfo );

            // Example: start 0, end 900000 and position 450000 give duration 10 and timeLeft 5.
            // Neither value is at its limit, so the bar shows 450000 of 900000, the total reads
            // 00:10 and the remaining time reads -00:05.
            long duration = (playbackInfo.end - playbackInfo.start) / 90000;
            long timeLeft = (playbackInfo.end - playbackInfo.position) / 90000;

            long maxpos = playbackInfo.end;
            long curpos = playbackInfo.position;

            // Avoid an empty range: increase max by one if start and end are equal
            if ( playbackInfo.end == playbackInfo.start )
                maxpos += 1;

            // If less than 2 seconds are left or the video is shorter than
            // 5 seconds: show the position at the end of the stream
            if ( timeLeft <= 2 || duration <= 5 )
                curpos = maxpos;

            seekBar.setMinimum( playbackInfo.start );
            seekBar.setMaximum( maxpos );
            // The position is left alone while the user presses the bar, so a progress update does
            // not pull the thumb away mid-drag.
            if ( false == seekBar.isPressed() )
                seekBar.setPosition( curpos );

            // Minutes are not capped at 59 or split into hours, so 3725 seconds print as 62:05.
            long minutes = TimeUnit.SECONDS.toMinutes( duration );
            long seconds = TimeUnit.SECONDS.toSeconds( duration ) - TimeUnit.MINUTES.toSeconds( minutes );
            totalTimeView.setText( String.format( "%02d:%02d", minutes, seconds ) );

            // Force the remaining time to zero, if less than 2 seconds are left
            // in stream
            long timeLeft2 = (maxpos - curpos) / 90000;
            // With position 810000 of 900000, timeLeft is 1, so curpos was moved to maxpos,
            // timeLeft2 is 0 and the label reads 00:00 with no minus sign.
            if ( timeLeft2 < 2 )
                timeLeft2 = 0;

            // Playing a recording --> show the elapsed time
            if ( RecordingState.RecordingPlay == EyeTVApp.channelsCallbackHolder.getRecordingState() )
            {
                // Elapsed time counts from start and uses the raw position, not the curpos
                // adjusted above.
                long elapsed = (playbackInfo.position - playbackInfo.start) / 90000;
                minutes = TimeUnit.SECONDS.toMinutes( elapsed );
                seconds = TimeUnit.SECONDS.toSeconds( elapsed ) - TimeUnit.SECONDS.toMinutes( elapsed ) * 60;
                positionTimeView.setText( String.format( "%02d:%02d", minutes, seconds ) );
            }
            // Otherwise --> show the remaining time
            else
            {
                minutes = TimeUnit.SECONDS.toMinutes( timeLeft2 );
                seconds = TimeUnit.SECONDS.toSeconds( timeLeft2 ) - TimeUnit.SECONDS.toMinutes( timeLeft2 ) * 60;
                // The minus sign marks time still to go; zero prints without it.
                positionTimeView.setText( String.format( "%s%02d:%02d", timeLeft2 > 0 ? "-" : "", minutes, seconds ) );
            }

        }
    }

    /**
     * Icon thresholds use the fraction of maxVolume. With maxVolume 15, volume 0 gives level 0, 4
     * (0.27) gives level 1, 8 (0.53) gives level 2 and 10 (0.67) gives level 3.
     */
    @Override
    public void updateVolumeIcon( boolean changeSlider )
    {
        // The slider is not moved under the user's finger, nor, while the popup is open, once the
        // user has set the volume from it.
        if ( changeSlider && volumeItem != null && (false == volumeItem.isDragging()) && ignoreVolumeChange == false )
        {
            // Converts the live stream volume to the 0–1000 slider scale; toVolumeLevel reads the
            // stream volume itself.
            volumeItem.setVolume( toVolumeLevel( audioManager.getStreamVolume( streamType ) ) );
        }

        float f = audioManager.getStreamVolume( streamType ) / maxVolume;
        if ( f <= 0.05 )
            volumeButton.setImageLevel( 0 );
        else if ( f <= 0.3 )
            volumeButton.setImageLevel( 1 );
        else if ( f <= 0.6 )
            volumeButton.setImageLevel( 2 );
        else
            volumeButton.setImageLevel( 3 );
    }

    /**
     * A hideTimer tick asks the active device for its status and counts as handled even when there
     * is no device; any other Poller goes to the superclass.
     */
    @Override
    public boolean onTimer( com.britevan.eyetv.Poller timer )
    {
        boolean handled = false;

        if ( hideTimer == timer )
        {
            EyeTVDevice device = activity.getActiveDevice();
            if ( device != null )
                device.getStatus();
            handled = true;
        }
        else
            handled = super.onTimer( timer );

        return handled;
    }

    /**
     * Landscape shows every control. Portrait keeps only the volume button unless
     * AppConfig.isLargeScreen(). Any other orientation leaves the visibility unchanged.
     */
    @Override
    public void applyOrientation( int orientation )
    {
        if ( Configuration.ORIENTATION_LANDSCAPE == orientation )
        {
            totalTimeView.setVisibility( View.VISIBLE );
            positionTimeView.setVisibility( View.VISIBLE );
            seekBar.setVisibility( View.VISIBLE );
            volumeButton.setVisibility( View.VISIBLE );
            menuButton.setVisibility( View.VISIBLE );
        }
        else if ( Configuration.ORIENTATION_PORTRAIT == orientation )
        {
            totalTimeView.setVisibility( AppConfig.isLargeScreen() ? View.VISIBLE : View.GONE );
            positionTimeView.setVisibility( AppConfig.isLargeScreen() ? View.VISIBLE : View.GONE );
            seekBar.setVisibility( AppConfig.isLargeScreen() ? View.VISIBLE : View.GONE );
            volumeButton.setVisibility( View.VISIBLE );
            menuButton.setVisibility( AppConfig.isLargeScreen() ? View.VISIBLE : View.GONE );
        }
    }

    /**
     * Builds the rows in this order: a volume caption, the volume slider, then an audio caption
     * and one radio row per listed track. They go into a list dialog whose clicks switch the track
     * on the device. Each row's position in menuItems is the which index that the click handler
     * receives.
     */
    protected void showAudioTrackMenu()
    {
        ArrayList<ListItem> menuItems = new ArrayList<ListItem>();

        PopupCaptionItem caption2 = new PopupCaptionItem( getString( StringRes.volume_header ) );
        menuItems.add( caption2 );

        // The slider starts at the current system volume on the 0–1000 scale. Each change sets the
        // music stream directly with flags 0, so the system volume panel is not shown.
        volumeItem = new PopupVolumeItem( toVolumeLevel( audioManager.getStreamVolume( streamType ) ),
            new volumeActionListener()
            {
                @Override
                public void onVolumeAction( int volume )
                {
                    ignoreVolumeChange = true;
                    audioManager.setStreamVolume( streamType, toStreamVolume( volume ), 0 );
                }
            } );
        menuItems.add( volumeItem );

        EyeTVDevice device = activity.getActiveDevice();
        if ( device != null )
        {
            // Rows are matched to the current track by list index, so the device's track number
            // and the descriptor positions share one numbering.
            int currentAudioTrack = device.getAudioTrack();

            StreamDescriptorList audioStreamInfo = device.getAudioTracks();

            // AudioTracks
            // -----------
            if ( audioStreamInfo != null && audioStreamInfo.size() > 0 )
            {
                caption2 = new PopupCaptionItem( getString( StringRes.audio_header ) );
                menuItems.add( caption2 );

                // The Japanese labels apply only with one or two tracks; with three or more
                // tracks, the generic labels below are used even in Japan.
                final boolean isJapan = TrackUtils.isJapan() && audioStreamInfo.size() <= 2;

                // Japanese main / sub audio tracks
                if ( isJapan )
                {
                    // Only one main track
                    if ( 1 == audioStreamInfo.size() )
                    {
                        String trackLabelString = getString( StringRes.main_japan_audio_track );
                        PopupRadioItem audioTrackItem = new PopupRadioItem( 2L, trackLabelString, true );
                        // The value is the track index the click handler passes to
                        // EyeTVDevice.setAudioTrack.
                        audioTrackItem.setValue( 0 );
                        menuItems.add( audioTrackItem );
                    }
                    // Main and sub track
                    else
                    {
                        // A track whose language code equals TrackUtils.LANG_JA is labelled main
                        // and any other is labelled sub, so two tracks of the same kind get the
                        // same label.
                        for ( int i = 0; i < audioStreamInfo.size(); i++ )
                        {
                            StreamDescriptor descriptor = audioStreamInfo.get( i );
                            if ( descriptor != null )
                            {
                                String trackLabelString;
                                if ( TrackUtils.LANG_JA == descriptor.getLanguageCode() )
                                    trackLabelString = getString( StringRes.main_japan_audio_track );
                                else
                                    trackLabelString = getString( StringRes.sub_japan_audio_track );
                                PopupRadioItem audioTrackItem = new PopupRadioItem( 2L, trackLabelString,
                                    currentAudioTrack == i );
                                // The click handler unboxes this value as an Integer and passes it
                                // to EyeTVDevice.setAudioTrack.
                                audioTrackItem.setValue( i );
                                menuItems.add( audioTrackItem );
                            }
                        }
                    }
                }
                // No Japan
                else
                {
                    for ( int i = 0; i < audioStreamInfo.size(); i++ )
                    {
                        StreamDescriptor descriptor = audioStreamInfo.get( i );
                        if ( descriptor != null )
                        {
                            // Country and layout are checked per track. Outside AU, a track with
                            // an AU-only layout gets no row, but the other tracks keep their
                            // device index i, so the stored values stay aligned with the device
                            // even when rows are skipped.
                            String country = Config.country.get();

                            boolean isAustralia = country.equals( "AU" );

                            boolean disableAudioTracks = ( StreamAudioLayout.AU_ONLY_PRIMARY == descriptor.getAudioLayout() || StreamAudioLayout.AU_ONLY_SECONDARY == descriptor.getAudioLayout() );

                            if ( true == disableAudioTracks && false == isAustralia )
                            {
                                // These tracks are only listed in Australia
                            }
                            else
                            {
                                String trackLabelString = TrackUtils.getAudioTrackLabel( descriptor );
                                PopupRadioItem audioTrackItem = new PopupRadioItem( 2L, trackLabelString,
                                    currentAudioTrack == i );
                                audioTrackItem.setValue( i );
                                menuItems.add( audioTrackItem );
                            }
                        }
                    }
                }
            }
        }

        if ( menuItems.size() <= 0 )
        {
            activity.toggleControls();
            return;
        }

        // Copied into an array so that the click handler can map which to the row it was built
        // from.
        ListItem[] menuItemsArray = new ListItem[menuItems.size()];

        for ( int i = 0, count = menuItems.size(); i < count; i++ )
            menuItemsArray[i] = menuItems.get( i );

        AlertDialog.Builder builder = new AlertDialog.Builder( activity );

        ItemListAdapter adapter = new ItemListAdapter( activity, menuItemsArray, ListViewUtils.assignViewTypes( menuItems ) );

        builder.setAdapter( adapter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                // Every click, including a caption or the slider row, ends with toggleControls.
                // Only radio rows change the track, using the Integer index stored by setValue.
                if ( DialogInterface.BUTTON_NEGATIVE != which )
                {
                    ListItem item = menuItemsArray[which];

                    if ( null != item && PopupRadioItem.class == item.getClass() )
                    {
                        PopupRadioItem radioItem = (PopupRadioItem) item;
                        // The device is fetched again at click time, so the track is set on
                        // whichever device is active at that moment.
                        EyeTVDevice device = activity.getActiveDevice();

                        if ( device != null )
                        {
                            EyeTVDevice.setAudioTrack( device, ((Integer) radioItem.getValue()).intValue() );
                        }
                    }
                }
                activity.toggleControls();
            }
        } );

        // Large screens get no cancel button; touching outside the dialog still closes it because
        // of setCanceledOnTouchOutside below.
        if ( false == AppConfig.isLargeScreen() )
            builder.setNegativeButton( android.R.string.cancel, null );

        AlertDialog dialog = builder.create();
        // FLAG_FULLSCREEN on the dialog window keeps the status bar hidden while the dialog has
        // focus.
        dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        dialog.setOnDismissListener( new DialogInterface.OnDismissListener()
        {

            @Override
            public void onDismiss( DialogInterface dialog )
            {
                // Lets updateVolumeIcon move the slider again once the popup is gone.
                ignoreVolumeChange = false;
            }
        } );

        dialog.setOnShowListener( new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow( DialogInterface dialog )
            {
                try
                {
                    // Focus goes to the list so that key navigation starts there; any exception is
                    // swallowed and the dialog is shown as it is.
                    ListView listView = ((AlertDialog) dialog).getListView();
                    listView.requestFocusFromTouch();
                }
                catch ( Exception e )
                {
                }
            }
        } );

        dialog.setCanceledOnTouchOutside( true );
        dialog.show();

        // The width is set after show(), on the window attributes of the shown dialog.
        if ( AppConfig.isLargeScreen() )
        {
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = activity.getResources().getDimensionPixelSize( DimenIds.flat_ui_playview_tablet_popup_width_topbar );
            dialog.getWindow().setAttributes( lp );
        }
    }

    /**
     * Builds one dialog from optional sections, in order: picture scaling, subtitles, subchannels
     * and teletext. The scaling, subtitle and subchannel sections depend on the device or the
     * media source, while teletext depends only on its feature flag. The radio values carry the
     * meaning of a click: an Integer is a subtitle track, with -1 meaning off, and a Subchannel
     * switches the channel.
     */
    protected void showSubtitleMenu()
    {
        activity.cancelHideTimer();

        ArrayList<ListItem> menuItems = new ArrayList<ListItem>();

        // Video scaling
        // -------------
        final EyeTVDevice device = activity.getActiveDevice();
        if ( device != null )
        {
            int[] videoSize = device.getVideoSize();
            // A null or empty video size array means no scaling section is added.
            if ( videoSize != null && videoSize.length > 0 )
            {
                int currentScalingMode = device.getVideoFormat();

                PopupCaptionItem caption = new PopupCaptionItem( getString( StringRes.picture_header ) );
                menuItems.add( caption );

                PopupVideoScalingItem scalingMode = new PopupVideoScalingItem( videoSize, currentScalingMode,
                    new longNumberActionListener()
                    {
                        @Override
                        public void onNumberAction( long videoFormat )
                        {
                            device.setVideoFormat( (int) videoFormat );

                            // subtitleDialog is assigned further down, before show(), so it is set
                            // by the time the user can reach this callback.
                            subtitleDialog.dismiss();
                        }
                    } );

                menuItems.add( scalingMode );
            }
        }

        //
        // Subtitles
        // ---------
        if ( true == FeatureFlags.subtitleEnabled && device != null )
        {
            PopupCaptionItem caption = new PopupCaptionItem( getString( StringRes.subtitle_header ) );
            menuItems.add( caption );

            //
            // Special case: Japanese devices
            if ( true == TrackUtils.isJapan() )
            {
                // Japan offers only on and off. On stores track 0, off stores -1, and the radio
                // state comes from subtitlesEnabled alone.
                PopupRadioItem optionOff = new PopupRadioItem( 2L, getString( StringRes.subtitle_off ), false == subtitlesEnabled );
                optionOff.setValue( -1 );
                menuItems.add( optionOff );

                PopupRadioItem optionOn = new PopupRadioItem( 0L, getString( StringRes.subtitle_on ), true == subtitlesEnabled );
                optionOn.setValue( 0 );
                menuItems.add( optionOn );
            }
            //
            // Standard subtitles (sub tracks)
            else
            {
                // SubTracks
                int currentSignal = device.getSubtitleTrack();

                StreamDescriptorList subTrackStreamInfo = device.getPlayerStreamInfo();

                // Off is preselected when there is nothing to pick, when the device reports -1, or
                // when subtitles were not turned on from this menu.
                boolean selOff = (null == subTrackStreamInfo || subTrackStreamInfo.size() <= 0 || currentSignal == -1 || false == subtitlesEnabled);
                PopupRadioItem optionOff = new PopupRadioItem( 2L, getString( StringRes.subtitle_off ), selOff );
                optionOff.setValue( -1 );
                menuItems.add( optionOff );

                if ( null != subTrackStreamInfo && subTrackStreamInfo.size() > 0 )
                {
                    //
                    // Sub Tracks
                    for ( int i = 0; i < subTrackStreamInfo.size(); i++ )
                    {
                        StreamDescriptor descriptor = subTrackStreamInfo.get( i );
                        if ( descriptor != null )
                        {
                            // Passed to getSubtitleLabel; it is true only when the device lists
                            // exactly one track.
                            boolean singleSubTrackOnly = subTrackStreamInfo.size() == 1;

                            String trackLabelString = TrackUtils.getSubtitleLabel( descriptor, singleSubTrackOnly );

                            // A track row is selected only if its index matches the device and
                            // subtitles were turned on from this menu.
                            boolean selected = currentSignal == i && true == subtitlesEnabled;

                            PopupRadioItem subTrackItem = new PopupRadioItem( 2L, trackLabelString, selected );
                            subTrackItem.setValue( i );
                            menuItems.add( subTrackItem );
                        }
                    }
                }
            }
        }
        //
        // Subchannels
        //
        EpgEvent epgEvent = activity.getMediaSource();
        Channel currentChannel = activity.getCurrentChannel();

        if ( null != epgEvent && null != currentChannel )
        {
            SubchannelList subchannels = epgEvent.getSubchannels();

            if ( null != subchannels && subchannels.size() > 0 )
            {
                PopupCaptionItem caption = new PopupCaptionItem( getString( StringRes.channel_subchannel ) );
                menuItems.add( caption );

                for ( int i = 0; i < subchannels.size(); i++ )
                {
                    Subchannel subchannel = subchannels.get( i );
                    if ( null != subchannel )
                    {
                        // A fresh Subchannel, with only the name, major number, id and minor
                        // number copied, becomes the row value that is later passed to
                        // onResetDevice.
                        Subchannel tempSubChannel = new Subchannel();
                        tempSubChannel.setName( subchannel.getName() );
                        tempSubChannel.setMajorNumber( subchannel.getMajorNumber() );
                        tempSubChannel.setId( subchannel.getId() );
                        tempSubChannel.setMinorNumber( subchannel.getMinorNumber() );

                        boolean selected = false;
                        if ( null != currentChannel )
                            selected = (currentChannel.getMajorNumber() == subchannel.getMajorNumber() && currentChannel.getMinorNumber() == subchannel.getMinorNumber());

                        // Selected when both the major and the minor numbers equal the current
                        // channel's; the id is not compared.
                        PopupRadioItem subchannelItem = new PopupRadioItem( 3L, tempSubChannel.getName(), selected );
                        subchannelItem.setValue( tempSubChannel );
                        menuItems.add( subchannelItem );
                    }
                }
            }
        }

        //
        // Teletext
        //
        if ( FeatureFlags.teletextEnabled )
        {
            if ( true )
            {
                PopupCaptionItem caption = new PopupCaptionItem( getString( StringRes.teletext_header ) );
                menuItems.add( caption );

                // The button row's label uses the same text as the caption.
                PopupButtonItem teletextButton = new PopupButtonItem( 4L, getString( StringRes.teletext_header ) );
                menuItems.add( teletextButton );
            }
        }

        if ( FeatureFlags.sharingEnabled )
        {
        }

        // With nothing to show, no dialog is built and only toggleControls runs.
        if ( menuItems.size() <= 0 )
        {
            activity.toggleControls();
            return;
        }

        ListItem[] menuItemsArray = new ListItem[menuItems.size()];

        for ( int i = 0; i < menuItems.size(); i++ )
            menuItemsArray[i] = menuItems.get( i );

        AlertDialog.Builder builder = new AlertDialog.Builder( activity );

        ItemListAdapter adapter = new ItemListAdapter( activity, menuItemsArray, ListViewUtils.assignViewTypes( menuItems ) );

        builder.setAdapter( adapter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                // dismiss decides only whether toggleControls runs after the click.
                boolean dismiss = true;

                if ( DialogInterface.BUTTON_NEGATIVE != which )
                {
                    // which is the row position, matching the order in which the rows were
                    // appended above.
                    ListItem item = menuItemsArray[which];

                    if ( null != item && PopupRadioItem.class == item.getClass() )
                    {
                        PopupRadioItem radioItem = (PopupRadioItem) item;
                        Object value = radioItem.getValue();
                        EyeTVDevice device = activity.getActiveDevice();

                        // Subchannel
                        if ( value instanceof Subchannel )
                        {
                            // Hands the copied Subchannel to onResetDevice; toggleControls then
                            // runs.
                            activity.onResetDevice( (Subchannel) value );
                        }
                        // Subtitle
                        else if ( value instanceof Integer )
                        {
                            int subtitleTrack = ((Integer) value).intValue();
                            // Cleared first, so that only a real track index turns it back on; -1
                            // and a missing device both leave it false.
                            subtitlesEnabled = false;

                            if ( device != null )
                            {
                                if ( subtitleTrack == -1 )
                                {
                                    device.setSubtitleTrack( subtitleTrack );
                                }
                                else
                                {
                                    subtitlesEnabled = true;
                                    device.setSubtitleTrack( subtitleTrack );
                                }

                                // A subtitle choice made with a device skips toggleControls; with
                                // no device, the flag stays cleared and toggleControls runs.
                                dismiss = false;
                            }
                        }
                    }
                    else if ( null != item && PopupButtonItem.class == item.getClass() )
                    {
                        // Teletext
                        EyeTVDevice device = activity.getActiveDevice();
                        if ( device != null )
                        {
                            dismiss = true;
                            // The teletext view opens only while a device is active.
                            activity.showTeletextView();
                        }
                    }
                }

                if ( true == dismiss )
                {
                    activity.toggleControls();
                }
            }
        } );

        if ( false == AppConfig.isLargeScreen() )
            builder.setNegativeButton( android.R.string.cancel, null );

        // Stored in the field before show(), so that the scaling callback can close it.
        subtitleDialog = builder.create();
        subtitleDialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        subtitleDialog.setOnDismissListener( new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss( DialogInterface dialog )
            {
            }
        } );

        subtitleDialog.setOnShowListener( new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow( DialogInterface dialog )
            {
                try
                {
                    ListView listView = subtitleDialog.getListView();
                    listView.requestFocusFromTouch();
                }
                catch ( Exception e )
                {

                }
            }
        } );
        subtitleDialog.setCanceledOnTouchOutside( true );
        
        subtitleDialog.show();

        if ( AppConfig.isLargeScreen() )
        {
            android.view.WindowManager.LayoutParams lp = subtitleDialog.getWindow().getAttributes();
            lp.width = activity.getResources().getDimensionPixelSize( DimenIds.flat_ui_playview_tablet_popup_width_topbar );
            subtitleDialog.getWindow().setAttributes( lp );

        }
    }

    /**
     * Cancels only hideTimer; the activity's own hide timer, used by cancelHideTimer, is a
     * separate timer.
     */
    @Override
    public void stopTimer()
    {
        hideTimer.cancel();
    }

    /**
     * Only user drags scrub: updateProgress's setPosition calls report fromUser false and send
     * nothing. The value sent is the ESSeekBar position, not the progress argument.
     */
    @Override
    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
    {
        EyeTVDevice device = activity.getActiveDevice();

        if ( fromUser && device != null )
        {
            device.setPlayerLong( PlayerProperty.SCRUB.swigValue(), this.seekBar.getPosition() );
        }
    }

    /**
     * At the start of a drag, this records whether the player was stopped, pauses, scrubs to the
     * thumb position and cancels the activity's hide timer. The timer is cancelled even when there
     * is no device.
     */
    @Override
    public void onStartTrackingTouch( SeekBar seekBar )
    {
        EyeTVDevice device = activity.getActiveDevice();

        if ( device != null )
        {
            resumeAfterSeek = device.isPlayerStopped();
            activity.setPaused( true );

            device.setPlayerLong( PlayerProperty.SCRUB.swigValue(), this.seekBar.getPosition() );
        }
        activity.cancelHideTimer();
    }

    /**
     * At the end of a drag, after the wait, RESUME is sent with the thumb position plus one and
     * the paused state recorded at the drag start is restored; toggleControls runs in every case.
     */
    @Override
    public void onStopTrackingTouch( SeekBar seekBar )
    {
        EyeTVDevice device = activity.getActiveDevice();
        if ( device != null )
        {
            // Wait for the device before seeking to the final position
            ThreadUtil.sleep( 500 );

            device.setPlayerLong( PlayerProperty.RESUME.swigValue(), this.seekBar.getPosition() + 1 );

            activity.setPaused( resumeAfterSeek );
        }

        activity.toggleControls();
    }

}
