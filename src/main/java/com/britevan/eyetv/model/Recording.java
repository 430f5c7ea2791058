package com.britevan.eyetv.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britevan.eyetv.portablelib.swig.PlaybackOptions;
import com.britevan.eyetv.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One recording in the cache folder: its file ("name.rec", which the engine writes as JSON: the
 * channel and the span, "start" and "end" in ms), an optional thumbnail next to it ("name.png"),
 * and what the list and details screens show about it.
 */
public class Recording {
    public static final String EXTENSION = ".rec";

    private final File file;
    private String title;
    private String description = "";
    private String extendedDescription = "";
    private int genre = 0;
    private String channelName = "";
    private long startTime;
    private double duration = 0;
    private boolean deleted = false;
    private final PlaybackOptions playbackOptions = new PlaybackOptions();

    public Recording(File file) {
        this.file = file;
        String name = file.getName();
        title = name.endsWith(EXTENSION) ? name.substring(0, name.length() - EXTENSION.length()) : name;
        startTime = file.lastModified() / 1000;
        playbackOptions.setFilePath(file.getAbsolutePath());
        try {
            JSONObject json = new JSONObject(FileUtils.readFile(file));
            channelName = json.getJSONObject("channel").optString("name");
            startTime = json.getLong("start") / 1000;
            duration = (json.getLong("end") - json.getLong("start")) / 1000.0;
        } catch (JSONException | IOException e) {
            // a file without the engine's details keeps the name and date
        }
    }

    /**
     * The recordings in a folder, in the order the folder lists them; none for a missing folder.
     */
    public static List<Recording> listRecordings(String directory) {
        List<Recording> result = new ArrayList<Recording>();
        File[] files = (directory != null) ? new File(directory).listFiles() : null;
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(EXTENSION)) {
                    result.add(new Recording(f));
                }
            }
        }
        return result;
    }

    public long getId() {
        return file.getAbsolutePath().hashCode();
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public String getExtendedDescription() {
        return extendedDescription;
    }

    public int getGenre() {
        return genre;
    }

    /** Seconds since 1970. */
    public long getStartTime() {
        return startTime;
    }

    /** Seconds. */
    public double getDuration() {
        return duration;
    }

    public long getEndTime() {
        return startTime + (long) duration;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean value) {
        deleted = value;
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public String getThumbnailPath() {
        String path = getFilePath();
        return path.substring(0, path.length() - EXTENSION.length()) + ".png";
    }

    public boolean hasThumbnail() {
        return new File(getThumbnailPath()).isFile();
    }

    /** The thumbnail, or null without one. */
    public Bitmap getDetails() {
        return hasThumbnail() ? BitmapFactory.decodeFile(getThumbnailPath()) : null;
    }

    public PlaybackOptions getPlaybackOptions() {
        return playbackOptions;
    }
}
