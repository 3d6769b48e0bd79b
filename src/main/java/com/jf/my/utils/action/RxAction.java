/*
 * Wraps a one-value callback in BaseAction's lifecycle tracking, so results are dropped once the
 * owning screen is gone.
 */
package com.jf.my.utils.action;

import com.trello.rxlifecycle3.LifecycleProvider;

public class RxAction {

    public static abstract class One<T> extends BaseAction {
        public One(LifecycleProvider lifecycleProvider) {
            super(lifecycleProvider);
        }

        protected abstract void onCallBack(T t);

        // Delivers the result only if the owning screen has not been destroyed
        public void invoke(T t) {
            // The first invoke stops the watch, so later calls see only events before it;
            // exceptions from onCallBack are printed, not thrown.
            super.isDisposed();
            if (!destroyed)
                try {
                    onCallBack(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

}
