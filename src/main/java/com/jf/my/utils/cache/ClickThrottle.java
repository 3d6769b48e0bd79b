/*
 * One shared instance records, under a lock, the last accepted time for each int key.
 */
package com.jf.my.utils.cache;

import android.util.SparseLongArray;

/**
 * Per-key click throttle: checkInterval(key, ms) is true when the previous accepted call with the
 * same key was less than ms ago (the call is then to be ignored).
 */
public class ClickThrottle {
    private static final ClickThrottle instance = new ClickThrottle();
    private final SparseLongArray lastTimes = new SparseLongArray();

    public static ClickThrottle getInstance() {
        return instance;
    }

    public synchronized boolean checkInterval(int key, long intervalMillis) {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
        long now = android.os.SystemClock.elapsedRealtime();
        long last = lastTimes.get(key, -1L);
        // Example with 500 ms: calls at 1000, 1300 and 1600 return false, true and false. The
        // throttled call at 1300 is not stored, so the window always runs from the last accepted
        // call.
        if (last >= 0 && now - last < intervalMillis) {
            return true;
        }
        lastTimes.put(key, now);
        return false;
    }
}
