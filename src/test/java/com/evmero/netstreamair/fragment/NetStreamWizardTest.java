package com.evmero.netstreamair.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.PassPhraseValidator;
import com.evmero.netstream.util.WifiHelper;
import com.evmero.netstream.view.InputWifiPwdDialog;
import com.evmero.scan.net.NetworkUtil;
import com.evmero.scan.net.ScanManager;
import com.evmero.scan.net.ServerCallback;
import com.evmero.scan.net.UdpScanner;
import com.evmero.settings.RouteSettings;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.NetstreamBox;

/**
 * The Wi-Fi setup wizard against the stand-in box on 127.0.0.1; the phone is 127.0.0.5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetStreamWizardTest {
	/**
	 * Set by startBox and stopped in tearDown when a test started one.
	 */
	private NetstreamBox box;
	/**
	 * Both are set by openWizardAndSearch; the waits read the current page from this activity's
	 * fragment manager.
	 */
	private ActivityController<NetStreamAirActivity> controller;
	private NetStreamAirActivity activity;

	@Before
	public void setUp() throws Exception {
		resetWizardSingletons();
		RuntimeEnvironment.getApplication().getSharedPreferences("share_watefile", Context.MODE_PRIVATE)
				.edit().putString("RouteHost", "127.0.0.1").commit();
	}

	@After
	public void tearDown() throws Exception {
		// The scanner's static instance is read through reflection; a scan started by the test is
		// stopped so it does not go on into the next one.
		ScanManager scanner = (ScanManager) staticField(ScanManager.class, "instance").get(null);
		if (scanner != null) {
			scanner.stopScan();
		}
		if (box != null) {
			box.stop();
		}
		// Puts back the 10000 ms reboot wait in place of the 300 ms set in setUp.
		BaseFragment.rebootWaitMillis = 10000;
	}

	@Test
	public void findsTheBoxAndShowsItsSetupMode() throws Exception {
		// A Wi-Fi box in mode B leads to the found-device page with its Setup Wi-Fi button.
		startBox("wifi", "B");
		openWizardAndSearch();

		FoundDeviceFragment page = waitForPage(FoundDeviceFragment.class);
		assertEquals(text(com.britevan.eyetv.StringRes.found_device_hintone), ((TextView) page.findView(ViewIds.found_device_hint)).getText().toString());
		assertEquals(View.VISIBLE, page.setupWifiButton.getVisibility());
		assertEquals("127.0.0.1", RouteSettings.getInstance(activity).getRouteHost());
	}

	@Test
	public void sendsTheChosenNetworkAndFindsTheBoxReadyAfterItsReboot() throws Exception {
		startBox("wifi", "B");
		// The box lists Cafe first and Home second, so with the header in row 0, Home is row 2.
		box.addNetwork("Cafe", "OPEN");
		box.addNetwork("Home", "WPA2PSK");
		openWizardAndSearch();
		waitForPage(FoundDeviceFragment.class).setupWifiButton.performClick();

		final WifiSettingFragment wifiPage = waitForPage(WifiSettingFragment.class);
		waitUntil("the box's networks", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return wifiPage.wifiItems != null && wifiPage.wifiItems.size() == 2;
			}
		});
		wifiPage.wifiListView.performItemClick(null, 2, 2); // row 0 is the refresh header
		InputWifiPwdDialog dialog = waitForPasswordDialog();
		assertEquals("Home", ((TextView) dialog.getView().findViewById(ViewIds.netsetting_wifissid)).getText().toString());
		// switching on "show password" shows the password as plain text
		dialog.getView().findViewById(ViewIds.toggleview).performClick();
		// The show-password toggle switches the field to visible-password text input.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) dialog.getView().findViewById(ViewIds.netsetting_password)).getInputType());

		// "short" has five characters, fewer than eight, so the validator's hint appears and the
		// same dialog takes the next password.
		submitPassword(dialog, "short");
		assertEquals("Pass Phrase length should be larger than 8!", ShadowToast.getTextOfLatestToast());
		submitPassword(dialog, "secret-pass");

		AlertDialog rebootPrompt = waitForAlert(com.britevan.eyetv.StringRes.wifiSettingRebootHint);
		// The box stores security type, network name and password, each on its own line.
		assertEquals("WPA2PSK\nHome\nsecret-pass\n", box.getWifiConf());
		rebootPrompt.findViewById(ViewIds.tv_alert_Yes).performClick();

		// A longer wait than the 15 s default, since the box reboots before this page appears.
		final NetStreamDeviceStartUpFragment startUp = waitForPage(NetStreamDeviceStartUpFragment.class, 30000);
		assertEquals(1, box.getReboots());
		waitUntil("the box found again", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return startUp.nextButton.getVisibility() == View.VISIBLE;
			}
		});
		// The progress ring is full once the box is found again after its reboot.
		assertEquals(100, startUp.donutProgress.getProgress());
		startUp.nextButton.performClick();
		final VersionFragment ready = waitForPage(VersionFragment.class);
		waitUntil("the box's details", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return ready.deviceNameText.getText().toString().endsWith("Netstream Air");
			}
		});
		// The rebooted box reports mode A, not the B it started in.
		assertEquals("A", box.getMode());
	}

	@Test
	public void versionPageShowsTheBoxDetails() throws Exception {
		// An Ethernet box already in mode A leads straight to the version page, with no
		// found-device page.
		startBox("ethernet", "A");
		openWizardAndSearch();

		final VersionFragment page = waitForPage(VersionFragment.class);
		waitUntil("the firmware date", 10000, new Callable<Boolean>() {
			public Boolean call() {
				// The details arrive after the page shows, so this polls until the firmware line
				// contains a digit.
				return page.systemVerText.getText().toString().matches("Firmware: .*\\d.*");
			}
		});
		assertEquals("Name: Netstream Air", page.deviceNameText.getText().toString());
		assertEquals("IP: 127.0.0.1", page.ipText.getText().toString());
		// The MAC starts with 00:1A, followed by four more pairs of uppercase hex digits.
		assertTrue(page.macText.getText().toString().matches("MAC: 00:1A(:[0-9A-F]{2}){4}"));
		assertEquals("Tuners: 2", page.tunerText.getText().toString());
	}

	@Test
	public void restoreUploadsTheBundledFilesUntilDone() throws Exception {
		startBox("wifi", "B");
		openWizardAndSearch();
		waitForPage(FoundDeviceFragment.class).restoreButton.performClick();
		// Restore runs only after the alert is confirmed with Yes.
		waitForAlert(com.britevan.eyetv.StringRes.Restore_Device_Hint).findViewById(ViewIds.tv_alert_Yes).performClick();

		final NetStreamUpgradeFragment upgrade = waitForPage(NetStreamUpgradeFragment.class);
		// The uploads take a while, hence the 40 s limit.
		waitUntil("the upgrade to finish", 40000, new Callable<Boolean>() {
			public Boolean call() {
				return upgrade.donutProgress.getProgress() == 100 && upgrade.nextButton.getVisibility() == View.VISIBLE;
			}
		});
		// One erase, then three uploads in this order, two app archives and one firmware update,
		// in the form the box records them.
		assertEquals(1, box.getErases());
		assertEquals(Arrays.asList("putapp:usbwifi1.tar.bz2:160", "putapp:usbwifi2.tar.bz2:161",
				"fwupload:vixs_firmware_1.1.0-402r1_V1.update:41"), box.getUploads());
	}

	@Test
	public void exitingSetupModeRebootsTheBoxIntoNormalMode() throws Exception {
		startBox("wifi", "B");
		openWizardAndSearch();
		// Leaving setup mode reboots the box once and brings it up in mode A.
		waitForPage(FoundDeviceFragment.class).exitRecoveryButton.performClick();

		waitForPage(NetStreamDeviceStartUpFragment.class, 30000);
		assertEquals(1, box.getReboots());
		assertEquals("A", box.getMode());
	}

	@Test
	public void unreachableBoxOffersTheWifiSettingsThenSearchesAgainOrExits() throws Exception {
		startBox("wifi", "B");
		// The box's web server is off, so the wizard cannot reach it and shows the
		// connection-failure alert.
		box.stopWebServer();
		openWizardAndSearch();

		waitForAlert(com.britevan.eyetv.StringRes.tv_alert_ConnNetStreamAirFail).findViewById(ViewIds.tv_alert_Yes).performClick();
		ShadowActivity.IntentForResult wifiSettings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, wifiSettings.intent.getAction());
		// Yes on that alert opens the Wi-Fi settings for a result, with request code 501.
		assertEquals(501, wifiSettings.requestCode);
		// The web server is back before the cancelled result comes in, so the search that follows
		// reaches the box.
		box.startWebServer();
		shadowOf(activity).receiveResult(wifiSettings.intent, Activity.RESULT_CANCELED, null);
		waitForPage(FoundDeviceFragment.class);

		// With the web server off again, Setup Wi-Fi shows the route-connect alert; No closes the
		// wizard.
		box.stopWebServer();
		waitForPage(FoundDeviceFragment.class).setupWifiButton.performClick();
		waitForAlert(com.britevan.eyetv.StringRes.route_connectRouteExec).findViewById(ViewIds.tv_alert_No).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anotherPhonesGettypeProbeIsNotTakenForTheBoxsAnswer() throws Exception {
		// The scanner takes a "gettype" datagram as another phone's probe: no server is reported
		// and the route mode stays as it was. An "ethernet" datagram on the same port is taken as
		// a box's answer.
		RouteSettings settings = RouteSettings.getInstance(RuntimeEnvironment.getApplication());
		String modeBefore = settings.getRouteMode();
		final String[] found = new String[1];
		UdpScanner scanner = new UdpScanner(RuntimeEnvironment.getApplication(), new ServerCallback() {
			public void onConnectionTimeout() {
			}

			public void onFindServer(String ipAddr) {
				found[0] = ipAddr;
			}
		});
		String phone = NetworkUtil.getLocalIpAddress();
		// Packets go to the phone's local address when there is one, otherwise to loopback.
		InetAddress scannerAddress = phone == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(phone);
		DatagramSocket otherPhone = new DatagramSocket();
		try {
			// another phone running the wizard probes the network, this phone included
			otherPhone.send(new DatagramPacket("gettype".getBytes("UTF-8"), 7, scannerAddress, 6001));
			scanner.receiveOnce();
			assertNull(found[0]);
			assertEquals(modeBefore, settings.getRouteMode());

			// a box's answer on the same port is still taken
			otherPhone.send(new DatagramPacket("ethernet".getBytes("UTF-8"), 8, scannerAddress, 6001));
			scanner.receiveOnce();
			assertNotNull(found[0]);
			assertEquals("ethernet", settings.getRouteMode());
		} finally {
			// Both sockets are closed even when an assertion fails.
			otherPhone.close();
			scanner.closeSocket();
		}
	}

	private void startBox(String model, String mode) throws Exception {
		box = new NetstreamBox("127.0.0.1", model, mode);
		box.start();
	}

	/** Opens the wizard's first page and taps Next, which searches for the box. */
	private void openWizardAndSearch() throws Exception {
		controller = Robolectric.buildActivity(NetStreamAirActivity.class).setup();
		activity = controller.get();
		// The first page is attached on the looper, so the test waits for it before tapping Next.
		NetStreamWifiSetupFragment first = waitForPage(NetStreamWifiSetupFragment.class);
		first.getView().findViewById(ViewIds.next).performClick();
	}

	private void submitPassword(InputWifiPwdDialog dialog, String password) {
		((EditText) dialog.getView().findViewById(ViewIds.netsetting_password)).setText(password);
		dialog.getView().findViewById(ViewIds.ralink_auth_ok).performClick();
		// Runs the work the tap posted, such as the validator's hint toast.
		idle();
	}

	private InputWifiPwdDialog waitForPasswordDialog() throws Exception {
		final InputWifiPwdDialog[] found = new InputWifiPwdDialog[1];
		waitUntil("the password dialog", 5000, new Callable<Boolean>() {
			public Boolean call() {
				// The dialog fragment is looked up by its tag, and its view must exist too, since
				// the fragment can be added before its view is built.
				found[0] = (InputWifiPwdDialog) activity.getSupportFragmentManager().findFragmentByTag("rating dialog");
				return found[0] != null && found[0].getView() != null;
			}
		});
		return found[0];
	}

	private AlertDialog waitForAlert(final int messageId) throws Exception {
		// Only a showing alert whose hint text equals this message counts, so an earlier alert
		// with other text is not taken.
		final String message = text(messageId);
		waitUntil("a dialog saying " + message, 30000, new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog == null || !dialog.isShowing()) {
					return false;
				}
				TextView hint = (TextView) dialog.findViewById(ViewIds.alert_hint);
				return hint != null && message.equals(hint.getText().toString());
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private <T extends Fragment> T waitForPage(Class<T> type) throws Exception {
		// Pages get 15 seconds unless the caller gives more.
		return waitForPage(type, 15000);
	}

	private <T extends Fragment> T waitForPage(final Class<T> type, long timeoutMillis) throws Exception {
		waitUntil(type.getSimpleName(), timeoutMillis, new Callable<Boolean>() {
			public Boolean call() {
				Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
				// A page that is added but not yet resumed does not count.
				return type.isInstance(page) && page.isResumed();
			}
		});
		return type.cast(activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment));
	}

	/** Runs the main looper until the condition holds: the wizard works on threads of its own. */
	private void waitUntil(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
		// A wall-clock deadline; the condition is checked after every idle, and fail throws, which
		// ends the loop. Example: 5000 ms at 20 ms sleeps is about 250 rounds.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	private void idle() {
		// Runs every task queued on the main looper for now, without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * The wizard's pages share process-wide singletons: each test starts without them. The stand-in
	 * box restarts at once, so the pages wait only briefly after a reboot.
	 */
	private static void resetWizardSingletons() throws Exception {
		BaseFragment.connection = null;
		BaseFragment.deviceClient = null;
		BaseFragment.dialogManager = null;
		BaseFragment.wifiVersionChecker = null;
		// 300 ms instead of the 10000 ms tearDown puts back.
		BaseFragment.rebootWaitMillis = 300;
		RouteSettings.instance = null;
		RouteSettings.routeHost = "192.168.0.1";
		RalinkClientWrap.currentOperation = -1;
		NetStreamDeviceStartUpFragment.deviceStartUpType = NetStreamDeviceStartUpFragment.TYPE_UNSET;
		DialogHelper.hintSent = false;
		DialogHelper.toast = null;
		// Instance fields are cleared through reflection with setAccessible.
		staticField(DialogHelper.class, "instance").set(null, null);
		staticField(ScanManager.class, "instance").set(null, null);
		staticField(PassPhraseValidator.class, "instance").set(null, null);
		staticField(WifiHelper.class, "instance").set(null, null);
	}

	private static Field staticField(Class<?> type, String name) throws Exception {
		// getDeclaredField finds only fields declared in that class itself, not inherited ones,
		// and throws if the name is absent.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
