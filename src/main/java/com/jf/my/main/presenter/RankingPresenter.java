/*
 * Loads pages of goods for a tabbed goods list and passes them to the view. getRankings maps a
 * numeric list type to one CollectModel query built from the tab's order, filter and ids, then
 * subscribeRankings delivers the result and moves the shared page counter forward. Type 23 goes
 * instead to searchRankings, which posts a keyword search and keeps its own cursor taken from each
 * response. loadType 0 restarts paging from the first page; any other value continues from the
 * stored position.
 */
package com.jf.my.main.presenter;

import com.jf.my.App;
import com.jf.my.main.contract.RankingContract;
import com.jf.my.main.model.CollectModel;
import com.jf.my.main.model.DeviceIdModel;
import com.jf.my.main.ui.fragment.ShoppingListFragment2;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodBean;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.jf.my.pojo.request.RequestSearchBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class RankingPresenter extends BasePresenter2<CollectModel, RankingContract.View> implements RankingContract.Present {

    /**
     * Next page for non-search types; starts at 1, is reset by loadType 0 and advances only after
     * a successful page.
     */
    int page = 1;
    private int searchType = 1;
    /**
     * minId, page2 and searchType form the search cursor: reset to "1", "1" and 1 on a fresh load
     * and replaced from each non-empty search response.
     */
    private String minId = "1";
    private String page2 = "1";

    @Override
    public void getRankings(RxFragment rxFragment, int type, int loadType, BaseTitleTabBean item, String word) {
        // A null tab item returns at once, without calling showFinally() on the view.
        if (null == item) return;
        if (loadType == 0)
            page = 1;
        Observable<BaseResponse<List<ShopGoodInfo>>> observable = null;
        // Example: type 21 at page 3 asks getRankings for ranking "1", page 3, with the tab's
        // order and where values; types 22 and 30 differ only in that first argument.
        if (type == 21) {
            observable = this.model.getRankings(rxFragment, "1", page, item.order, item.where);
        } else if (type == 22) {
            observable = this.model.getRankings(rxFragment, "2", page, item.order, item.where);
        } else if (type == 25) {
            observable = this.model.getActivityGoods(rxFragment, page, item.order, item.where, item.activity_id, word);
        } else if (type == ShoppingListFragment2.TYPEGOODSBYBRAND) {
            observable = this.model.getBrandGoods(rxFragment, page, item.order, item.where, item.activity_id, word);
        } else if (type == 1) {
            observable = this.model.getGoodsListByType(rxFragment, page, item.order, item.where, type);
        } else if (type == 3) {
            // Types 1, 2 and 3 pass their own number as the list type; any type not matched here
            // also falls back to list type 3.
            observable = this.model.getGoodsListByType(rxFragment, page, item.order, item.where, 3);
        } else if (type == 2) {
            observable = this.model.getGoodsListByType(rxFragment, page, item.order, item.where, type);
        } else if (type == 23) {
            // Search uses the tab's categoryId as its keywords and subscribes on its own, so
            // nothing below runs for type 23.
            searchRankings(rxFragment, item.categoryId, item, loadType);
            return;
        } else if (type == 24) {
            observable = this.model.getFreeShippingGoods(rxFragment, page, item.where, item.order);
        } else if (type == 26) {
            observable = this.model.getShopGoods(rxFragment, item.categoryId, page);
        } else if (type == 27) {
            observable = this.model.getGoodsByType(rxFragment, page, item.order, item.where,1);
        }  else if (type == 28) {
            observable = this.model.getGoodsByType(rxFragment, page, item.order, item.where,2);
        } else if (type == 29) {
            observable = this.model.getGoodsByType(rxFragment, page, item.order, item.where,3);
        } else if (type == 30) {
            observable = this.model.getRankings(rxFragment, "0", page, item.order, item.where);
        }else if (type == 32) {
            observable = this.model.getNewItemsGuessLike(rxFragment, page, "1");
        }else if (type == 33) {
            observable = this.model.getMaterialGoods(rxFragment, page, item.material);
        }else {
            observable = this.model.getGoodsListByType(rxFragment, page, item.order, item.where, 3);
        }
        subscribeRankings(loadType, observable);


    }

    private void subscribeRankings(final int loadType, Observable<BaseResponse<List<ShopGoodInfo>>> observable) {
        // If the model returned null, the view's loading state is ended and no request is made.
        if (null == observable) {
            getView().showFinally();
            return;
        }
        observable.doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showFinally();
            }
        }).subscribe(new DataObserver<List<ShopGoodInfo>>() {
            @Override
            protected void onSuccess(List<ShopGoodInfo> data) {
                handleRankings(data);
            }

            @Override
            protected void onDataListEmpty() {
                // An empty page goes to setRankingsError and page is not advanced, so the next
                // load-more asks for the same page again.
                getView().setRankingsError(loadType);
            }

            protected void handleRankings(List<ShopGoodInfo> data) {
                getView().setRankings(data, loadType);
                // page advances only after the view has the data; after pages 1 and 2 succeed,
                // page is 3.
                page++;
            }
        });
    }


    //============================================= 搜索专用请求

    private void searchRankings(RxFragment rxFragment, String keywords, BaseTitleTabBean item, final int loadType) {

        if (loadType == 0) {
            searchType = 1;
            minId = "1";
            page2 = "1";
        }
        RequestSearchBean request = new RequestSearchBean();
        request.setSort(item.where);
        request.setOrder(item.order);
        request.setPage(page2);
        // The coupon flag and item source are fixed at 1 for every search.
        request.setCoupon("1");
        request.setKeywords(keywords);
        request.setMinId(minId);
        request.setSearchType(searchType);
        request.setItemSource(1);
        // Device fields are added only when an OAID is available; otherwise the request is sent
        // without them.
        String oaid = DeviceIdModel.getInstance().getOaid(App.getAppContext());
        if (oaid != null) {
            request.setDeviceType("OAID");
            request.setDeviceValue(oaid);
        }
        RetrofitManager.getInstance().getCommonServiceD()
                .searchGoods(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(rxFragment.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showFinally();
                    }
                })
                .subscribe(new DataObserver<ShopGoodBean>() {
                    @Override
                    protected void onSuccess(ShopGoodBean data) {
                        handleSearchResult(data);
                    }

                    protected void handleSearchResult(ShopGoodBean data) {
                        List<ShopGoodInfo> list = data.getData();
                        // An empty or missing list keeps the old cursor, so a retried load-more
                        // repeats the same search position.
                        if (null == list || list.size() == 0) {
                            getView().setRankingsError(loadType);
                        } else {
                            // The cursor values from this response are stored and sent unchanged
                            // with the next non-refresh search.
                            minId = data.getMinId();
                            page2 = data.getPage();
                            searchType = data.getSearchType();
                            getView().setRankings(list, loadType);
                        }
                    }
                });
    }

}
