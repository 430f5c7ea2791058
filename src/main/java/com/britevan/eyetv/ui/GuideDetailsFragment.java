/*
 * Shows details of the current EPG program on the pending channel. onSetupUi hides the preview and
 * button area and stops if either the program or the channel is missing. Otherwise it fills the
 * flat layout's views or the legacy layout's, chosen by the same device check as the constructor.
 * The static setters each look up views by id on the given fragment and skip any that are absent,
 * so they work with either layout. All times arrive as seconds held in doubles.
 */
package com.britevan.eyetv.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ScreenUtils;
import com.britevan.eyetv.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GuideDetailsFragment extends BaseDeviceFragment {
    public GuideDetailsFragment() {
        // The flat or legacy layout is picked here, and onSetupUi branches on the same check so it
        // fills views that exist.
        super(com.britevan.eyetv.AppConfig.isNotLegacyDevice()
            ? com.britevan.eyetv.LayoutIds.frag_guide_and_recording_details_flat
            : com.britevan.eyetv.LayoutIds.frag_guide_and_recording_details);
    }

    public static void bindDetailViews(BaseDeviceFragment f) {
        TextView date = (TextView) f.findView(com.britevan.eyetv.ViewIds.date_flat);
        TextView title = (TextView) f.findView(com.britevan.eyetv.ViewIds.title_flat);
        TextView description = (TextView) f.findView(com.britevan.eyetv.ViewIds.description);
        TextView genreCaption = (TextView) f.findView(com.britevan.eyetv.ViewIds.genrecaption);
        TextView genre = (TextView) f.findView(com.britevan.eyetv.ViewIds.genretext);
        // Styles the five detail text views of the flat layout in one call.
        FlatUiUtils.applyFlatFontQuintet(date, title, description,
            genreCaption, genre);
    }

    public static void setDurationText(BaseDeviceFragment f,
        double durationSeconds) {
        TextView duration = (TextView) f.findView(com.britevan.eyetv.ViewIds.duration);

        if (duration != null) {
            // The cast truncates fractions, so 3599.9 seconds is formatted as 3599.
            duration.setText(StringUtils.formatDuration((int) durationSeconds));
        }
    }

    public static void setDateAndDuration(BaseDeviceFragment f, double startTime,
        double duration, String channelName, boolean setDurationOnly) {
        TextView dateDuration = (TextView) f.findView(com.britevan.eyetv.ViewIds.date_duration);

        if (dateDuration != null) {
            dateDuration.setText(StringUtils.formatDuration((int) duration));
        }

        TextView date = (TextView) f.findView(com.britevan.eyetv.ViewIds.date_flat);

        if (date != null) {
            // The double is cast to long before scaling, which drops fractions of a second.
            Date d = new Date((long) startTime * 1000L);
            // The locale's FULL date style (constant 0), then 24-hour time, the separator string
            // and the channel name, joined by spaces.
            date.setText(String.format("%s %s %s %s",
                    DateFormat.getDateInstance(0).format(d),
                    new SimpleDateFormat("HH:mm").format(d),
                    f.getString(com.britevan.eyetv.StringRes.seperator), channelName));
        }
    }

    public static void setStartTime(BaseDeviceFragment f, double startTime,
        String channelName) {
        TextView tv = (TextView) f.findView(com.britevan.eyetv.ViewIds.starttime);

        if (tv != null) {
            // The double millisecond value goes through DateFormat.format(Object), which accepts
            // any Number as milliseconds since the epoch; a comma and the channel name follow.
            tv.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(startTime *
                    1000.0) + ", " + channelName);
        }
    }

    public static void setGenre(BaseDeviceFragment f, int nibble) {
        TextView genreCaption = (TextView) f.findView(com.britevan.eyetv.ViewIds.genrecaption);
        TextView genre = (TextView) f.findView(com.britevan.eyetv.ViewIds.genretext);

        // Both views must exist; otherwise neither is touched.
        if ((genreCaption != null) && (genre != null)) {
            if (nibble != DeviceProperties.GENRE_UNDEFINED) {
                int labelRes = EpgUtils.getCategoryLabelRes(nibble);
                genre.setText(f.getString(labelRes));
                // 0 is View.VISIBLE and 8 is View.GONE, so an undefined genre removes both the
                // caption and the value from the layout.
                genreCaption.setVisibility(0);
                genre.setVisibility(0);
            } else {
                genreCaption.setVisibility(8);
                genre.setVisibility(8);
            }
        }
    }

    public static void setTitleFlat(BaseDeviceFragment f, String title) {
        TextView titleView = (TextView) f.findView(com.britevan.eyetv.ViewIds.title_flat);

        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public static void setDescription(BaseDeviceFragment f, String descr,
        String xdescr) {
        TextView descriptionView = (TextView) f.findView(com.britevan.eyetv.ViewIds.description);

        if (descriptionView != null) {
            String description = descr;

            // The blank-line separator follows only a non-empty description: "A" and "B" give
            // "A\n\nB", while "" and "B" give "B". descr is read directly, so it must not be null.
            if (description.length() > 0) {
                description = descr + "\n\n";
            }

            description = description + xdescr;
            descriptionView.setText(StringUtils.formatText(description));
            // Hidden when both parts are empty; the check uses the raw text, not the formatted
            // one.
            descriptionView.setVisibility((description.length() > 0) ? 0 : 8);
        }
    }

    public static void setPreviewLayout(BaseDeviceFragment f,
        boolean isRecording) {
        View layout = f.findView(com.britevan.eyetv.ViewIds.preview_layout);

        if (layout != null) {
            Rect size = ScreenUtils.getVisibleScreenSize2();
            // The height is a quarter of the longer screen side, so 1920 by 1080 gives 480 in
            // either orientation.
            int w = ((size.width() < size.height()) ? size.height()
                                                    : size.width()) / 4;
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, w));
        }
    }

    public static void setButtonVisibility(BaseDeviceFragment f,
        boolean nowPlayingMode, boolean isRecording) {
        View playButtons = f.findView(com.britevan.eyetv.ViewIds.buttonplaylayout);

        if (playButtons != null) {
            // Play buttons show only in now-playing mode, and remove buttons show only for
            // recordings.
            playButtons.setVisibility(nowPlayingMode ? 0 : 8);
        }

        View removeButtons = f.findView(com.britevan.eyetv.ViewIds.buttonremovelayout);

        if (removeButtons != null) {
            removeButtons.setVisibility(isRecording ? 0 : 8);
        }
    }

    public static void setTitle(BaseDeviceFragment f, String title) {
        TextView titleView = (TextView) f.findView(com.britevan.eyetv.ViewIds.title);

        if (titleView != null) {
            // Unlike setTitleFlat, the legacy title passes through formatText.
            titleView.setText(StringUtils.formatText(title));
        }
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();

        EpgEvent event = AppGlobals.getCurrentProgram();
        Channel channel = AppGlobals.getPendingChannel();
        this.setCaptionResource(com.britevan.eyetv.StringRes.details_navbar_title);
        this.setLeftButtonVisible(true);
        String title = getString(com.britevan.eyetv.StringRes.details_navbar_title);
        // The title bar shows the program title when there is a program, otherwise the localized
        // navbar title.
        FlatUiUtils.setupTitleBar(this, true, false,
            (event != null) ? event.getTitle() : title, 3, null);

        LinearLayout buttonArea = (LinearLayout) this.findView(com.britevan.eyetv.ViewIds.buttons);

        // These views are hidden before the early return, so they stay hidden even when no program
        // or channel is pending.
        if (buttonArea != null) {
            buttonArea.setVisibility(8);
        }

        ImageView playButton = (ImageView) this.findView(com.britevan.eyetv.ViewIds.preview_playbutton);

        if (playButton != null) {
            playButton.setVisibility(8);
        }

        ImageView preview = (ImageView) this.findView(com.britevan.eyetv.ViewIds.preview_real_thumbnail);

        if (preview != null) {
            preview.setVisibility(8);
        }

        if ((event == null) || (channel == null)) {
            return;
        }

        if (AppConfig.isNotLegacyDevice()) {
            bindDetailViews(this);

            setButtonVisibility(this, false, false);

            // The duration is end minus start, in seconds.
            setDateAndDuration(this, event.getStartTime(), event.getEndTime() - event.getStartTime(),
                channel.getName(), false);

            setTitleFlat(this, event.getTitle());
            setPreviewLayout(this, false);
        } else {
            setDurationText(this, event.getEndTime() - event.getStartTime());

            setStartTime(this, event.getStartTime(), channel.getName());

            setTitle(this, event.getTitle());
        }

        // Description and genre are filled for both layouts.
        setDescription(this, event.getDescription(), event.getExtendedDescription());
        setGenre(this, event.getGenre());
    }
}
