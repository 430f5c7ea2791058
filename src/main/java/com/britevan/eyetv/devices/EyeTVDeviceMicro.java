/*
 * Describes one USB tuner type. It passes a fixed set of four tuner standards, plus the USB vendor
 * and product IDs, to the native device once the base initialization has finished.
 */
package com.britevan.eyetv.devices;

import android.hardware.usb.UsbDevice;

import com.britevan.eyetv.devices.base.DeviceSubtype;
import com.britevan.eyetv.portablelib.swig.TunerStandard;

public class EyeTVDeviceMicro extends DeviceSubtype
{
	/**
	 * Bitwise OR of the swig values of standards T, I, SMALL_M and EXTRA, giving one mask that the
	 * native initialize call reads as the tuner's supported standards.
	 */
	public static final int  capabilityMask
		= TunerStandard.STANDARD_T.swigValue()
		| TunerStandard.STANDARD_I.swigValue()
		| TunerStandard.STANDARD_SMALL_M.swigValue()
		| TunerStandard.STANDARD_EXTRA.swigValue();


	public EyeTVDeviceMicro(UsbDevice dev)
	{
		super(7, "EyeTV Micro", dev);

		int vid = dev.getVendorId();
		int pid = dev.getProductId();
	}

	@Override
	protected void onInitialized()
	{
		super.onInitialized();

		int vid = usbDevice.getVendorId();
		int pid = usbDevice.getProductId(); 

		// Native initialization runs only when both nativeDevice and deviceDetails exist after
		// super.onInitialized(). If either is null, the device stays uninitialized without any
		// error.
		if( null != nativeDevice )
		{
			if (null != deviceDetails)
			{
				nativeDevice.initialize("", getDeviceName(), usbDevice.getVendorId(), usbDevice.getProductId(),
						capabilityMask, deviceDetails);
			}
		}
	}
}
