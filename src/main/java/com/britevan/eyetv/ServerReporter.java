/*
 * Reports device and app details to remote servers over HTTP, and wraps android.util.Log for
 * logging. sendDeviceInfo posts build properties and hardware capabilities in the query string.
 * The two start methods check a source flag and a weekly timestamp kept in Prefs, then start a
 * thread that calls sendMeron for each listed device or sendDeviceIdentity once. That thread
 * writes the timestamp back only on success, and the next start call reads it. Every send builds a
 * fresh URL-encoded query, opens its own client, and shuts that client down before returning a
 * success flag.
 */
package com.britevan.eyetv;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.britevan.eyetv.settings.Prefs;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.StringUtils;
import com.britevan.eyetv.util.SystemUtils;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServerReporter
{    
	/**
	 * The log helpers pass the caller's tag straight to android.util.Log; logException logs at
	 * error level with a fixed message and the stack trace.
	 */
	public static void logException(String tag, Exception ex)
	{
		Log.e(tag, "exception", ex); 
	}

	public static void logDebug(String tag, String msg)
	{
		Log.d(tag, msg); 
	}
	
	public static void logError(String tag, String msg)
	{
		Log.e(tag, msg); 
	}

	public static void logInfo(String tag, String msg)
	{
		Log.i(tag, msg); 
	}

	public static void logVerbose(String tag, String msg)
	{
		Log.v(tag, msg);
	}

	public static void logWarning(String tag, String msg)
	{
		Log.w(tag, msg); 
	}
	
	/**
	 * Sends build properties and app capabilities as query parameters. Returns true only on HTTP
	 * 200, and false on any other status or on any exception. The system property
	 * eyetv.devices.url replaces the server's URL.
	 */
	public static boolean sendDeviceInfo()	
	{
		try
		{
			// A URL supplied through the property must end where a query starts, because board= is
			// appended with no separator and every later pair begins with an ampersand.
			String serverUrl = System.getProperty("eyetv.devices.url", "http://devices.example/android/devices.php?");
			
			serverUrl += "board=";
			// Each value is URL-encoded as UTF-8, so spaces or ampersands inside build strings
			// stay inside their own parameter.
			serverUrl += URLEncoder.encode(Build.BOARD, "utf-8");

			serverUrl += "&brand=";
			serverUrl += URLEncoder.encode(Build.BRAND, "utf-8");
			
			serverUrl += "&cpu_abi=";
			serverUrl += URLEncoder.encode(Build.CPU_ABI, "utf-8");

			serverUrl += "&cpu_abi2=";
			serverUrl += URLEncoder.encode(Build.CPU_ABI2, "utf-8");
			
			serverUrl += "&device=";
			serverUrl += URLEncoder.encode(Build.DEVICE, "utf-8");

			serverUrl += "&display=";
			serverUrl += URLEncoder.encode(Build.DISPLAY, "utf-8");
			
			serverUrl += "&hardware=";
			serverUrl += URLEncoder.encode(Build.HARDWARE, "utf-8");

			serverUrl += "&id=";
			serverUrl += URLEncoder.encode(Build.ID, "utf-8");
			
			serverUrl += "&manufacturer=";
			serverUrl += URLEncoder.encode(Build.MANUFACTURER, "utf-8");

			serverUrl += "&model=";
			serverUrl += URLEncoder.encode(Build.MODEL, "utf-8");
			
			serverUrl += "&product=";
			serverUrl += URLEncoder.encode(Build.PRODUCT, "utf-8");

			serverUrl += "&serial=";
			serverUrl += URLEncoder.encode(Build.SERIAL, "utf-8");
			
			serverUrl += "&tags=";
			serverUrl += URLEncoder.encode(Build.TAGS, "utf-8");

			Context appcontext = EyeTVApp.getAppContext();
			
			serverUrl += "&esappname=";
			serverUrl += URLEncoder.encode(appcontext.getString(R.string.app_name), "utf-8");
			
			String versionString = ActivityUtils.getVersionString();
			// With the time limit on, the version gets the expiration resource appended with
			// underscores turned into slashes; for example, version v and resource a_b_c give "v -
			// Expires a/b/c".
			if (TimeLimit.timeLimitEnabled){
				versionString += String.format(" - Expires %s", 
						appcontext.getString(R.string.time_limit_expiration_date).replaceAll("_","/"));
			}
			serverUrl += "&esappversion=";
			serverUrl += URLEncoder.encode(versionString, "utf-8");
			
			serverUrl += "&esneon=";
			if (SystemUtils.hasNeonSupport()){
				serverUrl += URLEncoder.encode("NEON supported", "utf-8");
			} else {
				serverUrl += URLEncoder.encode("NEON not supported", "utf-8");
			}
			
			serverUrl += "&escpumhz=";
			serverUrl += URLEncoder.encode(String.format("%d", SystemUtils.getMaxCpuFrequencyMhz()), "utf-8");
			
			serverUrl += "&escpucount=";
			serverUrl += URLEncoder.encode(String.format("%d", SystemUtils.getCpuCount()), "utf-8");
			
			serverUrl += "&eshostmode=";
			if (SystemUtils.hasUsbHostFeature()){
				serverUrl += URLEncoder.encode("USB host mode supported", "utf-8");
			} else {
				serverUrl += URLEncoder.encode("USB host mode not supported", "utf-8");
			}
			
			// The finally block below shuts down this client's connection manager, so its
			// connections are released even when execute throws or the body read fails.
			HttpClient httpclient = new DefaultHttpClient();
			try
			{
			HttpPost httppost = new HttpPost(serverUrl);
			HttpResponse response = httpclient.execute(httppost);

			boolean success = true;
			
			// Only status 200 counts. The body is read just to log it, and any other status
			// returns false without reading it.
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode())
			{
		        final String responseBody = EntityUtils.toString(response.getEntity());

		        Log.d("Log", "RESPONSE FROM SERVER: " + responseBody);					
			}
			else
			{
				success = false;
			}
			
			return success;
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
		}
		catch (Exception ex)
		{			
			// Any failure, from encoding to the network, is logged and reported as false instead
			// of being thrown to the caller.
			ServerReporter.logException("Log", ex);			
			return false;
		}
	}

	/**
	 * Starts a MeronReportThread when SourceFlags.active is set and a week has passed since the
	 * last fully successful run, and returns whether it started one. The thread updates
	 * CheckTimestamp itself, so a failed run keeps the old value and the next call tries again.
	 */
	public static boolean startMeronThreadIfDue()
	{
		boolean startedMeronThread = false;
		
		if (SourceFlags.active)
		{
			// report at most once a week
			long checkTimeWeekAgoInMillis = Prefs.CheckTimestamp.get() + 1000 * 60 * 60 * 24 * 7;
			long currentTimeInMillis = System.currentTimeMillis();
			
			// Because the test is <=, a report is already due at exactly the one-week mark.
			if (checkTimeWeekAgoInMillis <= currentTimeInMillis)
			{
				new MeronReportThread().start();
				startedMeronThread = true;
			}
		}
		
		return startedMeronThread;
	}

	/**
	 * Sends one device identity with app and OS details using GET. Success requires HTTP 201
	 * Created rather than 200. The system property eyetv.reports.url replaces the server's URL
	 * here and in sendDeviceIdentity.
	 */
	static boolean sendMeron(String deviceIdentity)
	{
		// success starts true and is cleared by any status other than 201 or by any exception.
		boolean success = true;
		
		try
		{
			Context appcontext = EyeTVApp.getAppContext();
			String serverUrl = System.getProperty("eyetv.reports.url", "https://reports.example/merons?");
			
			serverUrl += "mm=";
			serverUrl += URLEncoder.encode(deviceIdentity, "utf-8");
			
			serverUrl += "&an=";
			serverUrl += URLEncoder.encode(appcontext.getString(R.string.app_name), "utf-8");
			
			serverUrl += "&av=";
			serverUrl += URLEncoder.encode(ActivityUtils.getVersionString(), "utf-8");
			
			serverUrl += "&os=";
			serverUrl += URLEncoder.encode("Android", "utf-8");
			
			serverUrl += "&ov=";
			serverUrl += URLEncoder.encode(android.os.Build.VERSION.RELEASE, "utf-8");

			// Manufacturer and model are joined with one space into a single md value, such as
			// "Maker X1".
			String deviceModel = String.format("%s %s", android.os.Build.MANUFACTURER, android.os.Build.MODEL);
			
			serverUrl += "&md=";
			serverUrl += URLEncoder.encode(deviceModel, "utf-8");
			
			HttpClient httpclient = new DefaultHttpClient();
			try
			{
			HttpGet httpget = new HttpGet(serverUrl);
			HttpResponse response = httpclient.execute(httpget);
						
			if (HttpStatus.SC_CREATED == response.getStatusLine().getStatusCode())
			{
		        final String responseBody = EntityUtils.toString(response.getEntity());

		        Log.d("Log", "RESPONSE FROM SERVER: " + responseBody);
			}
			else
			{
				success = false;
			}
			}
			finally
			{
				// As in sendDeviceInfo, this client's connection manager is shut down whether or
				// not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}
			
		}
		catch (Exception ex)
		{
			success = false;
			
			ServerReporter.logException("Log", ex);
		}
		
		return success;
	}
	
	/**
	 * Mirrors startMeronThreadIfDue but uses SourceFlags.deviceIdActive and DeviceIdTimestamp,
	 * which DeviceIdReportThread writes only after a successful send.
	 */
	public static boolean startDeviceIdThreadIfDue()
	{
		boolean startedDeviceIdThread = false;
		
		if (SourceFlags.deviceIdActive)
		{
			// report at most once a week
			long checkTimeWeekAgoInMillis = Prefs.DeviceIdTimestamp.get() + 1000 * 60 * 60 * 24 * 7;
			long currentTimeInMillis = System.currentTimeMillis();
			
			if (checkTimeWeekAgoInMillis <= currentTimeInMillis)
			{
				new DeviceIdReportThread().start();
				startedDeviceIdThread = true;
			}
		}
		
		return startedDeviceIdThread;	
	}
	
	/**
	 * Sends the serial and Android ID in hashed form, plus the stored device signature and the
	 * same app, OS and model fields as sendMeron, all by GET. It returns true only on HTTP 201.
	 */
	static boolean sendDeviceIdentity()
	{
		boolean success = true;

		try
		{
			Context appcontext = EyeTVApp.getAppContext();
			
			String serverUrl = System.getProperty("eyetv.reports.url", "https://reports.example/merons?");
			
			serverUrl += "as=";
			
			// The serial and Android ID both go through StringUtils.hash before encoding, so the
			// query carries only their hashed values.
			String srlHash = StringUtils.hash(Build.SERIAL);
			
			serverUrl += URLEncoder.encode(srlHash, "utf-8");
			
			serverUrl += "&ai=";
			
			String androidId = Settings.Secure.getString(appcontext.getContentResolver(), Settings.Secure.ANDROID_ID);
			String androidIdHash = StringUtils.hash(androidId);
			
			serverUrl += URLEncoder.encode(androidIdHash, "utf-8");
			
			serverUrl += "&sg=";
			// The stored device signature is sent as it is, with only URL encoding applied.
			serverUrl += URLEncoder.encode(Prefs.DeviceSignature.get(), "utf-8");
			
			serverUrl += "&an=";
			serverUrl += URLEncoder.encode(appcontext.getString(R.string.app_name), "utf-8");
			
			serverUrl += "&av=";
			serverUrl += URLEncoder.encode(ActivityUtils.getVersionString(), "utf-8");
			
			serverUrl += "&os=";
			serverUrl += URLEncoder.encode("Android", "utf-8");
			
			serverUrl += "&ov=";
			serverUrl += URLEncoder.encode(android.os.Build.VERSION.RELEASE, "utf-8");

			String deviceModel = String.format("%s %s", android.os.Build.MANUFACTURER, android.os.Build.MODEL);
			
			serverUrl += "&md=";
			serverUrl += URLEncoder.encode(deviceModel, "utf-8");
			
			HttpClient httpclient = new DefaultHttpClient();
			try
			{
			HttpGet httpget = new HttpGet(serverUrl);
			HttpResponse response = httpclient.execute(httpget);
						
			// As in sendMeron, only 201 counts as success, and the response body is read just for
			// the debug log.
			if (HttpStatus.SC_CREATED == response.getStatusLine().getStatusCode())
			{
		        final String responseBody = EntityUtils.toString(response.getEntity());

		        Log.d("Log", "RESPONSE FROM SERVER: " + responseBody);
			}
			else
			{
				success = false;
			}
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
		}
		catch (Exception ex)
		{
			success = false;
			
			ServerReporter.logException("Log", ex);
		}
		
		return success;
	}
}
