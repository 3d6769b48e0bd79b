package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The message queue holds only WeakRunnable wrappers with weak references. Posted runnables stay
 * alive only through the list headed by mRunnables, which this object owns. Once the WeakHandler is unreachable, its
 * runnables can be collected, and their queued wrappers then do nothing.
 */
public class WeakHandler {
    private final ExecHandler mExec;
    /**
     * Strong reference so the callback lives as long as this object. ExecHandler holds the
     * callback only weakly.
     */
    private final Handler.Callback mCallback;

    /**
     * One lock is shared by the head and every node, so all list changes are serialised.
     */
    private Lock mLock = new ReentrantLock();

    /**
     * Sentinel head with a null runnable. It is never posted and only marks the start of the list.
     */
    final ChainedRef mRunnables = new ChainedRef(mLock, null);

    /**
     * {@link Handler#Handler()}
     */
    public WeakHandler() {
        this.mCallback = null;
        this.mExec = new ExecHandler();
    }

    /**
     * {@link Handler#Handler(Handler.Callback)}
     */
    public WeakHandler(@Nullable Handler.Callback callback) {
        this.mCallback = callback;  // Hard reference to avoid GC.
        this.mExec = new ExecHandler(new WeakReference<>(callback));
    }

    /**
     * {@link Handler#Handler(Looper)}
     */
    public WeakHandler(@NonNull Looper looper) {
        this.mCallback = null;
        this.mExec = new ExecHandler(looper);
    }

