package com.britevan.eyetv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.discovery.UsbDeviceManager;

/**
 * Registered by EyeTVApp while the app is in front, for USB attach, detach and the answer to
 * the permission request (EyeTVApp.getPendingIntent()). An attached tuner gets a permission
 * request; once granted it becomes a device; a detached one is removed.
 */
public class UsbBroadcastReceiver extends BroadcastReceiver {
	private final EyeTVApp app;

	public UsbBroadcastReceiver(EyeTVApp app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
		if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
			UsbDeviceManager.checkIntent2(intent);
		} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
			AppGlobals.removeUsbPermission(usbDevice);
		} else if ("com.android.example.USB_PERMISSION".equals(action)) {
			if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				EyeTVDevice device = UsbDeviceManager.createDevice(usbDevice);
				AppGlobals.addDiscoveredDevice(device, true, true, false);
			}
		}
	}
}
