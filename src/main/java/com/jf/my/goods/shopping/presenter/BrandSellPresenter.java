/*
 * Loads brand sales for a fragment through BrandApi: loadBrandSells fetches the first-page brand
 * list, and loadMoreBrandSells fetches later pages of brand items. Both send their results to the
 * view. The two flows finish differently. The first load calls showFinally only when the view is a
 * BrandListFragment. Paging always calls showFinally and reports an empty list through showError.
 */
package com.jf.my.goods.shopping.presenter;

import com.jf.my.goods.shopping.api.BrandApi;
import com.jf.my.goods.shopping.contract.BrandSellContract;
import com.jf.my.goods.shopping.ui.fragment.BrandListFragment;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.BrandSell;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class BrandSellPresenter extends BasePresenter2<BrandApi,BrandSellContract.View> implements BrandSellContract.Present {
    @Override
    public void loadBrandSells(RxFragment provider, int id) {
        model.getBrandList(provider, id).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // Because of the null check and type check, a view of any other type never
                // receives showFinally from the first-page load.
                if(getView() != null && getView() instanceof BrandListFragment){
                    getView().showFinally();
                }
            }
        }).subscribe(new DataObserver<List<BrandSell>>() {
            @Override
            protected void onSuccess(List<BrandSell> data) {
                showBrands(data);
            }

            protected void showBrands(List<BrandSell> data){
                getView().showSuccessful(data);
            }
        });
    }

    @Override
    public void loadMoreBrandSells(RxFragment provider, int page) {
        model.getBrandItems(provider, page).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showFinally();
            }
        }).subscribe(new DataObserver<List<BrandSell>>() {
            @Override
            protected void onSuccess(List<BrandSell> data) {
                showBrandGoods(data);
            }

            // When DataObserver reports an empty list, the view is told through showError and
            // getGoodsSuccessful is not called.
            @Override
            protected void onDataListEmpty() {
                getView().showError();
            }

            protected void showBrandGoods( List<BrandSell> data){
                getView().getGoodsSuccessful(data);
            }

        });
    }
}
