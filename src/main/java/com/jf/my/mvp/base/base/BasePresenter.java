package com.jf.my.mvp.base.base;

/**
 * Marker for the presenter side of an MVP contract; each contract's Present interface extends it.
 */
public interface BasePresenter {
}
