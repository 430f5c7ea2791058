/*
 * Describes a USB tuner that supports only the SMALL_M standard. After base initialization it
 * hands the device name, the USB IDs and that one-standard mask to the native device.
 */
package com.britevan.eyetv.devices;

import android.hardware.usb.UsbDevice;

import com.britevan.eyetv.devices.base.DeviceSubtype;
import com.britevan.eyetv.portablelib.swig.TunerStandard;

public class EyeTVDeviceSianoSms1180 extends DeviceSubtype
{
	
	public static final int  capabilityMask 
		= TunerStandard.STANDARD_SMALL_M.swigValue(); 
	

	public EyeTVDeviceSianoSms1180(UsbDevice dev)
	{
		super(7, "Siano SMS1180", dev);
	}
	

	@Override
	protected void onInitialized()
	{
		super.onInitialized();
		
		// Both nativeDevice and deviceDetails must be non-null, or the native side is never
		// initialized.
		if ((nativeDevice != null) && null != deviceDetails)
		{
			nativeDevice.initialize("", getDeviceName(), usbDevice.getVendorId(), usbDevice.getProductId(), 
					capabilityMask, deviceDetails);
		}
	}
	
}
