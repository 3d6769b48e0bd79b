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
 * The message queue holds only c wrappers with weak references. Posted runnables stay alive only
 * through the list headed by a, which this object owns. Once the WeakHandler is unreachable, its
 * runnables can be collected, and their queued wrappers then do nothing.
 */
public class WeakHandler {
    private final b_2 c;
    /**
     * Strong reference so the callback lives as long as this object. b_2 holds the callback only
     * weakly.
     */
    private final Handler.Callback b;

    /**
     * One lock is shared by the head and every node, so all list changes are serialised.
     */
    private Lock d = new ReentrantLock();

    /**
     * Sentinel head with a null runnable. It is never posted and only marks the start of the list.
     */
    final a a = new a(d, null);

    /**
     * {@link Handler#Handler()}
     */
    public WeakHandler() {
        this.b = null;
        this.c = new b_2();
    }

    /**
     * {@link Handler#Handler(Handler.Callback)}
     */
    public WeakHandler(@Nullable Handler.Callback callback) {
        this.b = callback;  // Hard reference to avoid GC.
        this.c = new b_2(new WeakReference<>(callback));
    }

    /**
     * {@link Handler#Handler(Looper)}
     */
    public WeakHandler(@NonNull Looper looper) {
        this.b = null;
        this.c = new b_2(looper);
    }

