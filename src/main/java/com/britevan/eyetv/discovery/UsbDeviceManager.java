/*
 * Turns an attached USB tuner into a DeviceSubtype object and handles attach intents. checkIntent2
 * accepts an attach intent only if the reported device also appears in UsbManager's device list,
 * and then asks AppGlobals for permission. createDevice gets a class name for the vendor and
 * product id from the device_filter XML resource via getDeviceClassName. It then opens the device
 * to read its manufacturer, product and serial strings with readStringDescriptor and checks the
 * manufacturer against an app-specific list. Finally it builds the device reflectively through a
 * constructor that takes a UsbDevice. Every method is static and keeps no state.
 */
package com.britevan.eyetv.discovery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.devices.base.DeviceSubtype;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.util.StringUtils;
import com.britevan.eyetv.util.SystemUtils;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class contains functions to process device attachments via USB port.
 */
@SuppressLint("NewApi")
public class UsbDeviceManager {

	/**
	 * This function returns a new device object representing the given USB device
	 * 
	 * @param usbDevice	the USB device that should be represented
	 * @return the device which represents the given USB device
	 */
	public static EyeTVDevice createDevice(UsbDevice usbDevice) {
		// Stays null on any failure; exceptions are logged and swallowed, so callers receive null
		// instead of an exception.
		DeviceSubtype device = null;

		if (null != usbDevice) {
			UsbManager usbManager = (UsbManager) EyeTVApp.getAppContext().getSystemService(Context.USB_SERVICE);
			if (null != usbManager) {
				try {
					// The unsupported-device flag is cleared at the start of each attempt.
					AppGlobals.setUnsupportedDevice(false);

					String deviceClassName = UsbDeviceManager.getDeviceClassName(usbDevice);
					ServerReporter.logDebug("UsbDeviceManager", "### deviceClassName --->" + deviceClassName);
					
					
					// An empty class name means the vendor and product id were not found in
					// device_filter, and then the device is never opened.
					if ((null != deviceClassName) && (0 < deviceClassName.length())) {
						// try to open device
						UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
						if (null != usbDeviceConnection) {
							ServerReporter.logInfo("UsbDeviceManager", "open succeeded");
							
							String vendorString = UsbDeviceManager.readStringDescriptor(usbDeviceConnection, 0);
							String productString = UsbDeviceManager.readStringDescriptor(usbDeviceConnection, 1);
							String serialNumberString = UsbDeviceManager.readStringDescriptor(usbDeviceConnection, 2);

							// The connection is closed once the three strings are read; the device
							// object built below is given only the UsbDevice, not this connection.
							usbDeviceConnection.close();
							ServerReporter.logInfo("UsbDeviceManager", "USB manufacturerString =" + vendorString);
							ServerReporter.logInfo("UsbDeviceManager", "USB productString      =" + productString);
							ServerReporter.logInfo("UsbDeviceManager", "USB serialNumberString =" + serialNumberString);

							// readStringDescriptor returns an empty string on failure, so the
							// vendor check is skipped when either string could not be read.
							if ((0 < vendorString.length()) && (0 < productString.length())) {
								String appName = EyeTVApp.getAppContext().getString(StringRes.app_name);
								
								List<String> cVendorStrings = new ArrayList<String>();
								// The vendor list is chosen by the first matching substring of the
								// app name, so an app name containing both "iDTV" and "Medion"
								// uses only the "Dexatek" list.
								if (true == appName.contains("iDTV")) {
									cVendorStrings.add("Dexatek");
								} else if (true == appName.contains("PadTV")) {
									cVendorStrings.add("Evmero");
									cVendorStrings.add("MDTV Receiver");
								} else if (true == appName.contains("Medion")) {
									cVendorStrings.add("Medion");
									cVendorStrings.add("Creatix");
								} else {
									// EyeTV list
									cVendorStrings.add("Britevan");
									cVendorStrings.add("Evmero");
								}

								ServerReporter.logInfo("UsbDeviceManager", "Verify USB manufacturer is valid for this app");
								ServerReporter.logInfo("UsbDeviceManager", " ## app_name is         '" + appName + "'");
								boolean vendorIsSupported = false;
								// The comparison is exact and case-sensitive against the whole
								// manufacturer string.
								for (String cVendorString : cVendorStrings) {
									ServerReporter.logInfo("UsbDeviceManager", " ## checking against    '" + cVendorString + "'");
									if (true == vendorString.equals(cVendorString)) {
										vendorIsSupported = true;
										break;
									}
								}
								// An unsupported vendor is only logged; the device is still
								// created below.
								if (true != vendorIsSupported) {
									ServerReporter.logError("UsbDeviceManager", " ## ERROR: unsupported USB device!");
								}
							}

							// open succeeded. Create the device
							Class<? extends DeviceSubtype> deviceClass = Class.forName(deviceClassName).asSubclass(DeviceSubtype.class);
							if (null != deviceClass) {
								Constructor<? extends DeviceSubtype> deviceClassConstructor =
									deviceClass.getConstructor(new Class[] { UsbDevice.class });
								if (null != deviceClassConstructor) {
									device = (DeviceSubtype) deviceClassConstructor.newInstance(new Object[] { usbDevice });
									
									// A product string of five characters or fewer is not applied:
									// "ABCDE" is ignored, while "ABCDEF" becomes the device name.
									if ((null != productString) && (5<productString.length()))
										device.setDeviceName(productString);
								} else {
									ServerReporter.logError("UsbDeviceManager", "deviceClassConstructor not found for " + deviceClassName);
								}
							} else {
								ServerReporter.logError("UsbDeviceManager", "deviceClass not found for " + deviceClassName);
							}
						} else {
							ServerReporter.logError("UsbDeviceManager", "openDevice() failed for " + usbDevice);
							
							SystemUtils.doNothing();
							// When opening fails and SystemUtils.isSamsung422Device() is true, the
							// Samsung USB flag is set in AppGlobals.
							if (true == SystemUtils.isSamsung422Device())
								AppGlobals.setSamsungUsbIssue(true);
						}
					} else {
						ServerReporter.logError("UsbDeviceManager", "unknown device class " + deviceClassName);
					}
				} catch (Exception ex) {
					ServerReporter.logError("UsbDeviceManager", "### EXCEPTION ###");
					ServerReporter.logException("UsbDeviceManager", ex);
				}
			}
		}

		return device;
	}
	
	
	/**
	 * Reads one string from the device with standard USB GET_DESCRIPTOR control transfers: index 0
	 * selects the manufacturer, 1 the product and 2 the serial number. It always returns a string,
	 * which is empty when any step fails.
	 */
	public static String readStringDescriptor(UsbDeviceConnection usbDeviceConnection, int index) {
		String resultString = "";

		byte[] buffer = new byte[128]; // something small is enough
		// Request 0x06 is GET_DESCRIPTOR, and the high byte 0x01 selects the 18-byte device
		// descriptor; any other returned length counts as failure.
		int resultCode = usbDeviceConnection.controlTransfer(UsbConstants.USB_DIR_IN | 0x00, 0x06, (0x01 << 8) | 0x00, 0x0, buffer, 18, 1000); // read device descriptor
		if (18 == resultCode) {
			// proceed with reading the string descriptor
			byte descriptorIndex = 0;
			switch (index) {
			case 0: {
				descriptorIndex = buffer[14]; // index of manufacturerString
				break;
			}
			case 1: {
				descriptorIndex = buffer[15]; // index of productString
				break;
			}
			case 2: {
				descriptorIndex = buffer[16]; // index of serialNumberString
				break;
			}
			}

			// A zero string index means the device has no such string. An index argument outside 0
			// to 2 also leaves this at zero and is logged as invalid.
			if (0 < descriptorIndex) {
				// read supported languages
				resultCode = usbDeviceConnection.controlTransfer(UsbConstants.USB_DIR_IN | 0x00, 0x06, (0x03 << 8) | 0x00, 0x0, buffer, 42, 1000);
				if (3 < resultCode) {
					int resultCode2 = -1;
					// The id is little-endian, so buffer[2]=0x09 and buffer[3]=0x04 give 0x0409.
					int langId = ((buffer[3] & 0xFF) << 8) + (buffer[2] & 0xFF); // use first supported language
					resultCode2 = usbDeviceConnection.controlTransfer(UsbConstants.USB_DIR_IN | 0x00, 0x06, (0x03 << 8) | descriptorIndex, langId, buffer, 42, 1000);

					if (2 < resultCode2) {
						// Only the low byte of each UTF-16LE unit after the 2-byte header is kept;
						// for example, bytes 'E',0,'y',0 yield "Ey". The loop stops at the
						// returned length or at a unit whose low byte is zero, and the 42-byte
						// read caps the result at 20 characters.
						for (int i = 2; (i < resultCode2) && (buffer[i] != 0); i += 2) {
							resultString += (char) buffer[i]; // 16 bit UTF-16LE to 8-bit ANSI
						}
					} else {
						ServerReporter.logError("UsbDeviceManager", "cannot read string descriptor");
					}
				} else {
					ServerReporter.logError("UsbDeviceManager", "cannot read string descriptor for getting language");
				}
			} else {
				ServerReporter.logError("UsbDeviceManager", "invalid whatString " + index);
			}
		} else {
			ServerReporter.logError("UsbDeviceManager", "cannot read device descriptor");
		}

		return resultString;
	}

	
	public static void checkIntent2(Intent intent) {
		String action = intent.getAction();
		ServerReporter.logDebug("UsbDeviceManager", "intent: " + intent + "action: " + action);

		// Every other intent action is ignored without logging beyond the debug line above.
		if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
			UsbDevice newlyAttachedDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			if (null != newlyAttachedDevice) {
				ServerReporter.logInfo("UsbDeviceManager", "checkIntent() ACTION_USB_DEVICE_ATTACHED device found: " + newlyAttachedDevice);
				
				boolean deviceIsFake = true;
				UsbManager usbManager = (UsbManager) EyeTVApp.getAppContext().getSystemService(Context.USB_SERVICE);
				HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
				// The device from the intent must equal an entry in the live device list; without
				// a match no permission is requested and the device is logged as fake.
				for (UsbDevice usbDevice : deviceList.values()) {					
					if (true == newlyAttachedDevice.equals(usbDevice)) {
						deviceIsFake = false;
						AppGlobals.requestUsbPermission(usbDevice);
						break;
					}
				}
				
				if (true == deviceIsFake) {
					ServerReporter.logError("UsbDeviceManager", "checkIntent() ACTION_USB_DEVICE_ATTACHED device is FAKE. Ignoring it: " + newlyAttachedDevice);
				}
			} else {
				ServerReporter.logError("UsbDeviceManager", "checkIntent() ACTION_USB_DEVICE_ATTACHED device NOT found ");
				
			}
		}
	}

	/**
	 * Returns the class name configured for the device in the device_filter XML resource, or an
	 * empty string when no entry matches or the resource cannot be read.
	 */
	public static String getDeviceClassName(UsbDevice device) {
		String className = "";
		Context context = EyeTVApp.getAppContext();
		int vendorId = device.getVendorId();
		int productId = device.getProductId();
		ServerReporter.logInfo("UsbDeviceManager", String.format("checking vendor_id/product_id 0x%04X/0x%04X", vendorId, productId) );
			try
			{
				// getIdentifier returns 0 when the package has no device_filter XML resource, and
				// then nothing is parsed.
				int fid = context.getResources().getIdentifier("device_filter", "xml", context.getPackageName());
				if( fid != 0 ) {
					XmlResourceParser parser = context.getResources().getXml(fid);
					try {
					parser.next();
					int eventType = parser.getEventType();
					int vid=0;
					int pid=0;
					parsing:
					while (eventType != XmlPullParser.END_DOCUMENT ) {
						switch( eventType ) {
							case XmlPullParser.START_TAG:
								if( parser.getName().equalsIgnoreCase("usb-device")) {
									// The ids are parsed as decimal; a missing or non-decimal
									// attribute throws, and the catch below turns that into an
									// empty result.
									vid = Integer.parseInt(parser.getAttributeValue(null, "vendor-id"));
									pid = Integer.parseInt(parser.getAttributeValue(null, "product-id"));
								}
								else if( parser.getName().equalsIgnoreCase("device-class")) {
									// A device-class tag applies to the usb-device tag before it.
									// For example, vendor-id="4660" and product-id="22136"
									// followed by a device-class tag match a device with ids
									// 0x1234/0x5678 and keep that tag's name.
									if( vid !=0 && pid != 0 ) {
										className = parser.getAttributeValue(null, "name");
										ServerReporter.logInfo("UsbDeviceManager", String.format("checking against vid/pid 0x%04X/0x%04X, className '%s'", vid, pid, className) );
										if (vendorId == vid && productId == pid) {
											break parsing;
										}
									}
									// After a non-matching entry the ids and name are reset, so a
									// device-class tag without its own preceding usb-device tag is
									// skipped.
									vid=0;
									pid=0;
									className = "";
								}
								break;
							case XmlPullParser.END_TAG:
								break;
							default:
								break;
						}
						eventType = parser.next();
					}
					} finally {
						// The parser is closed both after the match break and when parsing throws.
						parser.close();
					}
				}
				else {
					ServerReporter.logError("UsbDeviceManager", "cannot get id of device_filter.xml");
				}
			} catch( Exception ex ) {
				ServerReporter.logException("UsbDeviceManager", ex );
				className = "";
			}
		if( className==null || className.equals(""))
		{
			ServerReporter.logWarning("UsbDeviceManager", String.format("vid/pid 0x%04X/0x%04X not supported",vendorId,productId));
		}
		// A matching device-class tag without a name attribute also ends up as an empty string
		// here.
		return StringUtils.nullToEmpty(className);
	}
}
