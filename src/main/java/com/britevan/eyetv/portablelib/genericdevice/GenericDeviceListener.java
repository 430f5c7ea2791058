/*
 * Passes player events and auto-detection progress to an owner of any type by posting them to a
 * main-looper Handler. Each method first tests whether the owner implements the matching listener
 * interface and posts only when it does. Events of a type the owner lacks are dropped with nothing
 * queued. Posted events run on the UI thread in the order they were posted.
 */
package com.britevan.eyetv.portablelib.genericdevice;

import android.os.Handler;
import android.os.Looper;

import com.britevan.eyetv.devices.base.DeviceEventListener;
import com.britevan.eyetv.devices.base.PlayerListener;
import com.britevan.eyetv.portablelib.swig.AutodetectProgress;
import com.britevan.eyetv.portablelib.swig.Stream;

/**
 * Hands player events and satellite auto-detection progress, which arrive on the engine's threads,
 * to a screen on the UI thread. The owner gets the events of the listener types it implements.
 */
public class GenericDeviceListener implements PlayerListener, DeviceEventListener {
    /**
     * Typed as Object so that one owner can take player events, detection events, both or neither.
     */
    private final Object owner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GenericDeviceListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onOutOfDiskSpace() {
        // The type test runs on the calling thread before posting, so an owner that is not a
        // PlayerListener costs no queued message.
        if (owner instanceof PlayerListener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((PlayerListener) owner).onOutOfDiskSpace();
                }
            });
        }
    }

    @Override
    public void onPlayerError(final String error) {
        if (owner instanceof PlayerListener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((PlayerListener) owner).onPlayerError(error);
                }
            });
        }
    }

    @Override
    public void onStreamChanged(final Stream stream) {
        if (owner instanceof PlayerListener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((PlayerListener) owner).onStreamChanged(stream);
                }
            });
        }
    }

    @Override
    public void onPlayerStarted() {
        if (owner instanceof PlayerListener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((PlayerListener) owner).onPlayerStarted();
                }
            });
        }
    }

    @Override
    public void onAutodetectProgress(final AutodetectProgress progress) {
        // This DeviceEventListener is the interface imported from com.britevan.eyetv.devices.base,
        // not the class of the same name in this package.
        if (owner instanceof DeviceEventListener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((DeviceEventListener) owner).onAutodetectProgress(progress);
                }
            });
        }
    }
}
