/*
 * Runs the device-detection screen. A scan goes through the shared ScanManager while a thread
 * running ScanProgressSimulator works alongside it, and progress values are sent to handler8.
 * initData must run before any scan, because it fetches the connector and attaches
 * ScanConnCallback and RouteCallback. onResume starts a scan when no dialog hint is pending and
 * the last scan was stopped, and onPause sets the pause flag and stops the connector. A connection
 * failure forces progress to 100 and posts failMessageWhat to handler8.
 */
package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.FlatUiUtils;
import com.evmero.adapter.FullListenerAdapter;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.scan.net.ScanManager;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;
import com.evmero.view.DonutProgress;

public class NetStreamDetectDeviceFragment extends BaseFragment{
    DonutProgress progress;
    DonutProgress finishProgress;
    TextView useHintView;
	Button nextButton;
	Button rescanButton;
	/**
	 * The what value, 5, that onConnFail posts to handler8.
	 */
	public final int failMessageWhat=5;
	/**
	 * Progress value: 0 from the constructor, then set to 100 by stopScanDevice and sent to
	 * handler8.
	 */
	public int scanState;

	/**
	 * Set to 5000 in the constructor; no method in this class reads it.
	 */
	public int scanTimeoutMillis;

	Handler handler8 = new ScanProgressHandler(this);
	private ScanManager connector;

	View.OnClickListener clickListener = new ScanClickListener(this);

	public String modeString="B";

	int progressLimit=90;
	boolean scanPaused = false;


	/**
	 * Starts true, so the first onResume starts a scan whenever DialogHelper.hintSent is false.
	 */
	boolean scanStopped=true;

	public NetStreamDetectDeviceFragment() {
		super(LayoutIds.at_netstream_detechdevice_frag_flat);
		scanState=0;
		progressLimit=90;
		scanTimeoutMillis=5000;
	}


	final void stopScanDevice()
	{
		Logger.info(Logger.defaultTag,"NetStreamDetechDeviceFragment--stopScanDevice");
		// Progress jumps to 100 and is reported before the scan is marked stopped, which lets the
		// next onResume start a fresh scan.
		scanState=100;
		sendProgressMessage(scanState,handler8);
		scanStopped=true;
	}

	@Override
	public View initView() {
		View view = getView();
		progress = (DonutProgress) view.findViewById(ViewIds.donut_progress);
		finishProgress = (DonutProgress) view.findViewById(ViewIds.donut_progress_finish);
		useHintView=(TextView)findView(ViewIds.use_hint);

		nextButton = (Button)findView(ViewIds.bt_next);
		rescanButton = (Button)findView(ViewIds.bt_rescan);
		nextButton.setOnClickListener(clickListener);
		rescanButton.setOnClickListener(clickListener);

		DisplayUtil.addPreDrawListener(view,new ScanLayoutListener(this,view));
		FlatUiUtils.setupTitleBarSecondary(this, true, false, getHostActivity().getString(StringRes.netstream_air_wifi_setup),
				5, null);


		return view;
	}

    @Override
	public void initData() {
		super.initData();
		Logger.info(Logger.defaultTag,"NetStreamDetechDeviceFragment--initData");
		RalinkClientWrap.currentOperation = -1;
		activity.setCurrentFragment(this);
		deviceClient.setListener(routeCallback);
		// connectDevice dereferences connector without a null check, so it needs initData to have
		// run first.
		connector = ScanManager.getInstance(activity);
		connector.setListener(new ScanConnCallback(this));
	}


	@Override
	public void onActivityResultReceived() {
		super.onActivityResultReceived();
		Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--onActivityResult");
		// Returning from another activity restarts only the connector scan, not the progress
		// thread.
		connectDevice();

	}

	public void askWifiSetting() {
		DialogCallback callback = new DeviceStartupDialogListener(this);

		dialogManager.sendDialogMessage(-1, "", activity.getString(StringRes.is_wifi_setting),
                activity.getString(StringRes.yes),
                activity.getString(StringRes.No),
                callback, handler);
	}

	FullListenerAdapter routeCallback = new RouteCallback(this);

	public void onConnFail()
	{
		Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--connFail");
		stopScanDevice();
		handler8.sendEmptyMessage(failMessageWhat);
	}

	public void startScanDevice() {
		Logger.info(Logger.defaultTag,"NetStreamDetechDeviceFragment--startScanDevice");
		// The progress thread starts first, then the connector scan.
		startScanThread();
		connectDevice();

	}


	public void connectDevice()
	{
		connector.startScan();
	}

	public void startScanThread() {
		scanPaused = false;
		scanStopped=false;
		// Each call creates and starts a new thread and overwrites scanThread with it.
		scanThread = new Thread(new ScanProgressSimulator(this));
		scanThread.start();
	}

	Thread scanThread;

	@Override
	public void onStart() {
		super.onStart();
		Logger.info(Logger.defaultTag,"NetStreamDetechDeviceFragment--onStart ");
    }

	@Override
	public void onResume() {
		super.onResume();
		Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--onResume isScanPause=" + scanPaused);
		// A scan starts only when no dialog hint is pending and the last scan was stopped.
		// Otherwise a paused screen just clears its pause flag and leaves any running scan as it
		// is.
		if (DialogHelper.hintSent == false && scanStopped) {
			scanPaused = false;
			startScanDevice();
		} else if (scanPaused) {
			scanPaused = false;
		}

		Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onResume isScanPause=" + scanPaused);
	}

    @Override
	public void onPause() {
		super.onPause();
		// Sets the pause flag before stopping the connector. The null check covers onResume() and onPause()
		// calls made before initData.
		scanPaused = true;
		if(connector != null){
			connector.stopScan();
		}
		Logger.info(Logger.defaultTag,"NetStreamDetechDeviceFragment--onPause isScanPause="+scanPaused);
	}

}
