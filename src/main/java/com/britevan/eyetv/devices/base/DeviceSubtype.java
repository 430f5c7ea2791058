/*
 * Bridges a USB tuner to the native engine, which does its I/O through the callbacks here. The
 * callbacks use the UsbDevice's first interface over one UsbDeviceConnection. onInitialized opens
 * that connection and claims interface 0, and onClose closes it. Outside that span, the transfer
 * callbacks return -1 or null. Requests and endpoint queries pick an endpoint by position, but
 * bulk transfers pick it by address.
 */
package com.britevan.eyetv.devices.base;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import com.britevan.eyetv.EyeTVApp;

import java.nio.ByteBuffer;

/**
 * A USB tuner. The native side does its USB I/O through the callbacks below, on the connection
 * opened when the device initializes. It equals the UsbDevice it was made for.
 */
public abstract class DeviceSubtype extends EyeTVDevice {
    protected UsbDevice usbDevice;
    /**
     * The open connection. It is null before initialization and after close, and each transfer
     * callback checks it first.
     */
    protected UsbDeviceConnection deviceDetails = null;

    protected DeviceSubtype(int type, String name, UsbDevice usbDevice) {
        super(type, 0, name);
        this.usbDevice = usbDevice;
    }

    public static String getUsbPath(EyeTVDevice device) {
        // Gives the system device name of the USB device, or "" for a device that is not
        // USB-backed.
        return (device instanceof DeviceSubtype) ? ((DeviceSubtype) device).usbDevice.getDeviceName() : "";
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        // The null check keeps a repeated initialization from opening a second connection; onClose
        // resets it so the next initialization reopens.
        if (deviceDetails == null) {
            UsbManager usbManager = (UsbManager) EyeTVApp.getAppContext().getSystemService(Context.USB_SERVICE);
            if (usbManager != null) {
                deviceDetails = usbManager.openDevice(usbDevice);
                if ((deviceDetails != null) && (usbDevice.getInterfaceCount() > 0)) {
                    // Passing true as the force argument makes Android detach any kernel driver
                    // holding the interface.
                    deviceDetails.claimInterface(usbDevice.getInterface(0), true);
                }
            }
        }
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (deviceDetails != null) {
            deviceDetails.close();
            deviceDetails = null;
        }
    }

    private UsbEndpoint getEndPoint(int index) {
        // A position among interface 0's endpoints; an out-of-range position, or a device with no
        // interface, gives null.
        if ((usbDevice.getInterfaceCount() > 0) && (index >= 0) && (index < usbDevice.getInterface(0).getEndpointCount())) {
            return usbDevice.getInterface(0).getEndpoint(index);
        }
        return null;
    }

    private UsbEndpoint findEndPoint(int address) {
        for (int i = 0; (usbDevice.getInterfaceCount() > 0) && (i < usbDevice.getInterface(0).getEndpointCount()); i++) {
            if (usbDevice.getInterface(0).getEndpoint(i).getAddress() == address) {
                return usbDevice.getInterface(0).getEndpoint(i);
            }
        }
        return null;
    }

    @Override
    public int OnControlTransfer(int requestType, int request, int value, int index, ByteBuffer buffer, int length, int timeout) {
        if (deviceDetails == null) {
            return -1;
        }
        // Copies the buffer's bytes from its position into a temporary array, zero-filled past the
        // remaining bytes, then resets so the position is unchanged. The same array carries data
        // out and back in.
        byte[] data = new byte[length];
        buffer.mark();
        buffer.get(data, 0, Math.min(length, buffer.remaining()));
        buffer.reset();
        int result = deviceDetails.controlTransfer(requestType, request, value, index, data, length, timeout);
        // On a positive count, the received bytes are written at the buffer's old position and it
        // is reset again. Zero or a negative error leaves the buffer untouched.
        if (result > 0) {
            buffer.put(data, 0, result);
            buffer.reset();
        }
        return result;
    }

    @Override
    public int OnBulkTransfer(int endPoint, int flags, ByteBuffer buffer, int length, int timeout) {
        // An address not found on interface 0 fails with -1, just like a closed connection.
        UsbEndpoint ep = findEndPoint(endPoint);
        if ((deviceDetails == null) || (ep == null)) {
            return -1;
        }
        byte[] data = new byte[length];
        buffer.mark();
        buffer.get(data, 0, Math.min(length, buffer.remaining()));
        buffer.reset();
        int result = deviceDetails.bulkTransfer(ep, data, length, timeout);
        if (result > 0) {
            buffer.put(data, 0, result);
            buffer.reset();
        }
        return result;
    }

    @Override
    public UsbRequest OnCreateUsbRequest(int queueIndex) {
        // The argument is an endpoint position, not an address. Null covers a closed connection,
        // an unknown position or a request that fails to initialize.
        UsbEndpoint ep = getEndPoint(queueIndex);
        if ((deviceDetails == null) || (ep == null)) {
            return null;
        }
        UsbRequest request = new UsbRequest();
        return request.initialize(deviceDetails, ep) ? request : null;
    }

    @Override
    public int OnGetEndPointAddress(int endPointIndex) {
        UsbEndpoint ep = getEndPoint(endPointIndex);
        // 0 means no endpoint at that position, as in the three queries below.
        return (ep != null) ? ep.getAddress() : 0;
    }

    @Override
    public int OnGetEndPointAttributes(int endPointIndex) {
        UsbEndpoint ep = getEndPoint(endPointIndex);
        return (ep != null) ? ep.getAttributes() : 0;
    }

    @Override
    public int OnGetEndPointInterval(int endPointIndex) {
        UsbEndpoint ep = getEndPoint(endPointIndex);
        return (ep != null) ? ep.getInterval() : 0;
    }

    @Override
    public int OnGetEndPointMaxPacketSize(int endPointIndex) {
        UsbEndpoint ep = getEndPoint(endPointIndex);
        return (ep != null) ? ep.getMaxPacketSize() : 0;
    }

    /**
     * A UsbDevice equals this device when it is the one it was made for.
     */
    @Override
    public boolean equals(Object compareObject) {
        if (compareObject instanceof UsbDevice) {
            // Comparing by device name lets a lookup with the raw UsbDevice find this wrapper;
            // other objects use the base equality.
            return usbDevice.getDeviceName().equals(((UsbDevice) compareObject).getDeviceName());
        }
        return super.equals(compareObject);
    }
}
