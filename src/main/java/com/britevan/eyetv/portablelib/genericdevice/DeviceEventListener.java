/*
 * Relays each DeviceListener callback to the wrapped owner by posting a Runnable to a Handler on
 * the main looper, so the calling thread returns at once and the owner runs later on the UI
 * thread. Every method follows the same pattern: it captures its arguments as finals, posts, and
 * calls the owner's method of the same name with the same arguments. Posts made from one thread
 * join the main queue in call order, so the owner sees them in that order. The owner is fixed at
 * construction and receives every event.
 */
package com.britevan.eyetv.portablelib.genericdevice;

import android.os.Handler;
import android.os.Looper;

import com.britevan.eyetv.devices.base.DeviceListener;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;

/**
 * Hands the events of a device, which arrive on the engine's threads, to a screen on the UI
 * thread, in the order they came.
 */
public class DeviceEventListener implements DeviceListener {
    private final DeviceListener owner;
    /**
     * Built from Looper.getMainLooper() rather than the current thread's looper, so the wrapper
     * can be created on any thread, even one without a looper, and still deliver on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * No filtering happens here, so the owner receives every event of every kind.
     */
    public DeviceEventListener(DeviceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDeviceAttached(final EyeTVDevice device) {
        // Even a call made on the UI thread is not passed straight on: the event waits until the
        // main loop reaches this post, behind anything queued before it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceAttached(device);
            }
        });
    }

    @Override
    public void onDeviceRangeEvent(final EyeTVDevice device, final int previousState, final int state, final int progress, final int maxProgress) {
        // The range values go through untouched, with no check of progress against maxProgress.
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceRangeEvent(device, previousState, state, progress, maxProgress);
            }
        });
    }

    @Override
    public void onDeviceLongEvent(final EyeTVDevice device, final int eventType, final long index) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceLongEvent(device, eventType, index);
            }
        });
    }

    @Override
    public void onDeviceLongEventIgnored(final EyeTVDevice device, final int eventType, final long index) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceLongEventIgnored(device, eventType, index);
            }
        });
    }

    @Override
    public void onDeviceProgress(final EyeTVDevice device, final int eventType, final long argument, final double progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceProgress(device, eventType, argument, progress);
            }
        });
    }

    @Override
    public void onDeviceIntEvent(final EyeTVDevice device, final int eventType, final long argument, final int result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceIntEvent(device, eventType, argument, result);
            }
        });
    }

    @Override
    public void onDeviceStatusEvent(final EyeTVDevice device, final int eventType, final long index, final DeviceInfo property) {
        // Only the reference to property is captured, so the owner sees the object as it is when
        // the Runnable runs, not as it was when the event was posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceStatusEvent(device, eventType, index, property);
            }
        });
    }

    @Override
    public void onDeviceStringEvent(final EyeTVDevice device, final int eventType, final long index, final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceStringEvent(device, eventType, index, json);
            }
        });
    }

    @Override
    public void onDeviceFlagEvent(final EyeTVDevice device, final int eventType, final long index, final boolean locked) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceFlagEvent(device, eventType, index, locked);
            }
        });
    }

    @Override
    public void onDeviceStatusChange(final EyeTVDevice device, final int propertyId, final DeviceInfo previousValue, final DeviceInfo newValue) {
        // Both DeviceInfo values are captured by reference, like property in onDeviceStatusEvent.
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onDeviceStatusChange(device, propertyId, previousValue, newValue);
            }
        });
    }
}
