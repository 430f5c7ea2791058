/*
 * Shows a device's details and decides whether its firmware or data needs an upgrade. initData
 * registers VersionCallback and asks for device info. That callback then requests the version,
 * fills deviceInfo and passes a two-line version string to checkRouteUpdate, which compares it
 * with a JSON asset. The result is either an upgrade dialog, whose callback depends on curMode, or
 * message 1 to handler4, which shows the Next button. Package-visible fields let the helper
 * callback classes read and change this fragment's state.
 */
package com.evmero.netstreamair.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;

import org.json.JSONObject;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.device.DeviceInfo;
import com.evmero.adapter.RouterListenerAdapter;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.FileUtils;
import com.evmero.netstream.util.Logger;

public class NetStreamVersionFragment extends BaseFragment {

    View progressView;
    TextView deviceNameView;
    TextView ipView;
    TextView macView;
    TextView tunerView;
    TextView systemVerView;
      Button nextButton;
    /**
     * Carries the view-update messages that VersionHandler applies; the inherited handler is the
     * one that client requests and dialogs use.
     */
    public Handler handler4 = new VersionHandler(this);
    View.OnClickListener clickListener = new NextClickListener2(this);
    
    DeviceInfo deviceInfo = new DeviceInfo();
    /**
     * Starts as "B" and is replaced by the optional third line of the version reply. It picks the
     * dialog flow, the Next action and the startup type after a reboot.
     */
    public String curMode = "B";
    /**
     * Set by WarningDialogCallback just before a reboot and read in onRebootResult; cleared on
     * each initData.
     */
    public String pendingUpdate;
    
   RouterListenerAdapter versionListener = new VersionCallback(this);
    
    public NetStreamVersionFragment() {
        super(LayoutIds.at_netstream_getversion_frag);
    }
    
    /**
     * Only for modes other than "B": its callback adds a warning dialog before any reboot.
     */
    private void showUpgradeDialog(String updateContent) {
        DialogCallback callback = new ModeDialogCallback(this, updateContent);
        dialogManager.sendDialogMessage(-1, activity.getString(StringRes.Alert_Box),
        		activity.getString(StringRes.upgrade_hint),activity.getString(StringRes.yes),
                activity.getString(StringRes.No), callback, handler);
    }
    
    @Override
	public View initView() {
		View view = getView();
        
        deviceNameView = (TextView) view.findViewById(ViewIds.deviceName);
        ipView = (TextView) view.findViewById(ViewIds.Ip);
        macView = (TextView) view.findViewById(ViewIds.Mac);
        tunerView = (TextView) view.findViewById(ViewIds.Tuner);
        systemVerView = (TextView) view.findViewById(ViewIds.SystemVer);
        // The title bar gets a MENU action only when flat UI is on, the native theme is off and
        // the device is special. Otherwise it gets null, meaning no actions.
        final EnumSet<TitleBarAction> actions = (FeatureFlags.flatUiEnabled && !UiSettings
				.nativeTheme.isEnabled() && AppConfig.isSpecialDevice()) ? EnumSet
				.of(TitleBarAction.MENU) : null;
		FlatUiUtils.setupTitleBarSecondary(this, true, false, "Netstream Air WiFi Setup", 5, 
				actions);
        nextButton = (Button) view.findViewById(ViewIds.bt_next);
        nextButton.setOnClickListener(clickListener);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--initData myRalinkClientListener" + versionListener);
		pendingUpdate = null;
        activity.setCurrentFragment(this);
        RalinkClientWrap.currentOperation = -1;
        // The listener is set before the request so the reply reaches VersionCallback. With
        // currentOperation at -1, retryOperation repeats nothing until another code is set.
        deviceClient.setListener(versionListener);
        deviceClient.getDeviceInfo(handler);
	}
    
