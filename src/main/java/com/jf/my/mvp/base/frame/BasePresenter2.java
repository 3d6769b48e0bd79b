/*
 * Exposes the superclass's model under a second field and getter, and the view under two extra
 * names that simply return getView().
 */
package com.jf.my.mvp.base.frame;

import com.jf.my.mvp.base.base.BaseView;

/**
 * The presenter base most screens use: the model is reached as {@code model} (Kotlin:
 * {@code mModel}) and the view through getView(), getMvpView() or getV().
 */
public abstract class BasePresenter2<M, V extends BaseView> extends BasePresenter<M, V> {

    protected M model;

    public BasePresenter2() {
        // api is already set here, because the superclass constructor runs first.
        model = api;
    }

    public M getMModel() {
        return model;
    }

    public V getMvpView() {
        return getView();
    }

    public V getV() {
        return getView();
    }
}
