package com.jf.my.mvp.base.frame;

import com.jf.my.mvp.base.base.BaseView;

/**
 * A screen of the MVP frame that a presenter can be attached to.
 */
public interface MvpView extends BaseView {
}
