/*
 * Keeps a callback holder aware of whether its owning screen is still alive, by watching an
 * RxLifecycle provider. The constructor subscribes to an RxAppCompatActivity or RxFragment
 * lifecycle stream and sets the shared destroyed flag on the end event. Subclasses read that flag
 * before delivering results. isDisposed() ends the watch and notifies the optional listener.
 */
package com.jf.my.utils.action;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.RxFragment;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BaseAction {
    protected Disposable disposable;
    /**
     * Written by the lifecycle consumer and read by subclasses; once true it is never reset.
     */
    protected boolean destroyed = false;
    private BaseAction.OnLifeCycleListener lifeCycleListener;


    // Stops watching the lifecycle and tells the listener, if the subscription is still live
    protected void isDisposed() {
        // After a destroy event the reference is already null, so the listener is not called then.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            if (lifeCycleListener != null) lifeCycleListener.onDisposed();
        }
    }


    /**
     * Any other provider type is not watched, so disposable stays null and destroyed stays false.
     */
    public BaseAction(final LifecycleProvider lifecycleProvider) {
        if (lifecycleProvider instanceof RxAppCompatActivity) {
            disposable = lifecycleProvider.lifecycle().subscribe(new Consumer<ActivityEvent>() {
                @Override
                public void accept(ActivityEvent o) throws Exception {
                    if (o == ActivityEvent.DESTROY) {
                        destroyed = true;
                        // Nulling the reference makes later isDisposed() calls do nothing.
                        disposable = null;
                    }
                }
            });
        } else if (lifecycleProvider instanceof RxFragment) {
            disposable = lifecycleProvider.lifecycle().subscribe(new Consumer<FragmentEvent>() {
                @Override
                public void accept(FragmentEvent o) throws Exception {
                    // For fragments the end is the view's destruction, not the fragment's DESTROY.
                    if (o == FragmentEvent.DESTROY_VIEW) {
                        destroyed = true;
                        disposable = null;
                    }
                }
            });
        }
    }

    public void setLifeCycleListener(OnLifeCycleListener lifeCycleListener) {
        this.lifeCycleListener = lifeCycleListener;
    }

    public interface OnLifeCycleListener {
        void onDisposed();
    }
}
