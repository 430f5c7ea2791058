/*
 * Startup page shown while the device boots. It runs a device scan, drives a donut progress view
 * through StartUpHandler, and on failure either enables the next button, asks about a network
 * reset or moves to the finish page. The page type arrives in the arguments under startUpTypeKey
 * and is stored in a static field, so the page that loaded last sets it. onResume starts a scan
 * only when no dialog hint is pending and none is running. onPause sets paused, and a later
 * onResume clears it and wakes any thread waiting on uiHandler.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.home.FragContainerActivity;
import com.evmero.scan.net.ScanManager;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.WifiHelper;
import com.evmero.view.DonutProgress;

import java.util.EnumSet;

public class NetStreamDeviceStartUpFragment extends BaseFragment {
    public static String startUpTypeKey = "DeviceStartUpType";
    /**
     * handleConnFail reads these: -1, 5 and 6 enable the next button, 1 and 2 ask about a network
     * reset, and every other value goes to the finish page.
     */
    public static int TYPE_UNSET = -1;
    public static int TYPE_DEFAULT = 0;
    public static int TYPE_RESET_NETWORK_A = 1;
    public static int TYPE_RESET_NETWORK_B = 2;
    public static int TYPE_EXTRA_A = 3;
    public static int TYPE_EXTRA_B = 4;
    public static int TYPE_SKIP_FAIL_A = 5;
    public static int TYPE_SKIP_FAIL_B = 6;
    public static int deviceStartUpType = TYPE_UNSET;

    /**
     * Receives progress (1000), next-button (1) and hint-text (9) messages; see StartUpHandler.
     */
    Handler uiHandler = new StartUpHandler(this);
    WifiHelper wifiHelper;
    ScanManager scanController;
    DonutProgress donutProgress;
    Button nextButton;
    Bundle arg;

    //进度条设置及处理
    boolean started = false;
    /**
     * Set in onPause and cleared in onResume, under uiHandler's lock when it was set.
     */
    boolean paused = false;
    long startUpTiming = 0L;
    /**
     * Set to 5 when a scan starts and to 100 when it stops.
     */
    public int progress = 0;
    int progressLimit = 90;


    public NetStreamDeviceStartUpFragment() {
        super(LayoutIds.at_netstream_devicestartup_frag);
    }

    /**
     * 初始化控件，在onSetupUi中调用
     *
     * @return
     */
    @Override
    public View initView() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--initView");
        View rootView = getView();
        donutProgress = (DonutProgress) rootView.findViewById(ViewIds.donut_progress);
        // Keeps the donut's parent size in step with the root view on every draw.
        DisplayUtil.addPreDrawListener(rootView, new DonutPreDrawListener(this, rootView));

        nextButton = (Button) rootView.findViewById(ViewIds.bt_next);
        View noteOne = rootView.findViewById(ViewIds.tv_hint_one);
        View noteTwo = rootView.findViewById(ViewIds.tv_hint_two);

        // Each margin is a third of navBarHeightPx, using integer division. For example, 90
        // gives 30.
        DisplayUtil.adjustTopMargin(noteOne, FragContainerActivity.navBarHeightPx / 3);
        DisplayUtil.adjustTopMargin(noteTwo, FragContainerActivity.navBarHeightPx / 3);
        DisplayUtil.adjustTopMargin(nextButton, FragContainerActivity.navBarHeightPx / 3);

        //设置标题栏
        EnumSet<TitleBarAction> btn = null;
        // The menu button appears only with flat UI, the native theme off and a special device.
        if (FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled()
                && AppConfig.isSpecialDevice()) {
            btn = EnumSet.of(TitleBarAction.MENU);
        }
        FlatUiUtils.setupTitleBarSecondary(this, true, false,
                getHostActivity().getString(StringRes.device_starting_up),
                5, btn);

        // The next button stays hidden until a code 1 message arrives, which handleConnFail sends
        // only for the types that enable it.
        nextButton.setVisibility(View.INVISIBLE);
        donutProgress = (DonutProgress) rootView.findViewById(ViewIds.donut_progress);
        nextButton.setOnClickListener(new DeviceStartUpClickListener(this));


        return rootView;
    }

    /**
     * 初始化数据，在onActivityCreated中调用
     */
    @Override
    public void initData() {
        super.initData();
        // Registers as the host's current page before reading arguments.
        activity.setCurrentFragment(this);
        arg = getArguments();
        // getArguments must not be null. A missing key reads as 0, TYPE_DEFAULT, which sends a
        // failed scan to the finish page.
        deviceStartUpType = arg.getInt(startUpTypeKey);
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--initData deviceStartUpType=" + deviceStartUpType);
        wifiHelper = WifiHelper.getInstance(activity);
        scanController = ScanManager.getInstance(activity);
        // Scan results reach this page through ScanResultCallback, set on the shared scan manager.
        scanController.setListener(new ScanResultCallback(this));

    }


    @Override
    public void onActivityResultReceived() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onActivityResult");
        // Returning from the Wi-Fi screen restarts the scan without resetting progress or started.
        restartScan();
    }

    public void startScanDevice() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--startScanDevice");
        // started keeps onResume from launching a second scan while this one runs.
        started = true;
        startUpTiming = System.currentTimeMillis();
        progress = 5;
        // The donut jumps to 5 at once, before any scan result.
        sendProgressMessage(progress, uiHandler);
        restartScan();
    }

    public void restartScan() {
        scanController.startScan();
    }

    /**
     * Only updates state and the view: it clears started, fills the donut to 100 and shows the
     * finished hint; scanController is not called here.
     */
    final void stopScan() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--stopScanDevice");
        started = false;
        progress = 100;
        sendProgressMessage(progress, uiHandler);
        showHintText(activity.getString(StringRes.device_startUp_finished));
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--scanFinished");
    }

    /**
     * Calls stopScan first, so the donut reads 100 before any branch runs. For example, type 2
     * opens the warning dialog with Finish and Reset Network buttons handled by
     * StartUpDialogCallback, and type 3 goes straight to the finish page.
     */
    public void handleConnFail() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--connFail");
        stopScan();
        if (deviceStartUpType == TYPE_UNSET
                || deviceStartUpType == TYPE_SKIP_FAIL_A
                || deviceStartUpType == TYPE_SKIP_FAIL_B) {
            sendButtonValid(uiHandler);
        } else if (deviceStartUpType == TYPE_RESET_NETWORK_B
                || deviceStartUpType == TYPE_RESET_NETWORK_A) {
            StartUpDialogCallback resetNetDialogListener = new StartUpDialogCallback(this);
            // The dialog is posted on the base handler, not on uiHandler.
            dialogManager.sendDialogMessage(-1,
                    activity.getString(StringRes.Warning),
                    activity.getString(StringRes.noSearchDeviceWarning),
                    activity.getString(StringRes.finish),
                    activity.getString(StringRes.Reset_Network),
                    resetNetDialogListener, handler);
        } else {
            showFinishFrag();
        }

    }

    @Override
    public void onStart() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onStart");
        super.onStart();
    }

    public void showHintText(String hintTv) {
        // Code 9 makes StartUpHandler set the donut's inner bottom text from the "text" extra.
        Message msg = uiHandler.obtainMessage(9);
        Bundle data = new Bundle();
        data.putString("text", hintTv);
        msg.setData(data);
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onStop() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onStop");
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A pending dialog hint or a running scan keeps this from starting another.
        if (!DialogHelper.hintSent && !started) {
            paused = false;
            startScanDevice();
        } else {
            if (paused) {
                // notifyAll may only be called while holding uiHandler's monitor, which is why
                // this block is synchronized; paused is cleared under it for the waiting scan.
                synchronized (uiHandler) {
                    paused = false;
                    uiHandler.notifyAll();
                }
            }
        }

        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onResume isPause=" + paused);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause; onResume reads it to decide whether to wake waiters.
        paused = true;
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onPause isPause=" + paused);
    }

    @Override
    public void onDestroy() {
        Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onDestroy");
        super.onDestroy();
    }

}
