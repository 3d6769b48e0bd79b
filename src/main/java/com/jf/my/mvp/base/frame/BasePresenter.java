/*
 * Holds a presenter's model, built by reflection from the subclass's first type argument, and its
 * view reference, which the owning screen sets and clears. getView returns null whenever no view
 * is attached.
 */
package com.jf.my.mvp.base.frame;

import com.jf.my.mvp.base.base.BaseView;

/**
 * Presenter of the MVP frame. The model is created from the first type argument when the
 * presenter is built, and the view is attached by the screen that owns the presenter (see
 * MvpActivity and MvpFragment) and detached when that screen is destroyed.
 *
 * @param <M> the model; a class with a public no-argument constructor
 * @param <V> the view
 */
public abstract class BasePresenter<M, V extends BaseView> {

    protected M api;

    private V view;

    @SuppressWarnings("unchecked")
    public BasePresenter() {
        // The model class is looked up from the concrete subclass's declaration; newInstance gives
        // null for an interface or abstract class, leaving api null, and throws
        // IllegalStateException when the class has no no-argument constructor.
        Class<?> modelClass = PresenterFactory.typeArgument(getClass(), BasePresenter.class, 0);
        if (modelClass != null) {
            api = (M) PresenterFactory.newInstance(modelClass);
        }
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * The attached view, or null after the screen was destroyed; callbacks that can arrive late
     * check for null first.
     */
    public V getView() {
        return view;
    }
}
