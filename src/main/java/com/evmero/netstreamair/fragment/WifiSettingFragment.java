/*
 * Lists Wi-Fi networks from the device, lets the user pick one and enter a password, and hands the
 * chosen network to handler5 as message 3. The list, the adapter and the first load are set up
 * once in onStart, and later code depends on wifiAdapter from there. Password entry goes through
 * InputWifiPwdDialog with a PasswordInputCallback. setPassword and resetPassword store or clear
 * pendingPassword and signal handler5 with messages 7 and 8. Device client replies arrive at
 * WifiSettingRouteCallback, which initData registers.
 */
package com.evmero.netstreamair.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.netstream.model.WifiListAdapter;
import com.evmero.home.FragContainerActivity;
import com.evmero.adapter.WifiListenerAdapter;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.PassPhraseValidator;
import com.evmero.netstream.view.InputWifiPwdDialog;
import com.evmero.netstream.view.PasswordInputCallback;
import com.evmero.netstream.view.RefreshListView;
import com.evmero.netstream.view.RefreshListener;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;

@SuppressLint("NewApi")
public class WifiSettingFragment extends BaseFragment {
	
    RefreshListView wifiListView;
	
	Button connectButton;
	
    private InputWifiPwdDialog passwordDialog;
    
	ImageView wifiIcon;
	
    TextView hintView;
	
    WifiListAdapter wifiAdapter;
	
    /**
     * Raw list shared with wifiAdapter, which receives it when it is created in onStart.
     */
    ArrayList wifiItems;
    
    public boolean wifiListLoaded = false;
	
	Handler handler5 = new WifiSettingHandler(this);
    
    /**
     * Password held between setPassword and resetPassword; null when none is pending.
     */
    String pendingPassword = null;
	
     View.OnClickListener connectClickListener = new WifiSettingClickListener(this);
    
    /**
     * Set false after the first onStart and in onStop, so the list setup runs once per fragment
     * instance.
     */
    boolean firstStart = true;
    
    boolean connecting = false;
	
    Handler uiHandler = new WifiListHandler(this);
    
    RefreshListener refreshListener = new WifiSettingRefreshListener(this);
    
    private AdapterView.OnItemClickListener itemClickListener = new WifiItemClickListener(this);

    PasswordInputCallback dialogCallback = new WifiSettingDialogListener(this);
    
    WifiListenerAdapter wifiInfoListener = new WifiSettingRouteCallback(this);
	
	public WifiSettingFragment() {
		super(LayoutIds.at_netstream_wifisetting_frag);
	}

    /**
     * Replaces any earlier dialog reference, so dismissPasswordDialog acts on the latest one
     * shown.
     */
    @SuppressLint("NewApi")
	final void showPasswordDialog(Context context, String title,
			String ssid, boolean encrypt, boolean hidden,
			PasswordInputCallback callback) {
		passwordDialog = new InputWifiPwdDialog();
		passwordDialog.configure(context, title, ssid, encrypt,hidden, callback);
		passwordDialog.show(getFragmentManager(), "rating dialog");
	}

	final void initWifiList() {
		Logger.info(Logger.defaultTag,"NetStreamWIFISettingFragment--initWIFIList");
		// Loading itself is left to handler5; this only queues message 1.
		handler5.sendEmptyMessage(1);
	}
    
    /**
     * Needs wifiAdapter, so it must run after the first onStart. No selection shows a toast, and a
     * null selected map does nothing. An open network sends an empty password, while a secured one
     * sends wifi_password only if PassPhraseValidator accepts it; otherwise nothing is sent here.
     */
    void connectToWifi(String wifi_password) {
		Logger.info(Logger.defaultTag,"NetStreamWIFISettingFragment--routeWIFISettingClick");
		int selected = wifiAdapter.getSelectedPosition();
		Logger.info(Logger.defaultTag, "onGetWifiList=" + selected);
		if (selected == -1) {
			dialogManager.showToast(activity, "Please select");
		} else {
			HashMap wifiSecurityMap = wifiAdapter.getSelectedItem();
			Logger.info(Logger.defaultTag, "onGetWifiList" + wifiSecurityMap);
			if (wifiSecurityMap == null) {
				return;
			}
			String wifiSecurity = (String) wifiSecurityMap.get("wifi_security");
			// Any security value other than "Open", in any letter case, counts as secured. A
			// missing wifi_security entry throws here.
			boolean security = !wifiSecurity.equalsIgnoreCase("Open");
			String keyValues = null;
			String password = "";
			if (security) {
				wifiSecurity.toUpperCase().contains("WEP");
				Logger.info(Logger.defaultTag, "onClick mBtnConnect strPwd=***");
				if (PassPhraseValidator.getInstance(dialogManager, handler).checkPassPhrase(wifi_password)) {
					// Message 3 carries the selection and the password in a Bundle. From this
					// method containsWEP is always false and wifi_item_keyValues is always null.
					Message moreDataMessage = handler5.obtainMessage(3);
					Bundle bundle = new Bundle();
					bundle.putInt("selected", selected);
					bundle.putBoolean("security", security);
					bundle.putBoolean("containsWEP", false);
					bundle.putString("wifi_item_keyValues", keyValues);
					bundle.putString("pwd", wifi_password);
					moreDataMessage.setData(bundle);
					handler5.sendMessage(moreDataMessage);
				}
			} else {
				Message moreDataMessage = handler5.obtainMessage(3);
				Bundle bundle = new Bundle();
				bundle.putInt("selected", selected);
				bundle.putBoolean("security", security);
				bundle.putBoolean("containsWEP", false);
				bundle.putString("wifi_item_keyValues", keyValues);
				bundle.putString("pwd", password);
				moreDataMessage.setData(bundle);
				handler5.sendMessage(moreDataMessage);
			}
		}
	}
	
