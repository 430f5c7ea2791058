/*
 * Shows the details of one guide program in a scrolling panel and keeps at most one program toggle
 * checked. bindViews must run first: it looks the views up in the activity and wires the close
 * button. onCheckedChanged then unchecks the previous toggle, records the new one, fills the views
 * from its ItemHolder tag through showDetails and reveals the panel. hideDetails and
 * DetailsCloseListener undo that.
 */
package com.britevan.eyetv.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.StringUtils;

public class EpgDetailsPanel implements CompoundButton.OnCheckedChangeListener {
    protected EpgFragment owner;
    protected ScrollView scrollView;
    protected TextView dateText, titleText, shortText, extendedText, genreText;
    protected Button closeButton;
    protected ImageView channelIcon;

    /**
     * The toggle whose program is currently shown, or null; DetailsCloseListener clears it as
     * well.
     */
    protected CompoundButton selectedToggle;

    public void hideDetails() {
        if (selectedToggle != null) {
            selectedToggle.setChecked(false);
            selectedToggle = null;
        }
        scrollView.setVisibility(View.GONE);
    }

    public void bindViews(EpgFragment f) {
        owner = f;
        Activity a = f.getActivity();
        // Lookups go through the activity, so these ids must already be in its current view
        // hierarchy; a missing close button fails at setOnClickListener.
        scrollView = (ScrollView) a.findViewById(ViewIds.epg_details);
        dateText = (TextView) a.findViewById(ViewIds.epg_details_date);
        titleText = (TextView) a.findViewById(ViewIds.epg_details_title);
        shortText = (TextView) a.findViewById(ViewIds.epg_details_short);
        extendedText = (TextView) a.findViewById(ViewIds.epg_details_extended);
        genreText = (TextView) a.findViewById(ViewIds.epg_details_genre);
        closeButton = (Button) a.findViewById(ViewIds.epg_details_button_close);
        channelIcon = (ImageView) a.findViewById(ViewIds.epg_details_channel_icon);
        closeButton.setOnClickListener(new DetailsCloseListener(this));
    }

    protected void showDetails(ItemHolder tag) {
        // Without a tag, channel and recording the call does nothing, and the panel keeps its
        // previous content.
        if (tag != null && tag.channel != null && tag.recording != null) {
            int logoId = tag.channel.getLogoRes();
            channelIcon.setBackgroundResource(logoId);
            // The logo shows only for a positive resource id and only when isNotLegacyDevice is
            // false.
            channelIcon.setVisibility((logoId > 0) && !AppConfig.isNotLegacyDevice() ? View.VISIBLE : View.GONE);
            String timeIntervalString = EpgUtils.formatDate(tag.recording.getStartTime(), 3);
            dateText.setText(String.format("%s, %s", timeIntervalString, tag.channel.getName()));
            setTextOrHide(tag.recording.getTitle(), titleText);
            setTextOrHide(tag.recording.getDescription(), shortText);
            setTextOrHide(tag.recording.getExtendedDescription(), extendedText);

            int contentClass = tag.recording.getCategory();
            // Genre text is only rewritten for a defined category; for CONTENT_UNDEFINED the view
            // is hidden, so stale text is never visible.
            if (contentClass != DeviceProperties.CONTENT_UNDEFINED) {
                String genre = String.format("%s:\t%s", owner.getString(StringRes.details_epg_content), owner.getString(EpgUtils.getCategoryLabelRes(contentClass)));
                genreText.setText(genre);
            }
            genreText.setVisibility(contentClass == DeviceProperties.CONTENT_UNDEFINED ? View.GONE : View.VISIBLE);
        }
    }

    protected void setTextOrHide(String aString, TextView aView) {
        aView.setText(StringUtils.toDisplayText(aString));
        // Visibility comes from the raw string's length, so aString must not be null; an empty
        // string hides the view.
        aView.setVisibility(aString.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isOpening) {
        // The previous toggle is unchecked before the new one is recorded, so at most one stays
        // checked.
        if (selectedToggle != null) {
            selectedToggle.setChecked(false);
        }

        if (isOpening) {
            selectedToggle = button;
            selectedToggle.setChecked(true);
            ItemHolder tag = (ItemHolder) selectedToggle.getTag();
            showDetails(tag);
            // Resets the scroll position so a newly chosen program is shown from the top.
            scrollView.scrollTo(0, 0);
            scrollView.setVisibility(View.VISIBLE);

        } else {
            // On unchecking, selectedToggle keeps its value; only the panel is hidden.
            scrollView.setVisibility(View.GONE);
        }
    }
}
