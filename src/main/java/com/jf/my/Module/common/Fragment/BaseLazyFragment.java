/*
 * Base fragment that delays its first data load until its view exists and the user can see it,
 * then calls `lazyInitData` exactly once. Both `onCreateView` and `setUserVisibleHint` try the
 * load, so whichever of them happens second runs it. The inflated view is cached in `mView` and
 * returned again on later `onCreateView` calls.
 */
package com.jf.my.Module.common.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.utils.LogUtil;

public abstract class BaseLazyFragment<P extends BasePresenter2> extends MvpFragment<P> {

    /**
     * Set after the first load and never reset here, so `lazyInitData` runs at most once for each
     * instance.
     */
    protected boolean hasLoaded = false;
    private boolean isCreated = false;
    protected boolean isVisibleToUser = false;
    /**
     * Makes sure `super.onViewCreated` runs only once, even though the cached view may be handed
     * back many times.
     */
    protected boolean isLoadData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isCreated = true;
        // `mView` is null only on the first call. Later calls skip inflating, binding and the load
        // attempt.
        if (mView == null) {
            mView = super.onCreateView(inflater, container, savedInstanceState);
            mUnbinder = ButterKnife.bind(this, mView);
            onViewCreated();
            lazyLoad(mView, null);
        }
        // A View can have only one parent. Detaching the cached view avoids an
        // `IllegalStateException` when the container adds it again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    protected void onViewCreated() {

    }

    //首次对用户可见时加载数据
    public abstract void lazyInitData(View view, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!isLoadData) {
            super.onViewCreated(view, savedInstanceState);
            isLoadData = true;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Example: if the hint becomes true before the view is created, `isCreated` is false and
        // this call does nothing. The later `onCreateView` call then performs the load. `mView`
        // may still be null at this point.
        lazyLoad(mView, null);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    private void lazyLoad(View view, Bundle savedInstanceState) {
        LogUtil.log("BaseLazyFragment" + "isVisibleToUser  " + isVisibleToUser + "   hasLoaded  " + hasLoaded + "   isCreated  " + isCreated);
        // All three must hold: the fragment is visible, it has not loaded yet, and `onCreateView`
        // has run.
        if (!isVisibleToUser || hasLoaded || !isCreated) {
            return;
        }
        LogUtil.log("BaseLazyFragment" + "lazyInitData  ");
        // Both callers pass null, so subclasses always receive a null `savedInstanceState` here.
        lazyInitData(view, savedInstanceState);
        hasLoaded = true;
    }
}
