package com.britevan.eyetv.portablelib;

import android.graphics.Bitmap;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.portablelib.swig.ChannelHandle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * One TV or radio service. Its data lives in the engine's channel handle; the Java side keeps the
 * channel's place in its list.
 */
public class Channel {
    private final ChannelHandle handle;
    private JSONObject info = null;
    private int index = -1;

    public Channel(long handle) {
        this(new ChannelHandle(handle, false));
    }

    protected Channel(ChannelHandle handle) {
        this.handle = handle;
    }

    /**
     * A channel from its JSON description (the form saved channel lists and tuner replies use).
     */
    public static Channel fromJson(String json) {
        Channel channel = new Channel(ChannelHandle.fromJson(json));
        channel.index = channel.getInfo().optInt("channel_index", -1);
        return channel;
    }

    public String toJson() {
        JSONObject json = getInfo();
        try {
            json = new JSONObject(json.toString());
            json.put("channel_index", index);
        } catch (JSONException e) {
            ServerReporter.logException("Channel", e);
        }
        return json.toString();
    }

    private JSONObject getInfo() {
        if (info == null) {
            info = new JSONObject();
            if (handle != null) {
                try {
                    info = new JSONObject(handle.toJson());
                } catch (JSONException e) {
                    ServerReporter.logException("Channel", e);
                }
            }
        }
        return info;
    }

    public ChannelHandle getHandle() {
        return handle;
    }

    public String getName() {
        return getInfo().optString("name", "");
    }

    /**
     * The broadcast number ("7" or "7.1" with a minor number), or "" when numbers are hidden.
     */
    public String getNumber(boolean showNumber) {
        if (!showNumber) {
            return "";
        }
        int minor = getMinorNumber();
        return (minor > 0) ? String.format(Locale.ENGLISH, "%d.%d", getMajorNumber(), minor)
                : String.valueOf(getMajorNumber());
    }

    public String getLabel(boolean rightAligned) {
        String number = getNumber(true);
        return rightAligned ? getName() + "  " + number : number + "  " + getName();
    }

    /**
     * The provider, shown under the label.
     */
    public String getDetails() {
        return getInfo().optString("provname", "");
    }

    /**
     * The channel's logo among the app's drawables ("channel_logo_<service id>"), or 0 when it has
     * none.
     */
    public int getIconResId() {
        return EyeTVApp.getAppContext().getResources().getIdentifier(
                "channel_logo_" + getServiceId(), "drawable", EyeTVApp.getAppContext().getPackageName());
    }

    public int getLogoRes() {
        return getIconResId();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public int getMajorNumber() {
        return getInfo().optInt("channel_number", 0);
    }

    public int getMinorNumber() {
        return getInfo().optInt("channel_number_minor", 0);
    }

    public int getNetworkId() {
        return getInfo().optInt("original_netw_id", 0);
    }

    public int getServiceId() {
        return getInfo().optInt("service_id", 0);
    }

    /**
     * DVB service types 2 (radio) and 10 (advanced codec radio).
     */
    public boolean isRadio() {
        int type = getInfo().optInt("service_type", 1);
        return (type == 2) || (type == 10);
    }

    /**
     * True when the guide holds any programme of this channel from now on.
     */
    public boolean hasEpg() {
        long now = System.currentTimeMillis() / 1000;
        return AppGlobals.countPrograms(this, true, now, now + 7 * 24 * 3600) > 0;
    }

    /**
     * True when the current and next programmes are known.
     */
    public boolean isReady() {
        return AppGlobals.countPrograms(this, false, System.currentTimeMillis() / 1000, -1) > 0;
    }

    /**
     * Keeps the picture as the channel's screenshot (screenshots/<service id>.png in the cache
     * folder). False when it could not be written; the caller then recycles the bitmap.
     */
    public boolean saveScreenshot(Bitmap bitmap) {
        File dir = new File(AppConfig.getCacheDir(), "screenshots");
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, getServiceId() + ".png"));
            try {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            ServerReporter.logException("Channel", e);
            return false;
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s %s", getNumber(true), getName());
    }
}
