/*
 * Runs DRM key setup and audience-measurement logging around one engine. startDrm starts a
 * DrmStartTask thread and, when the condition holds, an AutoConnectWaiter. Both workers read and
 * write this object's package fields (stopped, drmThread, keysFetched, keyStatus, status,
 * errorCode, firstLogAttempted) directly. stop() flags the workers, joins the DRM thread, ends
 * measurement and clears drmThread; restart() is stop() followed by startDrm(). Measurement
 * requests location updates, switches the engine between foreground and background, and sends logs
 * at start, at exit and on each Poller tick.
 */
package com.britevan.eyetv;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.britevan.eyetv.portablelib.swig.EyeTVEngine;
import com.britevan.eyetv.portablelib.swig.LocationFix;
import com.britevan.eyetv.settings.KeyStore;
import com.britevan.eyetv.ui.BaseDeviceActivity;
import com.britevan.eyetv.ui.DyleRegistrationTermsActivity;
import com.britevan.eyetv.ui.EyeTVMain;
import com.britevan.eyetv.ui.PinDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.InternetCheckTask;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.SystemUtils;
import com.britevan.eyetv.util.ThreadUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DyleManager implements PollCallback {

	/**
	 * Created on the constructing thread, so work DrmStartTask posts here, such as
	 * ReconnectRunnable, runs on that thread's looper.
	 */
	Handler handler = null;
	private BaseDeviceActivity activity = null;

	/**
	 * Guards activity, which setActivity replaces and the UI-facing methods read.
	 */
	private Object lock = new Object();
	EyeTVEngine drmEngine = null;
	ConnectResult status = ConnectResult.UnknownError;
	/**
	 * Non-null while a start thread may still run. DrmStartTask and stop() both clear it, and
	 * startDrm() refuses to start while it is set.
	 */
	Thread drmThread = null;
	/**
	 * Set by stop() and cleared by startDrm() before a new thread starts; both worker loops exit
	 * on it.
	 */
	boolean stopped = false;
	boolean keysFetched = false;
	/**
	 * Holds -1 until validated; DrmStartTask treats 0 as valid and -2 as rejected. stop() does not
	 * reset it, so after a restart a value of 0 or -2 skips validation.
	 */
	int keyStatus = -1;
	/**
	 * Service-key update error from the engine; a non-zero value adds a toast to the alert.
	 */
	int errorCode = 0;
	/**
	 * Shown as the alert description by showServiceKeyError(); startRegistration() sets it to a
	 * localized renew message.
	 */
	private String serviceKey = "";
	public RetryPolicy registrationHelper = new RetryPolicy(this);
	private LocationUpdateListener locationListener = new LocationUpdateListener(this);
	/**
	 * Passed to the engine once in initAm() if already present; locationSent records that it was
	 * sent.
	 */
	LocationFix location = null;

	private Poller timer = null;
	/**
	 * Set once initAm() succeeds and cleared by exitAm(); while it is false, sendAmLog() logs a
	 * warning instead of sending.
	 */
	private boolean amInitDone = false;
	boolean locationSent = false;
	boolean firstLogAttempted = false;

	/**
	 * Takes the engine from AppConfig, so AppConfig.initEngine() must have run first or drmEngine
	 * is null. The poller, created with 60000, exists only if expwayEnabled was set at
	 * construction.
	 */
	DyleManager() {
		super();

		this.drmEngine = AppConfig.getEngine();
		this.handler = new Handler();
		if (DyleFeatures.expwayEnabled)
			this.timer = new Poller(this, 60000);
	}

	/**
	 * Does nothing while a firmware update runs. Any exception while building or showing the
	 * dialog is logged, not thrown, and the dialog's buttons go to DrmKeyAlertListener.
	 */
	public static void showKeyNotValidAlert(final BaseDeviceActivity activity, final String keyError) {
		ServerReporter.logDebug("Dyle", "\\ drmKeyNotValidAlert");
		if(false == activity.isFirmwareUpdating()) {
			try {
				ServerReporter.logDebug("Dyle", activity.toString());
				PinDialog dlg = new PinDialog(activity, new DrmKeyAlertListener(activity), false);
				dlg.setCaption(activity.getString(StringRes.dyle_connection_caption));
				dlg.setDescription(keyError);
				dlg.setCancelText(activity.getString(android.R.string.cancel));
				dlg.setOkText(activity.getString(StringRes.button_retry));
				dlg.setEditorActionEnabled(true);
				dlg.setCanceledOnTouchOutside(false);
				dlg.show();
			} catch(Exception e) {
				ServerReporter.logException("Dyle", e);
			}
			ServerReporter.logDebug("Dyle", "/ drmKeyNotValidAlert");
		}
	}

	/**
	 * A second start while drmThread is set only logs. The flags are reset before the thread
	 * starts so it does not see a stopped left by stop() and exit at once.
	 */
	private void startDrm() {
		ServerReporter.logDebug("Dyle", "\\ start");
		ServerReporter.logDebug("Dyle", "has Internet " + (NetworkUtils.hasInternet()?"1":"0"));

		if(null != this.drmThread) {
			ServerReporter.logWarning("Dyle", "DRM already started");
		} else {
			this.firstLogAttempted = false;
			this.stopped = false;
			this.drmThread = this.startDrmThread();
			this.initAm();
			this.startAutoConnect();
			ServerReporter.logDebug("Dyle", "/ start");
		}
	}

	/**
	 * Does nothing without an activity; holding the lock keeps setActivity() from swapping the
	 * activity mid-call.
	 */
	final void showServiceKeyError() {
		synchronized(this.lock) {
			if(null != this.activity) {
				showKeyNotValidAlert(this.activity, this.serviceKey);

				if(0 != this.errorCode) {
					String message = String.format("Error during Service key update (%d)", this.errorCode);
					Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private Thread startDrmThread() {
		Thread thread = new Thread(new DrmStartTask(this));
		thread.start();
		return thread;
	}

	/**
	 * Only a 200 reply is taken as the key URL; any other status leaves keysFetched false. All lines
	 * are joined with "\n", and trim() drops the trailing newline. The key is stored before engine
	 * init so the offline fallback in DrmStartTask can reload it. The system property
	 * eyetv.keyserver.url replaces the server's URL.
	 */
	final void fetchKeyUrl() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(System.getProperty("eyetv.keyserver.url", "https://updates.vendor.example/mcv/keymanagement_url"));
		try {
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			ServerReporter.logDebug("Dyle", response.getStatusLine().toString());

			if(HttpStatus.SC_OK == response.getStatusLine().getStatusCode() && null != entity) {
				final InputStream in = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuilder url = new StringBuilder();
				String line;

				while((line = reader.readLine()) != null) {
					url.append(line + "\n");
				}

				in.close();

				final String keyParams = url.toString().trim();

				KeyStore.instance.storeKey(keyParams);
				// If the engine call throws, keysFetched stays false and DrmStartTask fetches
				// again on its next loop, even though the key is already stored.
				this.drmEngine.drmInitializeUrl(keyParams);

				this.keysFetched = true;
			}
		} catch(Exception e) {
			ServerReporter.logError("Dyle", "drmInitializeUrl failed");
			ServerReporter.logException("Dyle", e);
		}
	}

	private void requestLocation() {
		boolean hasLocation = SystemUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
		SystemUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);

		if(true == hasLocation) {
			try {
				final LocationManager locationManager = (LocationManager)EyeTVApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);
				if(null != locationManager) {
					final Criteria criteria = new Criteria();
					criteria.setAccuracy(Criteria.ACCURACY_COARSE);
					criteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);

					// Asks for at most one update per 300000 ms (5 minutes) and per 1000 m; the
					// null looper sends callbacks to the calling thread's looper.
					locationManager.requestLocationUpdates(5 * 60 * 1000, 1000, criteria, this.locationListener, null);
				}
			} catch(Exception e) {
				ServerReporter.logException("Dyle", e);
			}
		} else {
			ServerReporter.logError("Dyle", "Feature.Dyle.ExpwayAudienceMeasurement is enabled but neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION is set in AndroidManifest.xml");
		}
	}

	private void stopLocation() {
		boolean hasLocation = SystemUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
		SystemUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		if(true == hasLocation) {
			final LocationManager locationManager = (LocationManager)EyeTVApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);
			if(null != locationManager) {
				locationManager.removeUpdates(this.locationListener);
			}
		}
	}

	private void sendAmLog() {
		if(DyleFeatures.expwayEnabled) {
			if(!this.amInitDone) {
				ServerReporter.logWarning("Dyle", "amSendLog FAILED: mAmIsInitializationDone == false");
			} else {
				// The log goes out through SendLogCallback after an internet check with a 10000 ms
				// limit; the eyetv.am.url property sets the check address when present.
				final InternetCheckTask internetCheckTask = new InternetCheckTask(10 * 1000, new SendLogCallback(this));
				internetCheckTask.execute(Uri.parse(System.getProperty("eyetv.am.url", "http://www.expway.com/")));
			}
		}
	}

	/**
	 * stopped is set before the interrupt and join so the DRM loop exits at its next check.
	 * keysFetched is cleared so the next start fetches the key again.
	 */
	public void stop() {
		ServerReporter.logDebug("Dyle", "\\ stop");
		ServerReporter.logDebug("Dyle", "has Internet " + (NetworkUtils.hasInternet()?"1":"0"));
		this.stopped = true;
		if(null != this.drmThread) {
			ThreadUtil.interruptThread(this.drmThread);
			// Waits (bounded) for the old thread to see stopped, so a restart never runs two.
			ThreadUtil.join(this.drmThread, 1000);
		}
		this.keysFetched = false;
		// Uses the same condition as startAutoConnect(), so discovery is stopped only where it
		// could have been started.
		if(true == CurrentState.sourceChanged && true == com.britevan.eyetv.settings.AppSettings.autoConnect.isEnabled()) {
			ServerReporter.logInfo("Dyle", "stopWifiAutoConnectDiscovery");
			AppGlobals.updateNetwork(true, false, true);
		}
		this.exitAm();
		// Cleared here so startDrm() can start a new thread at once.
		this.drmThread = null;
		ServerReporter.logDebug("Dyle", "/ stop");
	}

	public void setServiceKey(String key) {
		this.serviceKey = key;
	}

	/**
	 * No-op without an activity or when the activity already is EyeTVMain; otherwise it counts a
	 * retry if asked, then replaces the activity.
	 */
	public void startMainActivity(boolean increaseRetry) {
		ServerReporter.logDebug("Dyle", "\\ startMainActivity");
		synchronized(this.lock) {
			if(null != this.activity) {
				final Class<? extends BaseDeviceActivity> entryActivityClass = this.activity.getClass();
				final Class<? extends BaseDeviceActivity> eyeTVMainActivityClass = EyeTVMain.class;

				if(eyeTVMainActivityClass != entryActivityClass) {
					if(true == increaseRetry) this.registrationHelper.incrementRetryCount();
					ServerReporter.logInfo("Dyle", "startActivity EyeTVMain.class");
					ActivityUtils.replaceActivity(this.activity, EyeTVMain.class);
				}
			}
		}
		ServerReporter.logDebug("Dyle", "/ startMainActivity");
	}

	@Override
	public boolean onPollTick(Poller poller) {
		this.sendAmLog();
		return true;
	}

	/**
	 * Returns true only when it moves to the terms screen. The other path returns false even after
	 * a restart, and so does a build with drmEnabled off.
	 */
	public boolean startRegistration(BaseDeviceActivity dyleEnabledActivity) {
		if(DyleFeatures.drmEnabled) {
			if(true == this.registrationHelper.shouldRetry()) {
				ServerReporter.logInfo("Dyle", "startActivity DyleRegistrationTermsActivity.class");
				ActivityUtils.replaceActivity(dyleEnabledActivity, DyleRegistrationTermsActivity.class);
				return true;
			} else {
				final Context context = EyeTVApp.getAppContext();
				if(null != context) {
					this.setServiceKey(context.getString(StringRes.dyle_connection_alert_renew));
				}

				this.setActivity(dyleEnabledActivity);

				final ConnectResult status = this.getStatus();
				if(ConnectResult.Success == status || ConnectResult.SuccessDrm == status) {
					// keys already valid, no restart needed
				} else {
					// Any other status, including the UnknownError a running start sets first,
					// triggers a full stop and start.
					this.restart();
				}
			}
		}
		return false;
	}

	/**
	 * stop() clears drmThread, which lets startDrm() pass its null check and start anew.
	 */
	public void restart() {
		this.stop();
		this.startDrm();
	}

	public void setActivity(BaseDeviceActivity activity) {
		synchronized(this.lock) {
			this.activity = activity;
		}
	}

	void startAutoConnect() {
		if(true == CurrentState.sourceChanged && true == com.britevan.eyetv.settings.AppSettings.autoConnect.isEnabled()) {
			new Thread(new AutoConnectWaiter(this)).start();
		}
	}

	/**
	 * Runs only once registration no longer needs a retry, and a second call before exitAm() only
	 * logs. Location updates are requested before the foreground call, and the first log is sent
	 * before the poller is scheduled.
	 */
	protected void initAm() {
		if(DyleFeatures.expwayEnabled) {
			if(this.amInitDone) {
				ServerReporter.logInfo("Dyle", "amInit already called");
			} else {
				ServerReporter.logDebug("Dyle", "\\ amInit");

				boolean okay = !this.registrationHelper.shouldRetry();
				if(false == okay) {
					ServerReporter.logDebug("Dyle", "amInit FAILED -> not yet registered");
				} else {
					this.amInitDone = true;

					this.requestLocation();

					ServerReporter.logDebug("Dyle", "amForeground");
					this.drmEngine.amForeground();
					if(null != this.location) {
						ServerReporter.logDebug("Dyle", "amLocationUpdate");
						this.drmEngine.amLocationUpdate(this.location);
						this.locationSent = true;
					} else {
						ServerReporter.logWarning("Dyle", "amLocationUpdate FAILED - no location yet");
					}
					this.sendAmLog();
					this.timer.schedule();

					ServerReporter.logDebug("Dyle", "/ amInit");
				}
			}
		}
	}

	/**
	 * sendAmLog() runs before amInitDone is cleared, so one last log is sent after amBackground().
	 */
	public void exitAm() {
		if(DyleFeatures.expwayEnabled) {
			ServerReporter.logDebug("Dyle", "\\ amExit");
			if(null != this.timer) {
				this.timer.cancel();
			}
			this.stopLocation();
			if(null != this.drmEngine) {
				this.drmEngine.amBackground();
				this.sendAmLog();
			}
			this.amInitDone = false;
			ServerReporter.logDebug("Dyle", "/ amExit");
		}
	}

	public ConnectResult getStatus() {
		return this.status;
	}
}