	@Override
	public View initView() {
		View view = getView();
        wifiListView = (RefreshListView) view.findViewById(ViewIds.lv_network_list);
        connectButton = (Button) view.findViewById(ViewIds.bt_conn_network);
        connectButton.setOnClickListener(connectClickListener);
        hintView = (TextView) view.findViewById(ViewIds.wifi_setting_hint);
        final EnumSet<TitleBarAction> actions = (FeatureFlags.flatUiEnabled && !UiSettings
				.nativeTheme.isEnabled() && AppConfig.isSpecialDevice()) ? EnumSet
				.of(TitleBarAction.MENU) : null;
		FlatUiUtils.setupTitleBarSecondary(this, true, false, getHostActivity()
				.getString(StringRes.wifi_network), 5, actions);
        // Integer division, e.g. a navBarHeightPx of 150 gives a 50 px top margin.
        DisplayUtil.adjustTopMargin(connectButton, FragContainerActivity.navBarHeightPx / 3);
		return view;
	}
    
    @Override
	public void initData() {
		super.initData();
		Logger.info(Logger.defaultTag,"NetStreamWIFISettingFragment--initData upgradeInfor=");
        activity.setCurrentFragment(this);
        RalinkClientWrap.currentOperation = -1;
        deviceClient.setListener(wifiInfoListener);
	}

	@Override
	public void retryOperation() {
		super.retryOperation();
		// Code 10 repeats the reboot, 11 and 12 reload the list, and other codes get only the base
		// retry.
		if(RalinkClientWrap.currentOperation == 10) {
			deviceClient.routeReboot(handler);
		}else if(RalinkClientWrap.currentOperation == 12
				|| RalinkClientWrap.currentOperation == 11) {
			initWifiList();
		}
	}
    
    public void resetPassword(){
        pendingPassword = null;
        handler5.sendEmptyMessage(8);
    }

    /**
     * Clears the selection and shows the unfocused background; clickability is not changed here.
     */
    public void disableConnectButton(){
        wifiAdapter.clearSelection();
        wifiAdapter.notifyDataSetChanged();
        connectButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.bt_rectframe_havenofouce));
    }
    
    /**
     * Only refreshes the list rows and sets the focused look; the selection is left as it was set
     * elsewhere.
     */
    public void enableConnectButton(){
        wifiAdapter.notifyDataSetChanged();
        connectButton.setClickable(true);
        connectButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.bt_rectframe_havefouce));
    }
    
    @SuppressLint("NewApi")
	public void dismissPasswordDialog() {
		passwordDialog.dismiss();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Logger.info(Logger.defaultTag,"NetStreamWIFISettingFragment--onStart");
		super.onStart();
        // Setup runs only on the first start. The adapter is created here before the first list
        // load is queued.
        if(firstStart){
            wifiListView.setOnItemClickListener(itemClickListener);
            wifiListView.setOnRefreshListener(refreshListener);
            wifiItems = new ArrayList();
			wifiAdapter = new WifiListAdapter(activity, wifiItems);
			wifiListView.setAdapter(wifiAdapter);
			initWifiList();
        }
        firstStart = false;
	}

    /**
     * Stored before message 7 is sent, so whatever handles that message can read pendingPassword.
     */
    public void setPassword(String password){
        pendingPassword = password;
        handler5.sendEmptyMessage(7);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        firstStart = false;
    }
    
}
