/*
 * Hosts the app's fragments in one container and ties a home-key watcher to its lifecycle.
 * HomeListener and its ActivityHomeListener are created in onCreate, registered in onStart and
 * unregistered in onStop, so a home press finishes the activity only while it is started. Activity
 * results are posted to the handler and handled by ActivityResultTask against currentFragment.
 * Destroying the activity ends the whole process.
 */
package com.evmero.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;
import com.evmero.netstreamair.fragment.BaseFragment;

import org.json.JSONException;

/**
 * 
 * 简单的fragment容器的activity
 * 
 */
public class FragContainerActivity extends FragmentActivity {
	Handler handler = new Handler();
	/**
	 * Package-visible so ActivityResultTask can read it; nothing in this class assigns it.
	 */
	BaseFragment currentFragment;
	int fragmentContainerId;
	public static int navBarHeightPx = 0;// 底部navigationBar的高度
	public static int navBarHeightDp = 0;
	private HomeListener homeListener;

	/**
	 * 处理onActivityResult回调
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Posting defers the dispatch until after this callback returns, in a later main-thread
		// message.
		handler.post(new ActivityResultTask(this, requestCode));
	}
	@Override
	public void onBackPressed() {
		Logger.info(RalinkClientBase.logTag, "FragContainerActivity--onBackPressed ");
		super.onBackPressed();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_simple_frag_container);

		fragmentContainerId = ViewIds.fragment;// fragment容器,配置fragment
		// A JSONException skips the rest of this block, so heights not yet assigned keep their
		// earlier values, which are 0 on first launch.
		try {
			DisplayUtil.getScreenInfo(this);
			navBarHeightPx = DisplayUtil.getNavigationBarHeight(this);
			navBarHeightDp = DisplayUtil.pxToDp(this,navBarHeightPx);
			Logger.info(Logger.defaultTag,"FragContainerActivity--DisplayMetrics bottomStatusHeight= "+navBarHeightPx+"px,"
					+ "butoomStatusHeightDp="+navBarHeightDp+"dp");
			DisplayUtil.logSmallestWidth(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		//监听home键
		homeListener = new HomeListener(this);
		// setListener creates the receiver, so it must run before onStart calls startWatch, which
		// does nothing while the receiver is null.
		homeListener.setListener(new ActivityHomeListener(this));

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info(Logger.defaultTag, "FragContainerActivity--onDestroy ");
		// Killing the process also discards every static field, including navBarHeightPx and
		// navBarHeightDp.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.info(RalinkClientBase.logTag, "FragContainerActivity--onKeyDown keyCode="+keyCode);
		return super.onKeyDown(keyCode, event);

	}
	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(Logger.defaultTag, "FragContainerActivity--onPause ");
	}
	@Override
	protected void onStart() {
		super.onStart();
		homeListener.startWatch();
	}
	@Override
	protected void onStop() {
		super.onStop();
		Logger.info(Logger.defaultTag, "FragContainerActivity--onStop ");
		homeListener.stopWatch();
	}


}