    @Override
	public void retryOperation() {
		super.retryOperation();
		// Only codes 13 and 0 are repeated here, each with the request it is paired with; other
		// codes get just the base retry.
		if (RalinkClientWrap.currentOperation == 13) {
			deviceClient.getDeviceInfo(handler);
		} else if (RalinkClientWrap.currentOperation == 0) {
			deviceClient.getRalinkVersion(handler);
		}
	}
    
    @SuppressLint("NewApi")
	protected void checkRouteUpdate(String getVersionResult) {
        String[] versionInfos = getVersionResult.split(System.lineSeparator());
        String dataVersion = versionInfos[0];
        String firewareVersion = versionInfos[1];
        Logger.info(Logger.defaultTag, "NetStreamVersionFragment--isRouteUpdate dataVersion=" + dataVersion + ",firewareVersion=" + firewareVersion);
        String routeUpdateFileName = RalinkClientBase.getRouteUpdateName();
        Logger.info(Logger.defaultTag, "NetStreamVersionFragment--isRouteUpdate routeUpdateFileName=" + routeUpdateFileName);
        int updateType = -1;
        JSONObject jsonObject = new JSONObject();
        InputStream inputStream = null;
        try {
            inputStream = activity.getAssets().open(routeUpdateFileName);
            String stringFromInputStream = FileUtils.readStringFromStream(inputStream);
            Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish stringFromInputStream=" + stringFromInputStream);
            JSONObject fileJsonObject = new JSONObject(stringFromInputStream);
            String curDataVersion = fileJsonObject.getString("curDataVersion");
            String curFirewareVersion = fileJsonObject.getString("curFirewareVersion");
            String isSepa = fileJsonObject.getString("isSepa");
            Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish curDataVersion=" + curDataVersion + ",curFirewareVersion=" + curFirewareVersion + ",isSepa=" + isSepa);
            // compareTo works character by character. A positive value means the asset's version
            // sorts after the device's; for example "20" against "19" gives 1, and equal text
            // gives 0.
            int dataVersionComPare = curDataVersion.compareTo(dataVersion);
            int firewareVersionComPare = curFirewareVersion.compareTo(firewareVersion);
            Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish dataVersionComPare=" + dataVersionComPare + ",firewareVersionComPare=" + firewareVersionComPare);
            // updateType is 3 when both parts are newer, 2 for data only, 1 for firmware only, and
            // -1 for neither.
            if(dataVersionComPare > 0 && firewareVersionComPare > 0) {
                updateType = 3;
            }else if(dataVersionComPare > 0) {
                updateType = 2;
            }else if(firewareVersionComPare > 0) {
                updateType = 1;
            }else {
                updateType = -1;
            }
            jsonObject.put(RalinkClientBase.upgradeTypeKey, updateType);
            // The isSepa method is sent only when data is upgraded, which is types 2 and 3. A
            // non-numeric isSepa throws after updateType is set, so the dialog still appears with
            // only the type in the JSON.
            if(updateType > 1) {
                jsonObject.put(RalinkClientBase.dataUpgradeMethodKey, Integer.parseInt(isSepa));
            }else {
                jsonObject.put(RalinkClientBase.dataUpgradeMethodKey, -1);
            }
            Logger.info(Logger.defaultTag, "NetStreamVersionFragment--isRouteUpdate jsonObject=" + jsonObject);
        }catch(Exception e) {
            Logger.error(Logger.defaultTag, "NetSreamVerionFragment--isRouteUpdate", e);
        }finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (updateType > 0) {
                String updateContent = jsonObject.toString();
                // Mode "B" uses UpgradeDialogCallback, which goes straight to the upgrade screen.
                if(curMode.equals("B")) {
                    DialogCallback callback = new UpgradeDialogCallback(this, updateContent);
                    dialogManager.sendDialogMessage(-1, activity.getString(StringRes.Alert_Box),
                            activity.getString(StringRes.upgrade_hint),activity.getString(StringRes.yes),
                            activity.getString(StringRes.No), callback, handler);
                }else {
                    showUpgradeDialog(updateContent);
                }
            } else {
                handler4.sendEmptyMessage(1);
            }
        }
    }
    
}
