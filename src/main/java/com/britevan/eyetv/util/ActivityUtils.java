/*
 * Static helpers that start, replace and finish activities, create fragment containers and
 * fragments by reflection, read version data, and set view and window flags. On large screens,
 * showFragment and showFragmentSafe embed a fragment in the given FragmentContainer using
 * createActivity and createFragment. On other screens they fall back to finishing or starting
 * activities through startActivityWithFlags. The version helpers share getPackageInfo and use 0 or
 * placeholder values when package data is unavailable.
 */
package com.britevan.eyetv.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.CtnConst;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ui.AppInfoActivity;
import com.britevan.eyetv.ui.BaseDeviceFragment;
import com.britevan.eyetv.ui.EyeTVMain;
import com.britevan.eyetv.ui.FragmentContainer;

import java.util.Locale;

public class ActivityUtils 
{
	public static void startActivity( Activity activity, Class activityClass )
	{
		startActivityWithFlags( activity, activityClass, null, 0 );
	}
	
	/**
	 * Starts the target with CLEAR_TOP and NEW_TASK, then finishes the caller so it does not stay
	 * behind the new activity; a null activity is ignored.
	 */
	public static void replaceActivity( Activity activity, Class activityClass )
	{
		if( null != activity )
		{
			startActivityWithFlags( activity, activityClass, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.finish();
		}
	}
	
	/**
	 * The instance is built only so callers can query it, for example for getFragmentClass, and it
	 * is never started. A missing no-argument constructor or a class that is not a
	 * FragmentContainer is logged and returns null.
	 */
	public static FragmentContainer createActivity( Class activityClass )
	{
		FragmentContainer fragmentActivity = null;
		
		try
		{
			fragmentActivity = (FragmentContainer)activityClass.newInstance();
		}
		catch( Exception ex )
		{
			ServerReporter.logException("ActivityUtils", ex );
		}
		
		return fragmentActivity;
	}
	
	public static BaseDeviceFragment createFragment( Class fragmentClass )
	{
		BaseDeviceFragment baseFragment = null;
		
		try
		{
			baseFragment = (BaseDeviceFragment)fragmentClass.newInstance();
		}
		catch( Exception ex )
		{
			ServerReporter.logException("ActivityUtils", ex );
		}
		
		return baseFragment;
	}
	
	/**
	 * setFlags replaces all intent flags, so 0 leaves none set; null extras are skipped.
	 */
	public static void startActivityWithFlags( Activity activity, Class activityClass, Bundle extras, int flags )
	{
		if( null != activity )
		{
			Intent intent = new Intent( activity, activityClass );
			intent.setFlags( flags );
			if( extras != null )
			{
				intent.putExtras( extras );
			}
			activity.startActivity( intent );
		}
	}
	
	/**
	 * On large screens, finish is posted 50 ms later through a Handler bound to the calling
	 * thread's Looper, so that thread needs one; elsewhere the activity finishes at once.
	 */
	public static void finishActivityDelayed( final FragmentContainer activity, int uiMode )
	{
		if( AppConfig.isLargeScreen() )
		{
			Handler activityHandler = new Handler();
			activityHandler.postDelayed( new Runnable()
			{			
				@Override
				public void run() 
				{
					activity.finish();
				}
			}, 50L);
				
		}
		else
		{
			activity.finish();
		}
	}
	
	/**
	 * GONE removes the view from layout, not just from sight; an id that is not found is ignored.
	 */
	public static void setViewVisibility( Activity activity, int viewId, boolean isVisible )
	{
		View v = activity.findViewById( viewId );
		if( null != v )
		{
			v.setVisibility( (true == isVisible)?(View.VISIBLE):(View.GONE) );
		}
	}
	
	public static String getBetaSuffix()
	{
		return CtnConst.MODULE_IS_DEMO?" (beta)":"";
	}
	
	/**
	 * After replacing the screen with AppInfoActivity and a ThreadUtil.sleep(1000) pause, an alarm
	 * is set to launch EyeTVMain 500 ms later and the process is killed. The alarm must be
	 * registered before killProcess, because nothing runs after it.
	 */
	public static void restartApp( Activity activity )
	{
		ActivityUtils.replaceActivity( activity, AppInfoActivity.class );
		ThreadUtil.sleep( 1000 );
		Intent splashApp = new Intent( activity, EyeTVMain.class );
		PendingIntent intent = PendingIntent.getActivity(activity, 0, splashApp, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		mgr.set( AlarmManager.RTC, System.currentTimeMillis() + 500, intent );
		Process.killProcess( Process.myPid() );
	}
	
	private static PackageInfo getPackageInfo()
	{
		Context context = EyeTVApp.getAppContext(); 
		if( context != null )
		{
			PackageManager pm = context.getPackageManager();
			if( pm != null )
			{
				try 
				{
					PackageInfo pi = pm.getPackageInfo( context.getPackageName(), 0);
					return pi;
				} 
				catch ( Exception ex) 
				{
					ServerReporter.logException("ActivityUtils", ex );
				}				
			}	
		}
		
		return null;
	}
	
	public static int getVersionCode()
	{
		PackageInfo packageInfo = getPackageInfo();
		return packageInfo != null?packageInfo.versionCode:0;
	}
	
	public static String getPackageName()
	{
		Context context = EyeTVApp.getAppContext();
		return context != null?context.getPackageName():"";
	}
	
	/**
	 * For example "1.2.3 (45)", plus " beta" in demo builds, or "0.0.0 (0)" when there is no
	 * package info; Locale.ENGLISH keeps the code in ASCII digits.
	 */
	public static String getVersionString()
	{
		PackageInfo packageInfo = getPackageInfo();
		String versionString = packageInfo != null?packageInfo.versionName:"0.0.0";
		int versionCode = packageInfo != null?packageInfo.versionCode:0;
		
		String buildInfo = String.format( Locale.ENGLISH, "%s (%d)", versionString, versionCode );
		buildInfo = CtnConst.MODULE_IS_DEMO?buildInfo+" beta":buildInfo;
		
		return buildInfo;
	}
	
	/**
	 * Has no effect below API 11. Enabling sets LOW_PROFILE; disabling writes 0, which clears
	 * every system UI flag on the view.
	 */
	@SuppressLint("NewApi")
	public static void setImmersiveMode( Activity activity, boolean enabled, View view )
	{
		if( null != activity && null != view )
		{
			if( AndroidVersion.isAtLeast( 11 ) )
			{
				view.setSystemUiVisibility( (true==!enabled)?0:View.SYSTEM_UI_FLAG_LOW_PROFILE );
			}
		}
	}
	
	public static void setKeepScreenOn( Window window, boolean enabled )
	{
		if( window != null )
		{
			if( true == enabled )
			{
				window.addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
			}
			else
			{
				window.clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
			}
		}
	}
	
	// action: 0 replaces the content, 1 and 2 push a new content
	public static void showFragmentSafe(FragmentContainer activity, 
										Class activityClass, 
										Bundle extras, 
										int flags, 
										int action )
	{
		// On large screens the container class is instantiated only to learn its fragment class,
		// and that fragment receives extras as arguments. Action 0 then calls detachFragment, 1 or
		// 2 calls attachFragment, other values do nothing, and flags is unused. On small screens
		// nothing is started: only action 2 finishes the caller.
		if( AppConfig.isLargeScreen() )
		{
			if( null != activityClass )
			{
				FragmentContainer fragmentActivity = ActivityUtils.createActivity( activityClass );
				if( null != fragmentActivity )
				{
					BaseDeviceFragment baseFragment = ActivityUtils.createFragment( fragmentActivity.getFragmentClass() );
					if( null != baseFragment )
					{
						baseFragment.setArguments( extras );
						switch( action )
						{
							case 0:
								activity.detachFragment( baseFragment );
								break;
							case 1:
							case 2:
								activity.attachFragment( baseFragment );
								break;
						}
					}
				}
			}
		}
		else
		{
			if( 2 == action )
			{
				activity.finish();
			}
		}
	}
	
	/**
	 * The large-screen path matches showFragmentSafe. On small screens, action 1 finishes the
	 * caller first, and then every action starts activityClass as an activity with the given
	 * extras and flags.
	 */
	public static void showFragment(FragmentContainer activity, 
									Class activityClass, 
									Bundle extras, 
									int flags, 
									int action )
	{
		if( AppConfig.isLargeScreen() )
		{
			if( null != activityClass )
			{
				FragmentContainer fragmentActivity = ActivityUtils.createActivity( activityClass );
				if( null != fragmentActivity )
				{
					BaseDeviceFragment baseFragment = ActivityUtils.createFragment( fragmentActivity.getFragmentClass() );
					if( null != baseFragment )
					{
						baseFragment.setArguments( extras );
						switch( action )
						{
							case 0:
								activity.detachFragment( baseFragment );
								break;
							case 1:
							case 2:
								activity.attachFragment( baseFragment );
								break;
						}
					}
				}
			}
		}
		else
		{
			if( 1 == action )
			{
				activity.finish();
			}
			
			ActivityUtils.startActivityWithFlags( activity, activityClass, extras, flags );
		}
	}
}
