/*
 * Runs the MVP fragment lifecycle. The presenter is made and attached in onCreate, before any view
 * exists, so getBaseView must not depend on inflated views. The layout is inflated in
 * onCreateView, with a typeface hook on its root, and initView and then initData follow in
 * onViewCreated. onDestroy detaches the presenter and releases the view binder.
 */
package com.jf.my.mvp.base.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.mvp.base.base.BaseView;

/**
 * Fragment of the MVP frame. Its presenter, of the class named as the type argument, is created in
 * onCreate and attached to getBaseView(); the layout is getViewLayout(), and once the view exists
 * initView and then initData run. The presenter is detached in onDestroy.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    protected View mView;

    protected Unbinder mUnbinder;

    protected abstract int getViewLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    public abstract BaseView getBaseView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @SuppressWarnings("unchecked")
    public void initPresenter() {
        // Null when the fragment's class names no concrete presenter class; subclass code using
        // mPresenter must then allow for null.
        mPresenter = PresenterFactory.getInstance().createFor(this, MvpFragment.class);
        if (mPresenter != null) {
            mPresenter.attachView(getBaseView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getViewLayout(), container, false);
        // The typeface hook only receives a ViewGroup root; a layout that is a single view skips
        // it.
        if (mView instanceof ViewGroup) {
            setRootTypeface((ViewGroup) mView);
        }
        return mView;
    }

    /** Lets a page set the typeface of its views once the layout is inflated. */
    protected void setRootTypeface(ViewGroup root) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData so data loading can rely on the views it prepared.
        initView(view);
        initData();
    }

    /**
     * super first: it disposes the lifecycle-bound requests, whose finally steps may still call
     * the view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // This class never assigns mUnbinder itself; when one is set it is unbound once and then
        // cleared, so a later pass does nothing.
        if (mUnbinder != null) {
            try {
                mUnbinder.unbind();
            } catch (IllegalStateException e) {
                // Already unbound.
            }
            mUnbinder = null;
        }
    }
}