    /**
     * {@link Handler#Handler(Looper, Handler.Callback)}
     */
    public WeakHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.mCallback = callback;  // Hard reference to avoid GC.
        this.mExec = new ExecHandler(looper, new WeakReference<>(callback));
    }

    /**
     * {@link Handler#post(Runnable)}
     */
    public final boolean post(@NonNull Runnable r) {
        return mExec.post(wrapRunnable(r));
    }

    /**
     * {@link Handler#postAtTime(Runnable, long)}
     */
    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return mExec.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    /**
     * {@link Handler#postAtTime(Runnable, Object, long)}
     */
    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return mExec.postAtTime(wrapRunnable(r), token, uptimeMillis);
    }

    /**
     * {@link Handler#postDelayed}
     */
    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(wrapRunnable(r), delayMillis);
    }

    /**
     * {@link Handler#postAtFrontOfQueue}
     */
    public final boolean postAtFrontOfQueue(Runnable r) {
        return mExec.postAtFrontOfQueue(wrapRunnable(r));
    }

    /**
     * This method is not proxied method from Handler.
     *
     * {@link #removeCallbacks(java.lang.Runnable, Object)}
     */
    public final void removeCallbacks(Runnable r) {
        // Matches by identity and unlinks the most recently posted match only. A runnable posted
        // twice needs two calls to remove both.
        WeakRunnable cleanupRunnable = mRunnables.remove(r);
        if (cleanupRunnable != null) {
            mExec.removeCallbacks(cleanupRunnable);
        }
    }

    /**
     * This method is not proxied method from Handler.
     *
     * {@link Handler#removeCallbacks(java.lang.Runnable, Object)}
     */
    public final void removeCallbacks(Runnable r, Object token) {
        WeakRunnable cleanupRunnable = mRunnables.remove(r);
        if (cleanupRunnable != null) {
            mExec.removeCallbacks(cleanupRunnable, token);
        }
    }

    /**
     * {@link Handler#sendMessage}
     */
    public final boolean sendMessage(Message msg) {
        // Messages bypass the list. They reach the callback only if it has not been collected.
        return mExec.sendMessage(msg);
    }

    /**
     * {@link  Handler#sendEmptyMessage}
     */
    public final boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    /**
     * {@link Handler#sendEmptyMessageDelayed}
     */
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mExec.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * {@link Handler#sendEmptyMessageAtTime}
     */
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return mExec.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /**
     * {@link Handler#sendMessageDelayed}
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mExec.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * {@link Handler#sendMessageAtTime}
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return mExec.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * {@link Handler#sendMessageAtFrontOfQueue}
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return mExec.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * {@link Handler#removeMessages(int)}
     */
    public final void removeMessages(int what) {
        mExec.removeMessages(what);
    }

    /**
     * {@link Handler#removeMessages(int, java.lang.Object)}
     */
    public final void removeMessages(int what, Object object) {
        mExec.removeMessages(what, object);
    }

    /**
     * {@link Handler#removeCallbacksAndMessages(Object)}
     */
    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
    }

    /**
     * {@link Handler#hasMessages(int)}
     */
    public final boolean hasMessages(int what) {
        return mExec.hasMessages(what);
    }

    /**
     * {@link Handler#hasMessages(int, Object)}
     */
    public final boolean hasMessages(int what, Object object) {
        return mExec.hasMessages(what, object);
    }

    /**
     * {@link Handler#getLooper()}
     */
    public final Looper getLooper() {
        return mExec.getLooper();
    }

    /**
     * Wraps runnable to keep and remove link to it in the {@link #mRunnables} list for future work.
     */
    private WeakRunnable wrapRunnable(@NonNull Runnable runnable) {
        // Checked explicitly because a null runnable would otherwise be wrapped and queued, then
        // silently do nothing.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        // The node is linked before posting, so the runnable is strongly held for as long as its
        // wrapper is queued.
        ChainedRef node = new ChainedRef(mLock, runnable);
        mRunnables.insertAfter(node);
        return node.wrapper;
    }

    /**
     * Passes messages on to the weakly held callback.
     */
    private static class ExecHandler extends Handler {

        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler() {
            this.mCallback = null;
        }

        ExecHandler(WeakReference<Handler.Callback> callbackRef) {
            this.mCallback = callbackRef;
        }

        ExecHandler(Looper looper) {
            super(looper);
            this.mCallback = null;
        }

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callbackRef) {
            super(looper);
            this.mCallback = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // With no callback, or after the callback has been collected, messages are dropped
            // silently.
            if (mCallback == null) {
                return;
            }
            Handler.Callback callback = mCallback.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    /**
     * Main goal of this wrapper is to remove item from {@link WeakHandler#mRunnables} list when runnable finished.
     *
     */
    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> mDelegate;
        private final WeakReference<ChainedRef> mReference;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<ChainedRef> nodeRef) {
            this.mDelegate = runnableRef;
            this.mReference = nodeRef;
        }

        @Override
        public void run() {
            Runnable r = mDelegate.get();
            ChainedRef n = mReference.get();
            // Cleanup this runnable
            if (n != null) {
                // Unlinking before running frees the node even if r.run() throws. Calling it on an
                // already removed node is harmless because its links are null.
                n.remove();
            }

            // Run runnable
            if (r != null) {
                r.run();
            }
        }
    }

    /**
     * Allows link create list of all posted runnables.
     *
     */
    static class ChainedRef {
        /**
         * This is the only strong reference to a posted runnable. The queue reaches it only weakly
         * through wrapper.
         */
        @NonNull final Runnable runnable;
        @NonNull Lock lock;
        /**
         * next is the next node and prev the previous one. The sentinel's prev is always null.
         */
        @Nullable ChainedRef next;
        @Nullable ChainedRef prev;
        @NonNull final WeakRunnable wrapper;

        public ChainedRef(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            wrapper = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Unlinks this node and returns its wrapper for Handler.removeCallbacks. Repeated calls
         * only return wrapper.
         */
        public WeakRunnable remove() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }

        /**
         * Inserts right after the sentinel, so the list runs newest first.
         */
        public void insertAfter(@NonNull ChainedRef node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Traverses list for matching runnable and returns its {@link WeakRunnable}
         *
         * @param r  The Runnable to look for.
         * @return  {@link WeakRunnable} which has reference of provided Runnable or <code>null</code> if not found
         */
        @Nullable
        public WeakRunnable remove(Runnable r) {
            lock.lock();
            try {
                // Linear scan from the first real node. i.remove() takes the same lock again, which
                // ReentrantLock allows.
                for (ChainedRef i = this.next; i != null; i = i.next) {
                    if (i.runnable == r) {
                        return i.remove();
                    }
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }
}
