/*
 * Empty contract: neither the view nor the presenter adds anything to its base interface.
 */
package com.jf.my.info.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;

/**
 * 设置--我的资料
 */
public class SettingMineInfoContract {
    public interface View extends BaseView {
    }

    public interface Present extends BasePresenter {
    }
}
