/*
 * Shared base for the setup pages. It builds one static dialog helper, device connection, device
 * client and route checker per process, and every later page reuses them. It also gives each page
 * helpers that switch to another page by posting a runnable to its own handler. onCreate runs
 * before onSetupUi (which calls initView) and onActivityCreated (which calls initData), so both
 * can rely on activity and the shared objects. Progress, button-enable and button-disable updates
 * are sent as Messages with what codes 1000, 1 and 2 to a handler the caller passes in.
 */
package com.evmero.netstreamair.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ui.BaseDeviceFragment;
import com.britevan.eyetv.ui.FragmentContainer;
import com.evmero.netstream.model.NetStreamRalinkClient;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.settings.RouteSettings;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.Logger;

public abstract class BaseFragment extends BaseDeviceFragment {
    /**
     * Sixty seconds in milliseconds; public and static, so every page reads the same value.
     */
    public static int timeoutMillis = 60000;
    /**
     * How long the pages wait after the box was told to reboot or took new firmware, before they
     * look for it again: 10000 is ten seconds.
     */
    public static int rebootWaitMillis = 10000;
    /**
     * Bundle key under which sendProgressMessage stores the value; the handlers that read code
     * 1000 messages look it up by this same key.
     */
    public final String progressKey = "msgProgressKey";
    /**
     * Static, so every page shares one connection; onCreate builds it only while it is still null.
     */
    public static RalinkClientBase connection = null;
    public static RalinkClientWrap deviceClient = null; // the box's HTTP client
    static RouteSettings wifiVersionChecker;  //Wifi版本检查器
    /**
     * Set in onCreate by casting getActivity(), so the host must be a FragmentContainer or the
     * cast throws.
     */
    public FragmentContainer activity;   //Activity上下文
    ViewGroup rootView2;
    static DialogHelper dialogManager;
    public Handler handler = new FragmentMessageHandler(this);
    /**
     * dialogListener starts as this default; a page may replace dialogListener, while
     * defaultDialogListener keeps the original, which RouteCallback.onError uses.
     */
    DialogCallback defaultDialogListener = new ExitDialogListener(this);
    public DialogCallback dialogListener = defaultDialogListener;


    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the inflated root as a ViewGroup; the cast fails if the layout's root view is not
        // a ViewGroup.
        rootView2 = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        return rootView2;
    }

    /**
     * 初始化控件，在onSetupUi中调用
     *
     * @return
     */
    public abstract View initView();

    /**
     * 初始化数据，在onActivityCreated中调用
     */
    public void initData() {
        Logger.info(Logger.defaultTag, "BaseFragment--initData");
    }

    /**
     * Hook the host activity calls when a result with request code 501 returns; empty here, and
     * the startup page overrides it to restart its scan.
     */
    public void onActivityResultReceived() {

    }

    public void retryOperation() {

    }

    public void refreshLater() {
        // Posting rather than running in place defers the work until the handler reaches it in its
        // queue.
        handler.post(new ModeExecViewRunnable(this));
    }

    /**
     * Packs progress under progressKey into a what-1000 message for the given handler, which
     * StartUpHandler and ScanProgressHandler both read. For example, progress 5 sends what 1000
     * with msgProgressKey=5. progressHandler must not be null.
     */
    public void sendProgressMessage(int progress, Handler progressHandler) {
        Logger.info(Logger.defaultTag, "BaseFragment--sendDonutProgress progressValue=" + progress + ",mHandler=" + progressHandler);
        Message msg = progressHandler.obtainMessage(1000);
        Bundle data = new Bundle();
        data.putInt(progressKey, progress);
        msg.setData(data);
        progressHandler.sendMessage(msg);
    }

    /**
     * 切换到设备启动页
     */
    public void showStartupFrag(int startUpType, String hint) {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamDeviceStartupFrag ");
        // startUpType takes one of NetStreamDeviceStartUpFragment's TYPE_ values; RouteCallback
        // passes TYPE_SKIP_FAIL_B after a reboot.
        handler.post(new UpgradeFragmentShowRunnable(this, startUpType, hint));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FragmentContainer) getActivity();
        // Each singleton is created only when it is still null, so later pages reuse the first
        // page's instances. deviceClient is built from connection and dialogManager, so those two
        // must be created before it.
        if (dialogManager == null) {
            dialogManager = DialogHelper.getInstance(activity);
        }

        if (connection == null) {
            connection = new NetStreamRalinkClient(activity, null);
        }

        if (deviceClient == null) {
            deviceClient = new RalinkClientWrap(connection, dialogManager, activity);
        }

        if (wifiVersionChecker == null) {
            wifiVersionChecker = RouteSettings.getInstance(activity);
        }

    }

    /**
     * 发消息通知按钮可用
     */
    public void sendButtonValid(Handler handler) {
        Logger.info(Logger.defaultTag, "BaseFragment--sendMsgBtnValid");
        // Code 1 makes StartUpHandler show the next button.
        handler.sendEmptyMessage(1);
    }


    /**
     * 切换到设备检测页
     */
    public void showFactoryDetectFrag() {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceFactoryDetechDeviceFrag ");
        handler.post(new NetStreamAirShowRunnable(this));

    }

    /**
     * 切换到发现设备页
     */
    public void showFoundDeviceFrag() {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamFoundDeviceFragment ");
        handler.post(new NetStreamBModeShowRunnable(this));

    }

    /**
     * 切换到WiFi设置页
     */
    public void showWifiSettingFrag() {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamWifiSettingFrag ");
        handler.post(new WifiSettingShowRunnable(this));
    }

    /**
     * 切换到开始使用页
     */
    public void showStartUseFrag() {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamStartUseFrag");
        handler.post(new NetStreamConnectShowRunnable(this));
    }

    /**
     * 切换到完成页
     */
    public void showFinishFrag() {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamFinishFrag");
        handler.post(new NetStreamScanShowRunnable(this));
    }


    public void routeWifiVersion() {
        Logger.info(Logger.defaultTag, "BaseFragment--wifiVersionToWifiSetting ");
        // wifiVersionChecker is set only in onCreate, so call this after some page has been
        // created.
        if (wifiVersionChecker.isRouteSupported()) {
            showWifiSettingFrag();
        } else {
            showFoundDeviceFrag();
        }

    }

    public void logScreenSize() {
        // Reads the fragment's root view size, not the display's; both read 0 before the view is
        // laid out.
        int screenWidth = getView().getWidth();
        int screenHeight = getView().getHeight();
        Log.i("获取屏幕宽高：","getDefaultDisplayscreenWidth=" + screenWidth + "; screenHeight=" + screenHeight);

    }

    /**
     * 切换到WiFi与设备连接提示页
     */
    public void showWifiConnHint(int lang, String platform) {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamWifiAndDeviceConnHint ");
        handler.post(new WifiVersionConnShowRunnable(this, lang, platform));

    }

    public void sendButtonInvalid(Handler handler) {
        Logger.info(Logger.defaultTag, "BaseFragment--sendMsgBtnInValid");
        // Handlers passed here must handle code 2 themselves; StartUpHandler's default case
        // ignores it.
        handler.sendEmptyMessage(2);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.info(Logger.defaultTag, "BaseFragment--onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Runs after the superclass call, so overrides of initData can use activity and the shared
        // objects.
        initData();

    }

    /**
     * 显示升级页面
     */
    public void showUpgradeFrag(String currentMessage) {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamUpgradeFrag ");
        handler.post(new UpgradeInfoShowRunnable(this, currentMessage));

    }

    @Override
    public void onSetupUi() {
        setCaptionResource(StringRes.settings_section_name);
        // The left button is hidden on large screens.
        setLeftButtonVisible(!AppConfig.isLargeScreen());
        initView();
    }

    /**
     * 显示B模式提示页面
     */
    public void showBModeHintFrag(int targetMode) {
        Logger.info(Logger.defaultTag, "BaseFragment--replaceNetStreamBmodeHintFrag ");
        handler.post(new BModeHintShowRunnable(this, targetMode));
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);

        // Both orientations log the same way; any other orientation value logs nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("横竖屏：","getDefaultDisplay");
            logScreenSize();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("横竖屏：","getDefaultDisplay");
            logScreenSize();
        }
    }

    @Override
    public void onResume() {
        Logger.info(Logger.defaultTag, "BaseFragment--onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.info(Logger.defaultTag, "BaseFragment--onPause");
        super.onPause();
    }
}
