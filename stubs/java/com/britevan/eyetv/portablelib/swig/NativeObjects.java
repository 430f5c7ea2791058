package com.britevan.eyetv.portablelib.swig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native engine's heap: the swig classes pass "pointers" (long handles) to each
 * other and to the app; here a handle is a key into this map of Java objects.
 */
final class NativeObjects {
    private static final Map<Long, Object> objects = new ConcurrentHashMap<Long, Object>();
    private static final AtomicLong nextHandle = new AtomicLong(0x10000);

    private NativeObjects() {
    }

    static long put(Object object) {
        long handle = nextHandle.incrementAndGet();
        objects.put(handle, object);
        return handle;
    }

    static void replace(long handle, Object object) {
        objects.put(handle, object);
    }

    static <T> T get(long handle, Class<T> type) {
        Object object = objects.get(handle);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    static void remove(long handle) {
        objects.remove(handle);
    }
}
