/*
 * Shows a waiting screen until a device with channel data is ready, then hands over to the
 * favorites list. refreshNoDeviceState makes the choice. With no device it shows the no-device
 * message. A device in progress state 3 without an active session gets the no-channel-data
 * message. Anything else opens the favorites fragment. The choice is made again on resume, in
 * onResumeHook (which onSetupUi calls after looking up its views), when a connected device is
 * added, on range events with low 3, and on one index-change code. updateMessages builds the
 * header and details text from global flags and Wi-Fi state, and it hides any view whose text is
 * null.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.CurrentState;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.R;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.settings.AppSettings;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ResourceUtils;

/**
 * This will prompt the users to connect to a device.  When
 * a device is ready, the favorites list is displayed.
 */
public class NoDeviceFragment extends BaseDeviceFragment {
    /**
     * Read in onCreate with default 0. In onSetupUi a value of 0 picks title-bar style 1 and any
     * other value picks 3. It is also passed to FavoritesChannelsActivity.createArguments on
     * hand-over.
     */
    protected int uiMode = 0;

    protected TextView messageHeader = null;
    protected TextView messageDetails = null;
    protected ImageView deviceWelcome = null;

    public NoDeviceFragment() {
        super(AppConfig.isNotLegacyDevice() ? R.layout.frag_nodevice_flat : R.layout.frag_nodevice);
    }

    protected void refreshNoDeviceState() {
        if (null == device) {
            // If there is no device, show the no device message
            updateMessages(0);
        } else if (3 == device.getProgressState() && false == AppGlobals.hasActiveSession()) {
            // If there is no data, show a different message
            updateMessages(1);
        } else {
            // Navigate to the favorites list
            ActivityUtils.showFragment(getHostActivity(), FavoritesListActivity.class,
                    FavoritesChannelsActivity.createArguments(uiMode, 0), 0, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any exception while reading is swallowed, so uiMode keeps its field default 0.
            uiMode = BundleUtil.getInt(savedInstanceState, this, "UiMode", 0);
        } catch (Exception e) {
            // Swallow this
        }
    }

    @Override
    public void onDeviceRangeEvent(EyeTVDevice device, int msgType, int low, int mid, int hi) {
        super.onDeviceRangeEvent(device, msgType, low, mid, hi);

        // Only range events whose low value is 3 run the choice again; all others get just the
        // superclass handling.
        if (low == 3) {
            refreshNoDeviceState();
        }
    }

    @Override
    public void onIndexChanged(int msgState) {
        super.onIndexChanged(msgState);

        // Code 268435458 forces the no-device message even when a device is set, and 268435460
        // runs the full choice again; other codes change nothing here.
        switch (msgState) {
            case 268435458:
                updateMessages(0);
                break;
            case 268435460:
                refreshNoDeviceState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceAdded(boolean connected) {
        super.onDeviceAdded(connected);
        // Only a connected device re-evaluates; otherwise the current message stays in place.
        if (true == connected) {
            refreshNoDeviceState();
        }
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();
        setCaption("");
        setLeftButtonVisible(!AppConfig.isLargeScreen());
        // Large screens hide the left button and pass false to the title-bar setup; uiMode 0
        // selects style 1, anything else style 3.
        FlatUiUtils.setupTitleBar(this, !AppConfig.isLargeScreen(), false, getString(R.string.app_name), uiMode == 0 ? 1 : 3, null);

        //Setup the logo image:
        final ImageView logo = (ImageView) findView(R.id.device_logo);
        if (null != logo) {
            int id = R.drawable.device_logo_nl;
            // Non-legacy devices take the logo from the theme attribute instead of the fixed
            // drawable.
            if (AppConfig.isNotLegacyDevice()) {
                id = ResourceUtils.getThemeResourceId(getActivity(), new int[]{AttrResources.uiDeviceLogo});
            }
            logo.setImageResource(id);
        }

        deviceWelcome = (ImageView) findView(R.id.device_welcome);
        if (null != deviceWelcome) {
            deviceWelcome.setImageResource(R.drawable.device_welcome_2x);
        }

        messageHeader = (TextView) findView(R.id.message_header);
        messageDetails = (TextView) findView(R.id.message_details);

        // Runs after the message views are looked up, since updateMessages skips any view that is
        // still null.
        onResumeHook();
    }


    @Override
    public void onResumeHook() {
        super.onResumeHook();
        refreshNoDeviceState();
    }

    /**
     * Update the mode of the message that is shown:
     *
     * @param mode 0 when no device was found, 1 when there is no channel data
     */
    protected void updateMessages(final int mode) {

        // A null header or details string hides that view instead of showing empty text. showicon
        // is cleared only in the ssdpStartFailed case.
        String header = null;
        String msgDetails = null;
        boolean showicon = true;

        if (0 == mode) {

            String deviceType = CurrentState.deviceTypeName;
            // A missing or empty device type name falls back to the generic device section label
            // for the format strings.
            if (null == deviceType || deviceType.isEmpty()) {
                deviceType = getString(R.string.settings_section_device);
            }

            header = getString(R.string.settings_no_devices_found);
            // ssdpStartFailed is checked before the device, so this message wins even while no device is
            // set.
            if (true == AppGlobals.isSsdpStartFailed()) {
                msgDetails = getString(R.string.nodevice_ssdp_not_started);
                showicon = false;
            } else if (null == device) {
                final WifiManager wifiman = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
                boolean wifienabled = (null != wifiman && true == wifiman.isWifiEnabled());
                // A missing WifiManager counts as Wi-Fi off. Wi-Fi-only builds with Wi-Fi off get
                // the disabled message. Otherwise autoconnect picks the text when Wi-Fi is
                // supported; when it is not, details stay null and are hidden.
                if (AppFlags.isWifiOnly() && false == wifienabled) {
                    msgDetails = String.format(getString(R.string.nodevice_wifi_disabled), deviceType);
                } else if (AppFlags.wifiSupported) {
                    // Example: sourceChanged true with autoconnect on gives the autoconnect text;
                    // if either is false, the text also names the settings section.
                    if (true == CurrentState.sourceChanged && AppSettings.autoConnect.isEnabled()) {
                        msgDetails = String.format(getString(R.string.nodevice_wifi_autoconnect), deviceType);
                    } else {
                        msgDetails = String.format(getString(R.string.nodevice_wifi_no_autoconnect), deviceType, getString(R.string.settings_section_name));
                    }
                } else {
                    //Just leave the text hidden
                }
            } else {
                // With a device set, mode 0 shows only the header and hides the details view.
                msgDetails = null;
            }
        } else if (1 == mode) {
            // Any mode other than 0 or 1 leaves both strings null, which hides header and details
            // while the icon stays visible.
            header = getString(R.string.channels_no_data_status);
            msgDetails = String.format(getString(R.string.no_channels_instructions), getString(R.string.settings_scan_channels), getString(R.string.settings_section_name));
        }

        if (null != deviceWelcome) {
            deviceWelcome.setVisibility(showicon ? View.VISIBLE : View.GONE);
        }

        if (null != messageHeader) {
            messageHeader.setVisibility((null == header) ? View.GONE : View.VISIBLE);
            // Text is set only when the view is shown, so a hidden view keeps whatever text it
            // had.
            if (null != header) {
                messageHeader.setText(header);
            }
        }

        if (null != messageDetails) {
            messageDetails.setVisibility((null == msgDetails) ? View.GONE : View.VISIBLE);
            if (null != msgDetails) {
                messageDetails.setText(msgDetails);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume runs the check again, so coming back with a ready device moves on to
        // favorites.
        refreshNoDeviceState();
    }
}
