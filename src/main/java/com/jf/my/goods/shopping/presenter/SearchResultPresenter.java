/*
 * Runs a paged keyword goods search and switches to a recommendation list when the search fails or
 * returns nothing. The search cursor (minId, page, searchType) comes from each non-empty response.
 * loadSearchResults resets it, so it must run before loadMoreSearchResults. Search pages and
 * recommendation pages share one accumulated goodsList, which is also the list object handed to
 * the view. mergeGoods reorders that list each time so items with itemFrom "0" follow a title
 * entry.
 */
package com.jf.my.goods.shopping.presenter;

import android.text.TextUtils;
import android.view.View;

import com.jf.my.goods.shopping.api.SearchRequest;
import com.jf.my.goods.shopping.contract.SearchResultContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodBean;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.jf.my.utils.LogUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends BasePresenter2<SearchRequest, SearchResultContract.View> implements SearchResultContract.Present {
    private String keyword;
    public boolean isLoading = false;
    /**
     * Server paging cursor: reset to "1" by a new search and replaced with the response's values
     * after each non-empty page.
     */
    private String minId = "1";
    private String page = "1";
    private int totalCount = 0;
    /**
     * The search type returned by the server and sent back on the next request. It is separate
     * from the searchType parameter, which callers pass on every call.
     */
    private int searchType = 1;
    /**
     * Recommendation page: reset to 1 on a first load and increased only when a response has
     * items.
     */
    private int pageNo = 0;
    /**
     * Chooses the sort order sent with each search: "1" when true, "0" otherwise.
     */
    public boolean isNewSort = false;
    public boolean includeSubsidy = false;
    /**
     * Holds every item shown so far. Because mergeGoods returns this same list, the view is given
     * the whole accumulated list.
     */
    private List<ShopGoodInfo> goodsList = new ArrayList<>();
    private List<ShopGoodInfo> otherGoods = new ArrayList<>();
    private List<ShopGoodInfo> shopGoods = new ArrayList<>();
    private String oaidKey = "OAID";

    @Override
    public void loadMoreSearchResults(RxFragment targetFragment, String keyword, final int searchType) {
        String sortOrder = isNewSort ? 1 + "" : 0 + "";
        BaseTitleTabBean tabBean = getView().getTitleTabBean();
        // Sends the current cursor, with both the stored server search type and the caller's type.
        model.searchGoods(targetFragment, sortOrder, keyword, minId, tabBean, page, this.searchType, searchType, includeSubsidy).subscribe(new DataObserver<ShopGoodBean>() {
            @Override
            protected void onSuccess(ShopGoodBean data) {
                handleMorePage(data);
            }

            @Override
            protected void onDataListEmpty() {
                getView().setNoMore();
            }

            protected void handleMorePage(ShopGoodBean data) {
                getView().showSuccessView(1);
                List<ShopGoodInfo> list = data.getData();
                // A null list changes nothing except the page-end check below; an empty list marks
                // no more data.
                if (list != null) {
                    int size = list.size();
                    if (size > 0) {
                        // The cursor advances only when the page has items, so a repeated empty
                        // page keeps the same request.
                        minId = data.getMinId();
                        page = data.getPage();
                        SearchResultPresenter.this.searchType = data.getSearchType();
                        // The merge appends to goodsList, so the view receives every page so far
                        // in merged order, not just this page.
                        List<ShopGoodInfo> mergedList = mergeGoods(list, searchType);
                        getView().setAdapterData(mergedList, 1, data.getSuperSubsidyActivityUrl());
                    } else {
                        getView().setNoMore();
                    }
                }
                // A page-end flag of 1 stops paging even when this page added items.
                int isPageEnd = data.getIsPageEnd();
                if (isPageEnd == 1) {
                    getView().setNoMore();
                }
            }
        });
    }

    @Override
    public void loadSearchResults(RxFragment targetFragment, String keyword, final int searchType) {
        // An empty keyword returns before any request, so showFinally is not called.
        if (TextUtils.isEmpty(keyword)) return;
        LogUtil.d("SearchResultFragment", "getTBFirstData");
        page = "1";
        minId = "1";
        this.searchType = 1;
        String sortOrder = isNewSort ? 1 + "" : 0 + "";
        BaseTitleTabBean tabBean = getView().getTitleTabBean();
        model.searchGoods(targetFragment, sortOrder, keyword, minId, tabBean, page, this.searchType, searchType, includeSubsidy).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showFinally();
            }
        }).subscribe(new DataObserver<ShopGoodBean>() {

            @Override
            protected void onSuccess(ShopGoodBean data) {
                handleFirstPage(data);
            }

            @Override
            protected void onError(String code, String message) {
                // The stored type was just reset to 1 above and is replaced only on success. So an
                // error always falls back to the type-1 recommendation request.
                loadGoodsList(targetFragment, SearchResultPresenter.this.searchType, 0);
            }

            protected void handleFirstPage(ShopGoodBean data) {
                getView().showSuccessView(0);
                List<ShopGoodInfo> list = data.getData();
                if (list != null && list.size() != 0) {
                    minId = data.getMinId();
                    page = data.getPage();
                    SearchResultPresenter.this.searchType = data.getSearchType();
                    getView().setEmptyViewVisibility(View.GONE);
                    // Cleared before merging so a new search replaces earlier results instead of
                    // appending to them.
                    goodsList.clear();
                    List<ShopGoodInfo> mergedList = mergeGoods(list, searchType);
                    List<ShopGoodInfo> superSubsidyItems = data.getSuperSubsidyItems();
                    if (superSubsidyItems != null && superSubsidyItems.size() > 0) {
                        // Because mergedList is goodsList itself, these prepended items stay in
                        // the accumulated list and go through later merges too.
                        mergedList.addAll(0, superSubsidyItems);
                    }
                    getView().setAdapterData(mergedList, 0, data.getSuperSubsidyActivityUrl());
                } else {
                    List<ShopGoodInfo> superSubsidyItems = data.getSuperSubsidyItems();
                    // With no search hits, subsidy items are shown alone only for type 1.
                    // Otherwise the recommendation list is loaded.
                    if (searchType == 1 && superSubsidyItems != null && superSubsidyItems.size() > 0) {
                        getView().setAdapterData(superSubsidyItems, 0, data.getSuperSubsidyActivityUrl());
                    } else {
                        loadGoodsList(targetFragment, searchType, 0);
                    }
                }
                int isPageEnd = data.getIsPageEnd();
                if (isPageEnd == 1) {
                    getView().setNoMore();
                }
            }
        });
    }

    private List<ShopGoodInfo> mergeGoods(List<ShopGoodInfo> newData, int searchType) {
        // Example: goodsList [A itemFrom "1"] plus new [B "0", C "2"] becomes [A, C, title, B].
        // Other goods keep their order, and shop goods follow one title entry with itemFrom "0".
        goodsList.addAll(newData);
        shopGoods.clear();
        otherGoods.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            ShopGoodInfo shopGoodInfo = goodsList.get(i);
            // Entries with isSearchType 1 are skipped, so they are not carried into the rebuilt
            // list.
            if (shopGoodInfo.isSearchType == 1) {
                continue;
            }
            if ("0".equals(shopGoodInfo.getItemFrom())) {
                shopGoods.add(shopGoodInfo);
            } else {
                otherGoods.add(shopGoodInfo);
            }
        }
        goodsList.clear();
        goodsList.addAll(otherGoods);
        if (shopGoods != null && shopGoods.size() != 0) {
            // 在 itemFrom 为 "0" 的商品前插入标题项
            ShopGoodInfo shopTitleInfo = new ShopGoodInfo(1);
            shopTitleInfo.setItemFrom("0");
            goodsList.add(shopTitleInfo);
            goodsList.addAll(shopGoods);
        }
        return goodsList;
    }

    public void loadGoodsList(RxFragment targetFragment, int searchType, final int loadType) {
        // Type 8 clears the recommendation adapter with null and sends no request.
        if ("8".equals("" + searchType)) {
            getView().setWhatLiekAdapterData(null);
            return;
        }
        isLoading = true;
        if (loadType == 0) {
            pageNo = 1;
        }
        Observable<BaseResponse<List<ShopGoodInfo>>> observable;
        // Types 1, 2 and 3 use the request without a keyword; every other type also sends the
        // stored keyword.
        if (searchType == 1 || searchType == 2 || searchType == 3) {
            observable = model.getNewItemsGuessLike(targetFragment, pageNo, String.valueOf(searchType));
        } else {
            observable = model.getObserveItemsGuessLike(targetFragment, pageNo, keyword, String.valueOf(searchType));
        }
        observable.doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showFinally();
            }
        }).subscribe(new DataObserver<List<ShopGoodInfo>>() {

            @Override
            protected void onSuccess(List<ShopGoodInfo> data) {
                handleGoodsList(data);
            }

            protected void handleGoodsList(List<ShopGoodInfo> data) {
                getView().showSuccessView(loadType);
                // An empty response ends paging only for a load-more (loadType 1); a first load
                // leaves the view as it is.
                if (data == null || data.size() == 0) {
                    if (loadType == 1) {
                        getView().setNoMore();
                    }
                } else {
                    pageNo++;
                    // A first load replaces goodsList; a load-more appends to it and gives the
                    // view the whole list.
                    if (loadType == 0) {
                        goodsList.clear();
                        goodsList.addAll(data);
                        getView().setWhatLiekAdapterData(goodsList);
                    } else {
                        goodsList.addAll(data);
                        getView().setWhatLiekAdapterMoreData(goodsList);
                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                // Errors end paging only for load-more; a failed first load only triggers
                // showFinally.
                if (loadType == 1) {
                    getView().setNoMore();
                }
            }
        });
    }

}
