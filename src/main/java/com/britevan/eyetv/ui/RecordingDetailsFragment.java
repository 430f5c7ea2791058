/*
 * Screen showing one recording's details, taken from the shared channels callback holder when the
 * UI is set up. onSetupUi fills title, time, description, genre and thumbnail views and wires the
 * play, preview and delete buttons to small listener classes. Delete goes through a confirmation
 * dialog whose positive button calls deleteRecording; play starts the playback activity with an
 * isRecording flag.
 */
package com.britevan.eyetv.ui;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FileUtils;
import com.britevan.eyetv.util.FlatUiUtils;

public class RecordingDetailsFragment extends BaseDeviceFragment {

    Recording recording = null;

    public RecordingDetailsFragment() {
        // The flat layout is chosen when AppConfig reports a non-legacy device; onSetupUi branches
        // on the same check to fill the matching views.
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_guide_and_recording_details_flat : LayoutIds.frag_guide_and_recording_details);
    }

    final void deleteRecording() {
        if (recording != null) {
            String path = recording.getFilePath();

            // The recording is marked deleted before the file delete runs, so it stays marked even
            // if deleting the file fails.
            recording.setDeleted(true);

            // Only a successful file delete clears the shared current recording and leaves the
            // screen.
            if (true == FileUtils.deleteFile(path)) {
                EyeTVApp.channelsCallbackHolder.setCurrentRecording((Recording) null);
                goBack();
            }
        }
    }

    public void onDeleteClick(View view) {
        // Without a recording there is nothing to confirm, so no dialog is shown.
        if (recording == null) {
            return;
        }
        AlertDialog.Builder dlg = new AlertDialog.Builder(this.getActivity());
        dlg.setMessage(String.format(this.getString(StringRes.really_delete_recording_title_fmt), recording.getTitle()));
        dlg.setPositiveButton(this.getString(StringRes.really_delete_recording_ok_button), new ConfirmDeleteListener(this));
        // A null listener on the negative button just dismisses the dialog.
        dlg.setNegativeButton(this.getString(StringRes.really_delete_recording_cancel_button), null);
        dlg.show();
    }

    public void onPlayClick(View view) {
        if (recording == null) {
            return;
        }
        Bundle extras = new Bundle();
        // Only the isRecording flag goes in the extras; the recording itself is not passed.
        extras.putBoolean("isRecording", true);

        ActivityUtils.startActivityWithFlags(this.getActivity(), PlayViewActivity.class, extras, 0);
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();

        recording = EyeTVApp.channelsCallbackHolder.getCurrentRecording();
        // A missing recording gives an empty caption and skips filling the detail views below.
        String title = (recording == null) ? "" : recording.getTitle();

        setCaption(title);
        setLeftButtonVisible(true);

        FlatUiUtils.setupTitleBar(this, true, false, title, 2, null);

        findView(ViewIds.buttonplay).setOnClickListener(new PlayClickListener(this));
        findView(ViewIds.buttonremove).setOnClickListener(new DeleteClickListener(this));
        
        View previewButton = findView(ViewIds.preview_playbutton);
        // The preview button is optional; a null view gets no listener.
        if (null != previewButton) {
	        previewButton.setOnClickListener(new PreviewPlayClickListener(this));
        }

        if (recording != null) {
            if (AppConfig.isNotLegacyDevice()) {
                GuideDetailsFragment.bindDetailViews(this);
                GuideDetailsFragment.setButtonVisibility(this, true, true);
                GuideDetailsFragment.setDateAndDuration(this, recording.getStartTime(), recording.getDuration(), recording.getChannelName(), true);
                GuideDetailsFragment.setTitleFlat(this, recording.getTitle());
                GuideDetailsFragment.setPreviewLayout(this, true);
            }
            else {
                GuideDetailsFragment.setDurationText(this, recording.getDuration());
                GuideDetailsFragment.setStartTime(this, recording.getStartTime(), recording.getChannelName());
                GuideDetailsFragment.setTitle(this, recording.getTitle());
            }

            GuideDetailsFragment.setDescription(this, recording.getDescription(), recording.getExtendedDescription());
            GuideDetailsFragment.setGenre(this, recording.getGenre());

            ImageView iv = (ImageView) findView(ViewIds.preview_real_thumbnail);
            // Without a thumbnail the image view is set to GONE, so it takes no space in the
            // layout.
            if (true == recording.hasThumbnail()) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(BitmapFactory.decodeFile(recording.getThumbnailPath()));
            }
            else {
                iv.setVisibility(View.GONE);
            }
        }
    }
}
