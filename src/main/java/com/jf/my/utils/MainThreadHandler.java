/*
 * Wraps one Handler bound to the main Looper so any thread can post, delay or cancel Runnables
 * that then run on the main thread. Each method copies the static handler into a local before
 * using it, and every call becomes a no-op once release has cleared it.
 */
package com.jf.my.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    // 单例模式
    private static volatile MainThreadHandler instance;
    private static Handler handler;

    public MainThreadHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadHandler getInstance() {
        if (instance == null) {
            synchronized (MainThreadHandler.class) {
                if (instance == null) {
                    instance = new MainThreadHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 发送任务
     */
    public void post(Runnable runnable) {
        Handler current = handler;
        if (current != null) {
            current.post(runnable);
        }
    }

    /**
     * 发送延迟任务
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        Handler current = handler;
        if (current != null) {
            current.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * 移除某个任务
     */
    public void removeCallback(Runnable runnable) {
        Handler current = handler;
        if (current != null) {
            current.removeCallbacks(runnable);
        }
    }

    /**
     * 移除所有任务
     */
    public void removeAllCallbacks() {
        Handler current = handler;
        if (current != null) {
            current.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        Handler current = handler;
        if (current != null) {
            current.removeCallbacksAndMessages(null);
            // After this, post and the other methods silently do nothing, because getInstance
            // returns the existing instance without building a new handler.
            handler = null;
        }
    }
}
