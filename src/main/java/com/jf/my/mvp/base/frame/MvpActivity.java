/*
 * Gives each MVP activity its layout and then its presenter in onCreate, in that order, so
 * getMvpView can hand the presenter a view whose layout already exists. onDestroy clears the
 * presenter's view link only after the base class has finished.
 */
package com.jf.my.mvp.base.frame;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.mvp.base.base.BaseView;

/**
 * Activity of the MVP frame: onCreate sets the layout getViewLayout() (binding its views) and
 * creates the presenter of the class named as the type argument, attached to getMvpView(). The
 * presenter is detached in onDestroy.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract int getViewLayout();

    public abstract BaseView getMvpView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewLayout());
        initPresenter();
    }

    @SuppressWarnings("unchecked")
    public void initPresenter() {
        // Null when the activity's class names no concrete presenter class; then nothing is
        // attached and onDestroy skips the detach.
        mPresenter = PresenterFactory.getInstance().createFor(this, MvpActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView(getMvpView());
        }
    }

    /**
     * super first: it disposes the lifecycle-bound requests, whose finally steps may still call
     * the view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
