/*
 * Binds HomeGoodsListContract's view to a CollectModel through BasePresenter2 and adds no
 * behaviour of its own.
 */
package com.jf.my.main.presenter;

import com.jf.my.main.contract.HomeGoodsListContract;
import com.jf.my.main.model.CollectModel;
import com.jf.my.mvp.base.frame.BasePresenter2;

public class HomeGoodsListPresenter extends BasePresenter2<CollectModel,HomeGoodsListContract.View> implements HomeGoodsListContract.Present{

}
