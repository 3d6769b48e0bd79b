/*
 * Hosts a container layout and adds the real content fragment from getContentFragment into a child
 * container. The add happens either after a delay posted on a Handler from onCreateView or on the
 * first onVisible call, and an existing child blocks a second add. The added child is kept in
 * mFragment so that later visibility hints can be forwarded to it. If the child has not started
 * yet, a one-shot subscription on its lifecycle waits for START before passing the hint on.
 * onDestroyView clears that subscription and any pending delayed posts.
 */
package com.jf.my.fragment.homeLazyLoad;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jf.my.MainActivity;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.utils.activity.ActivityStack;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class BaseHomeLazyFragment extends BaseFragment {
    /**
     * Holds the content fragment once it has been added. It stays null until then, and onVisible
     * uses that to tell that loading is still due.
     */
    private BaseFragment mFragment;
    /**
     * Created on first use in onCreateView, and only when a positive delay is requested.
     * onDestroyView removes every post still pending on it.
     */
    private Handler handler;
    /**
     * Pending wait for the content fragment's START event. It is null when no wait is active, so
     * at most one subscription exists at a time.
     */
    private Disposable lifecycleEventSubscribe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A value of 0 or less skips the delayed post and leaves onVisible as the only trigger.
        // For example, 2500 posts addContentFragment 2.5 s after the view is created.
        long delay = getDelayAddContentFragmentTime();
        if (delay > 0){
            if (handler == null){
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addContentFragment();
                }
            }, delay);
        }

        // The container layout is inflated at once so the host has a view right away. The content
        // fragment later goes into the view with id getContainerViewId inside it.
        final View root = inflater.inflate(getContainerViewLayout(), container, false);
        initView(root);
        return root;
    }

    /**
     * Hook for subclasses to bind views in the inflated container; the default does nothing.
     */
    protected void initView(View root) {

    }


    @Override
    protected void onVisible() {
        // Loads content on first visibility if the delayed post has not already done so. Once
        // mFragment is set, later visibility changes do nothing here.
        if (mFragment == null){
            addContentFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (mFragment != null){
                // Copied into a final local so the lifecycle callback below delivers the hint
                // value from the time of this call.
                final boolean visible = isVisibleToUser;
                // A started child gets the hint at once and any earlier wait is dropped. Otherwise
                // the hint is deferred until the child starts.
                if (mFragment.isStart()){
                    disposeLifecycleEventSubscribe();
                    mFragment.setUserVisibleHint(visible);
                }else {
                    // Only the first hint while the child is not started creates a subscription,
                    // and later hints in that window do not replace it. The value captured by that
                    // first hint is the one delivered.
                    if (lifecycleEventSubscribe == null){
                        lifecycleEventSubscribe = mFragment.lifecycle().subscribe(new Consumer<FragmentEvent>() {
                            @Override
                            public void accept(FragmentEvent fragmentEvent) throws Exception {
                                try {
                                    // On the first START the hint is passed only if the child does
                                    // not already report itself visible. The subscription is then
                                    // ended whether or not the hint was sent.
                                    if (fragmentEvent == FragmentEvent.START){
                                        if (mFragment != null && !mFragment.isFragmentVisiable()){
                                            mFragment.setUserVisibleHint(visible);
                                        }

                                        disposeLifecycleEventSubscribe();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addContentFragment() {
        try {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            int viewId = getContainerViewId();
            // Because && binds tighter than ||, content is added when the child list is null, or
            // when it is empty and the container id is positive. Any existing child fragment
            // prevents a second add, so the delayed post and onVisible cannot both add one.
            if (fragmentList == null || (fragmentList.size() == 0) && viewId > 0){
                final BaseFragment fragment = getContentFragment();
                if (fragment != null){
                    final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    // When MainActivity is not the top activity, commitAllowingStateLoss is used
                    // so the add does not throw if state was already saved. With MainActivity on
                    // top, a plain commit is used.
                    if (!ActivityStack.getInstance().isTopActivityOfClass(MainActivity.class)){
                        transaction.add(viewId, fragment).commitAllowingStateLoss();
                    }else {
                        transaction.add(viewId, fragment).commit();
                    }
                    // Recorded right after the commit call, before the transaction has run.
                    // Visibility hints may therefore reach a child that has not started yet, which
                    // is the case setUserVisibleHint defers.
                    mFragment = fragment;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (handler != null){
                // Drops a delayed add that is still pending so it does not run after the view is
                // gone.
                handler.removeCallbacksAndMessages(null);
            }
            disposeLifecycleEventSubscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeLifecycleEventSubscribe(){
        try {
            // Disposes only a live subscription but always resets the field to null, so a later
            // hint can subscribe again.
            if (lifecycleEventSubscribe != null && !lifecycleEventSubscribe.isDisposed()){
                lifecycleEventSubscribe.dispose();
            }
            lifecycleEventSubscribe = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null leaves the container empty and mFragment null, so onVisible will ask again on
     * the next visibility.
     */
    protected abstract BaseFragment getContentFragment();

    protected int getContainerViewId(){
        return R.id.fl_container;
    }

    protected int getContainerViewLayout(){
        return R.layout.fragment_home_container;
    }

    /** 延迟加载内容界面时间，返回"<=0"值则表示不延迟加载 */
    protected long getDelayAddContentFragmentTime(){
        return 0;
    }
}
