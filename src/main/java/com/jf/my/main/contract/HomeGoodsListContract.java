/*
 * Empty View and Present interfaces for the home goods list, adding nothing beyond their base
 * types.
 */
package com.jf.my.main.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;

public class HomeGoodsListContract {
    public interface View extends BaseRcView {

    }

    public interface Present extends BasePresenter {

    }
}
