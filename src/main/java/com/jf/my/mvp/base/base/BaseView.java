package com.jf.my.mvp.base.base;

/**
 * Marker for the view side of an MVP contract; each contract's View interface extends it and the
 * presenter holds the view by this type.
 */
public interface BaseView {
}