    /**
     * {@link Handler#Handler(Looper, Handler.Callback)}
     */
    public WeakHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.b = callback;  // Hard reference to avoid GC.
        this.c = new b_2(looper, new WeakReference<>(callback));
    }

    /**
     * {@link Handler#post(Runnable)}
     */
    public final boolean post(@NonNull Runnable r) {
        return c.post(d(r));
    }

    /**
     * {@link Handler#postAtTime(Runnable, long)}
     */
    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return c.postAtTime(d(r), uptimeMillis);
    }

    /**
     * {@link Handler#postAtTime(Runnable, Object, long)}
     */
    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return c.postAtTime(d(r), token, uptimeMillis);
    }

    /**
     * {@link Handler#postDelayed}
     */
    public final boolean postDelayed(Runnable r, long delayMillis) {
        return c.postDelayed(d(r), delayMillis);
    }

    /**
     * {@link Handler#postAtFrontOfQueue}
     */
    public final boolean postAtFrontOfQueue(Runnable r) {
        return c.postAtFrontOfQueue(d(r));
    }

    /**
     * This method is not proxied method from Handler.
     *
     * {@link #removeCallbacks(java.lang.Runnable, Object)}
     */
    public final void removeCallbacks(Runnable r) {
        // Matches by identity and unlinks the most recently posted match only. A runnable posted
        // twice needs two calls to remove both.
        c cleanupRunnable = a.a(r);
        if (cleanupRunnable != null) {
            c.removeCallbacks(cleanupRunnable);
        }
    }

    /**
     * This method is not proxied method from Handler.
     *
     * {@link Handler#removeCallbacks(java.lang.Runnable, Object)}
     */
    public final void removeCallbacks(Runnable r, Object token) {
        c cleanupRunnable = a.a(r);
        if (cleanupRunnable != null) {
            c.removeCallbacks(cleanupRunnable, token);
        }
    }

    /**
     * {@link Handler#sendMessage}
     */
    public final boolean sendMessage(Message msg) {
        // Messages bypass the list. They reach the callback only if it has not been collected.
        return c.sendMessage(msg);
    }

    /**
     * {@link  Handler#sendEmptyMessage}
     */
    public final boolean sendEmptyMessage(int what) {
        return c.sendEmptyMessage(what);
    }

    /**
     * {@link Handler#sendEmptyMessageDelayed}
     */
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return c.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * {@link Handler#sendEmptyMessageAtTime}
     */
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return c.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /**
     * {@link Handler#sendMessageDelayed}
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return c.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * {@link Handler#sendMessageAtTime}
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return c.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * {@link Handler#sendMessageAtFrontOfQueue}
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return c.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * {@link Handler#removeMessages(int)}
     */
    public final void removeMessages(int what) {
        c.removeMessages(what);
    }

    /**
     * {@link Handler#removeMessages(int, java.lang.Object)}
     */
    public final void removeMessages(int what, Object object) {
        c.removeMessages(what, object);
    }

    /**
     * {@link Handler#removeCallbacksAndMessages(Object)}
     */
    public final void removeCallbacksAndMessages(Object token) {
        c.removeCallbacksAndMessages(token);
    }

    /**
     * {@link Handler#hasMessages(int)}
     */
    public final boolean hasMessages(int what) {
        return c.hasMessages(what);
    }

    /**
     * {@link Handler#hasMessages(int, Object)}
     */
    public final boolean hasMessages(int what, Object object) {
        return c.hasMessages(what, object);
    }

    /**
     * {@link Handler#getLooper()}
     */
    public final Looper getLooper() {
        return c.getLooper();
    }

    /**
     * Wraps runnable to keep and remove link to it in the {@link #a} list for future work.
     */
    private c d(@NonNull Runnable runnable) {
        // Checked explicitly because a null runnable would otherwise be wrapped and queued, then
        // silently do nothing.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        // The node is linked before posting, so the runnable is strongly held for as long as its
        // wrapper is queued.
        a node = new a(d, runnable);
        a.a(node);
        return node.d;
    }

    /**
     * Passes messages on to the weakly held callback.
     */
    private static class b_2 extends Handler {

        private final WeakReference<Handler.Callback> a;

        b_2() {
            this.a = null;
        }

        b_2(WeakReference<Handler.Callback> callbackRef) {
            this.a = callbackRef;
        }

        b_2(Looper looper) {
            super(looper);
            this.a = null;
        }

        b_2(Looper looper, WeakReference<Handler.Callback> callbackRef) {
            super(looper);
            this.a = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // With no callback, or after the callback has been collected, messages are dropped
            // silently.
            if (a == null) {
                return;
            }
            Handler.Callback callback = a.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    /**
     * Main goal of this wrapper is to remove item from {@link WeakHandler#a} list when runnable finished.
     *
     */
    static class c implements Runnable {
        private final WeakReference<Runnable> a;
        private final WeakReference<a> b;

        c(WeakReference<Runnable> runnableRef, WeakReference<a> nodeRef) {
            this.a = runnableRef;
            this.b = nodeRef;
        }

        @Override
        public void run() {
            Runnable r = a.get();
            a n = b.get();
            // Cleanup this runnable
            if (n != null) {
                // Unlinking before running frees the node even if r.run() throws. Calling it on an
                // already removed node is harmless because its links are null.
                n.a();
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
    static class a {
        /**
         * This is the only strong reference to a posted runnable. The queue reaches it only weakly
         * through d.
         */
        @NonNull final Runnable c;
        @NonNull Lock e;
        /**
         * a is the next node and b the previous one. The sentinel's b is always null.
         */
        @Nullable a a;
        @Nullable a b;
        @NonNull final c d;

        public a(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.c = runnable;
            this.e = lock;
            d = new c(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Unlinks this node and returns its wrapper for Handler.removeCallbacks. Repeated calls
         * only return d.
         */
        public c a() {
            e.lock();
            try {
                if (b != null) {
                    b.a = a;
                }
                if (a != null) {
                    a.b = b;
                }
                b = null;
                a = null;
            } finally {
                e.unlock();
            }
            return d;
        }

        /**
         * Inserts right after the sentinel, so the list runs newest first.
         */
        public void a(@NonNull a node) {
            e.lock();
            try {
                if (a != null) {
                    a.b = node;
                }
                node.a = a;
                a = node;
                node.b = this;
            } finally {
                e.unlock();
            }
        }

        /**
         * Traverses list for matching runnable and returns its {@link c}
         *
         * @param r  The Runnable to look for.
         * @return  {@link c} which has reference of provided Runnable or <code>null</code> if not found
         */
        @Nullable
        public c a(Runnable r) {
            e.lock();
            try {
                // Linear scan from the first real node. i.a() takes the same lock again, which
                // ReentrantLock allows.
                for (a i = this.a; i != null; i = i.a) {
                    if (i.c == r) {
                        return i.a();
                    }
                }
            } finally {
                e.unlock();
            }
            return null;
        }
    }
}
