/*
 * Declares the calls the native device side makes into Java, in groups: command and property
 * notifications, USB transfer and endpoint queries, satellite detection and player notifications,
 * and autoscan. The eight USB methods and ShouldAbortAutoscan are the only ones that return a
 * value to the caller. Every other method is a void notification.
 */
package com.britevan.eyetv.portablelib.genericdevice;

import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;

/**
 * The callbacks a native GenericDevice sends to Java: command results and progress, properties,
 * channel lists, autoscan events, USB I/O, satellite detection and player events. Registered with
 * GenericDevice.setCallback.
 */
public interface PLGenericDeviceCallbackInterface {
    void CEDeviceCommandFinished(int nCommand, long lArgument, int nResult);
    void CEDeviceCommandProgress(int nCommand, long lArgument, double dProgress);
    void CEDeviceDataArrived();
    void CEDeviceDidInitialize(int nEventType, long lIndex);
    void CEDeviceDidStartReceiving(int nEventType, long lIndex);
    void CEDeviceDidTune(int nEventType, long lIndex, boolean fLocked);
    /**
     * The property arrives as XML text, which DeviceInfo.fromXml can turn into a typed property.
     */
    void CEDeviceGotProperty(int nEventType, long lIndex, int nProperty, String strXML);
    void CEDeviceGotPropertyChannelList(long[] lChannelHandleArray);
    void CEDeviceJSONCommandExecuted(int nEventType, long lIndex, String jsonString);
    void CEDevicePropertyChanged(int nProperty, String propertyXML, String originalPropertyXML);

    /**
     * Same parameter order as UsbDeviceConnection.controlTransfer, but with a ByteBuffer in place
     * of a byte array.
     */
    int OnControlTransfer(int requestType, int request, int value, int index, ByteBuffer buffer, int length, int timeout);
    int OnBulkTransfer(int endPoint, int flags, ByteBuffer buffer, int length, int timeout);
    /**
     * The queueIndex also selects the UsbRequest that OnCreateUsbRequest returns for that queue.
     */
    boolean OnQueueBuffer(int queueIndex, ByteBuffer buffer, int length);
    UsbRequest OnCreateUsbRequest(int queueIndex);
    int OnGetEndPointAddress(int endPointIndex);
    int OnGetEndPointAttributes(int endPointIndex);
    int OnGetEndPointInterval(int endPointIndex);
    int OnGetEndPointMaxPacketSize(int endPointIndex);

    void OnGenericDeviceSatelliteDetectionStateCallback(long lInState);
    void OnEitNextTimeChanged();
    void OnPlayerControllerAbortedRecordingBecauseDiskSpaceIsLow();
    void OnPlayerControllerEmergencyAlert(String strEmergencyAlert);
    void OnPlayerControllerParentalControlChanged(long lState);
    void OnPlayerControllerPlaybackPositionChanged();

    /**
     * This method returns a decision to the caller instead of reporting an event.
     */
    boolean ShouldAbortAutoscan();
    void OnAutoscanStarted();
    void OnAutoscanProgress(int nProgress, int nMaxProgress);
    void OnAutoscanFoundChannels(String[] astrChannelNames);
    void OnAutoscanError(int nError);
    void OnAutoscanFinished(long[] channelHandles);
}
