/*
 * Drives one device upgrade screen: initData reads the upgrade description from the arguments, and
 * parseUpgradeInfo shows the hint texts, starts the simulated progress thread and asks the device
 * client to begin the matching upgrade. Device results arrive in UpgradeCallback, which may set
 * the bar to 100 and call sendButtonValid. UpgradeHandler applies every view change sent through
 * handler3. The fields progress, stopFlag and upgradeTimeout are shared with ProgressSimulator,
 * which runs on its own thread.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.home.FragContainerActivity;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.adapter.RouterListenerAdapter;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;

import com.evmero.view.DonutProgress;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class NetStreamUpgradeFragment extends BaseFragment {
	/** 进度条 */
	DonutProgress donutProgress;
	TextView hintOneView;
	/** 提示语第二行 */
	TextView hintTwoView;
	/** 下一步按钮 */
	Button nextButton;
	Thread simulateThread ;
	
	/**
	 * Built without a Looper argument, so it delivers on the looper of the thread that creates the
	 * fragment; text, progress and button changes from other threads go through it.
	 */
	public Handler handler3 = new  UpgradeHandler(this);
	
	View.OnClickListener nextClickListener = new NextClickListener(this);
	
	RouterListenerAdapter routeCallback=new UpgradeCallback(this) ;
    /**
     * Cleared when simulation starts and set by ProgressSimulator once progress reaches 90 or
     * more, which ends its loop.
     */
    boolean stopFlag=false ;
    /**
     * Percent shown on the donut; the simulator climbs to at most 90 and the callbacks set 100.
     */
    int progress=0 ;
    /**
     * Scale for the simulator's random sleeps; parseUpgradeInfo replaces it per upgrade type
     * before the thread starts.
     */
    public  int upgradeTimeout=15*60 ;
    String upgradeInfo ;
	public NetStreamUpgradeFragment(){
		super(LayoutIds.at_netstream_uploading_frag);
	}
	public void startSimulateProgress(){
		stopFlag=false ;
		// A new thread is made on each call, and it reads and writes this fragment's shared
		// fields.
		simulateThread=new Thread(new ProgressSimulator(this));
		simulateThread.start();
	}
	@Override
	public View initView() {
		View mContentView = getView();
		donutProgress=(DonutProgress)mContentView.findViewById(ViewIds.donut_progress);
		hintOneView=(TextView)mContentView.findViewById(ViewIds.tv_hint_one);
		hintTwoView=(TextView)mContentView.findViewById(ViewIds.tv_hint_two);
		
		nextButton=(Button)mContentView.findViewById(ViewIds.bt_next);
		nextButton.setOnClickListener(nextClickListener);
		// The menu action is added only when flat UI is on, the native theme is off and the device
		// is special; otherwise null is passed.
		FlatUiUtils.setupTitleBarSecondary(this, true, false, "Netstream Air WiFi Setup", 5,
				FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isSpecialDevice()
						? EnumSet.of(TitleBarAction.MENU) : null);

		// All three views move down by a third of the navigation bar height, in integer pixels,
		// e.g. 150 px gives 50 px.
		DisplayUtil.adjustTopMargin(hintOneView, FragContainerActivity.navBarHeightPx/3);
		DisplayUtil.adjustTopMargin(hintTwoView, FragContainerActivity.navBarHeightPx/3);
		DisplayUtil.adjustTopMargin(donutProgress, FragContainerActivity.navBarHeightPx/3);
		return mContentView;
	}
	@Override
	public void initData() {
		super.initData();
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment--initData upgradeInfor="+upgradeInfo);
		activity.setCurrentFragment(this);
		// The listener is attached before the upgrade starts below, so the first device result
		// already reaches UpgradeCallback.
		deviceClient.setListener(routeCallback);
		Bundle  bundle=getArguments();
		// The arguments bundle must be present; a missing key leaves upgradeInfo null and no
		// upgrade starts.
		upgradeInfo=bundle.getString("upgradeInfor");
		if(upgradeInfo!=null){
			parseUpgradeInfo(upgradeInfo);
		}
	}
	
	// 按当前升级步骤重新执行对应的升级操作
	@Override
	public void retryOperation(){
		// Reissues the device call for the current operation code; codes other than 2, 3, 4, 6, 8
		// and 10 do nothing.
		if(RalinkClientWrap.currentOperation==2){
			deviceClient.upgradeRouteData();
		}else if(RalinkClientWrap.currentOperation==3){
			deviceClient.upgradeRouteFirmware();
		}else if(RalinkClientWrap.currentOperation==6){
			deviceClient.separateUpgradeData();
		}else if(RalinkClientWrap.currentOperation==4){
			deviceClient.routeUpgradeDataAndFirmware();
		}
		else if(RalinkClientWrap.currentOperation==8){
			deviceClient.routeSepaUpgradeDataAndFirmware();
		}
		else if(RalinkClientWrap.currentOperation==10){
			deviceClient.routeRebootAfterUpgrade();
		}
		
	}
	/**
	 * The height argument is the target code read by UpgradeHandler: 16 sets the first hint line,
	 * 17 the second, and 18 the donut's inner bottom text.
	 */
	public void showHint(String hint,int height){
		Message message=handler3.obtainMessage(9);
		Bundle bundle=new  Bundle();
		bundle.putInt("Chane_TEXT_Type",height);
		bundle.putString("text",hint);
		message.setData(bundle);
		handler3.sendMessage(message);
		
	}
	public void parseUpgradeInfo(String upgradeInfoParm){
		Logger.info(Logger.defaultTag,
				"NetStreamUpgradeFragment--upgrade");
		try {
			JSONObject jsonObject =new  JSONObject(upgradeInfoParm);
			// Both keys are required; if either is missing, getInt throws, the catch below logs
			// it, and no progress or device call starts.
			int upgradeTypeInt=jsonObject.getInt(RalinkClientBase.upgradeTypeKey );
			int firstUpgradeMethod=jsonObject.getInt(RalinkClientBase.dataUpgradeMethodKey);
			// 1: 只升级固件, 2: 只升级数据, 3: 升级数据和固件
			if(upgradeTypeInt==1){
				// Timeouts here are in milliseconds: 3, 7 and 9 minutes for types 1, 2 and 3; any
				// other type leaves the value unchanged and starts nothing.
				upgradeTimeout=3*60*1000 ;
				Logger.info(Logger.defaultTag,
						"NetStreamUpgradeFragment--upgrade 只升级固件");
				showHint(activity
						.getString(StringRes.intall_firmware), 18);
				showHint(activity
						.getString(StringRes.upgrade_install_fireware_first_hintone), 16);
				showHint(activity
						.getString(StringRes.upgrade_install_fireware_first_hinttwo), 17);
                startSimulateProgress();
				deviceClient.upgradeRouteFirmware();
			}
			else if(upgradeTypeInt==2){
				showHint(activity
						.getString(StringRes.intall_data), 18);
				showHint(activity
						.getString(StringRes.upgrade_install_data_hintOne), 16);
				showHint(activity
						.getString(StringRes.upgrade_install_data_hinttwo), 17);
				upgradeTimeout=7*60*1000 ;
				// Method 1 picks the separate data call; any other value picks the combined one.
				if(firstUpgradeMethod==1){
					Logger.info(Logger.defaultTag,
							"NetStreamUpgradeFragment--upgrade 只升级数据 分开升级");
                    startSimulateProgress();
					deviceClient.separateUpgradeData();
				}else {
					Logger.info(Logger.defaultTag,
							"NetStreamUpgradeFragment--upgrade 只升级数据 不分开升级");
                    startSimulateProgress();
					deviceClient.upgradeRouteData();
				}
			}
			else if(upgradeTypeInt==3){
				
				showHint(activity
						.getString(StringRes.intall_data_and_firmware), 18);
				showHint(activity
						.getString(StringRes.upgrade_install_data_hintOneAndfirmware_hintOne), 16);
				showHint(activity
						.getString(StringRes.upgrade_install_data_hintOneAndfirmware_hintTwo), 17);
				upgradeTimeout=9*60*1000 ;
				if(firstUpgradeMethod==1){
					Logger.info(Logger.defaultTag,
							"NetStreamUpgradeFragment--upgrade 升级数据和固件 级  数据分开升级");
                    startSimulateProgress();
					deviceClient.routeSepaUpgradeDataAndFirmware();
				}else 
				{
					Logger.info(Logger.defaultTag,
							"NetStreamUpgradeFragment--upgrade 升级数据和固件 级  数据不分开升级");
                    startSimulateProgress();
					deviceClient.routeUpgradeDataAndFirmware();
				}
			}
		} catch (JSONException e) {
			Logger.error(Logger.defaultTag,
					"NetSreamVerionFragment--onGetVersionFinish", e);
		}
	}
}
