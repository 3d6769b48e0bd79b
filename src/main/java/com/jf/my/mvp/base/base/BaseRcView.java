/*
 * Adds to the plain MVP view the single callback that list screens need.
 */
package com.jf.my.mvp.base.base;

/**
 * View of a list screen: the presenter calls showFinally when a load ends, on success and on error
 * alike, so the view can stop its refresh or loading state.
 */
public interface BaseRcView extends BaseView {

    void showFinally();
}
