/*
 * Presenter for a goods detail screen: each method sends one request through the model or the
 * shared Retrofit service and passes the result to the view. Collecting an item toggles on the
 * collection id held in GoodsExtraDetailInfo. One lazily created CollectModel is reused for
 * deletes. Buy-record paging keeps a page counter and an end flag across calls. toggleGoodsCollect
 * chains item detail, short-URL conversion, JSON parsing of the converted text and a raw-JSON
 * post, and the view can receive collect state and share info more than once during that chain.
 */
package com.jf.my.goods.shopping.presenter;

import android.text.TextUtils;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.goods.shopping.api.GoodsApi;
import com.jf.my.goods.shopping.contract.GoodsDetailContract;
import com.jf.my.main.model.CollectModel;
import com.jf.my.main.ui.fragment.GoodNewsFramgent;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.GoodsExtraDetailInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ReleaseGoodsPermission;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.GoodsBuyRecordBean;
import com.jf.my.pojo.goods.GoodsImgDetailBean;
import com.jf.my.pojo.goods.TaobaoGoodBean;
import com.jf.my.pojo.request.RequestGoodsExtraDetailBean;
import com.jf.my.pojo.request.RequestReleaseGoods;
import com.jf.my.user.UserSession;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPresenter extends BasePresenter2<GoodsApi, GoodsDetailContract.View> implements GoodsDetailContract.Present {

    private CollectModel collectModel;

    @Override
    public void loadGoodsDetailWithExtra(BaseActivity activity, ShopGoodInfo shopGoodInfo, GoodsExtraDetailInfo goodsExtraDetailInfo) {
        // A non-zero collection value means the item is already collected, and that value is the
        // id to delete. For example, collection 42 calls deleteCollection(activity, "42"); 0 takes
        // the collect branch instead.
        boolean hasCollect = goodsExtraDetailInfo.getCollection() != 0;
        if (hasCollect) {
            //已经收藏取消收藏
            if (collectModel == null) collectModel = new CollectModel();
            collectModel.deleteCollection(activity, goodsExtraDetailInfo.getCollection() + "").subscribe(new DataObserver<String>(false) {
                @Override
                protected void onSuccess(String data) {
                    handleCancelCollect(data);
                }

                @Override
                protected void onDataNull() {
                    // A delete that returns no data is handled like a success, so the item still
                    // shows as uncollected.
                    handleCancelCollect("");
                }

                protected void handleCancelCollect(String data) {
                    UserSession.initialized = true;
                    // Resetting to 0 makes the next call take the collect branch.
                    goodsExtraDetailInfo.setCollection(0);
                    getView().showGoodsExtraDetailUpdate(goodsExtraDetailInfo);
                    ToastUtils.showToast(activity, activity.getString(R.string.cancel_collect_succeed));
                }
            });

        } else {
            // 收藏
            model.collectGoods(activity, shopGoodInfo).subscribe(new DataObserver<Integer>() {
                @Override
                protected void onSuccess(Integer data) {
                    handleCollectSuccess(data);
                }

                protected void handleCollectSuccess(Integer data) {
                    UserSession.initialized = true;
                    // Stores the id returned by the server so the next call deletes with that id.
                    goodsExtraDetailInfo.setCollection(data);
                    getView().showGoodsExtraDetailUpdate(goodsExtraDetailInfo);
                    ToastUtils.showToast(activity, activity.getString(R.string.collect_succeed));
                }
            });
        }
    }

    @Override
    public void loadShopGoodInfo(ShopGoodInfo shopGoodInfo) {
        GoodsUtil.recordGoodsBrowse(shopGoodInfo);
    }

    public void loadItemPromotion(BaseActivity activity, ShopGoodInfo shopGoodInfo, boolean frequentPurchase) {
        model.getItemPromotion(activity, shopGoodInfo).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showLoadingView();
            }
        }).subscribe(new DataObserver<ShopGoodInfo>() {
            @Override
            protected void onSuccess(ShopGoodInfo detail) {
                handleGoodsImages(detail);
            }

            protected void handleGoodsImages(ShopGoodInfo detail) {
                getView().showGoodsCollectState(detail, true, frequentPurchase);
                GoodsImgDetailBean goodsImgDetailBean = new GoodsImgDetailBean();
                ArrayList<String> picUrls = new ArrayList<>();
                // Detail images win; the banner is used only when the detail list is null or
                // empty. If both are empty, an empty list is still wrapped and set, so
                // getPicUrls() is non-null afterwards.
                if (detail.getDetailImgList() != null && detail.getDetailImgList().size() != 0) {
                    picUrls.addAll(detail.getDetailImgList());
                } else if (detail.getItemBanner() != null && detail.getItemBanner().size() != 0) {
                    picUrls.addAll(detail.getItemBanner());
                }
                goodsImgDetailBean.setA(new GoodsImgDetailBean.Bean(picUrls));
                detail.setPicUrls(goodsImgDetailBean);
                getView().showGoodsShareInfo(detail, "");
                getView().hideLoadingView();
            }
        });
    }

    @Override
    public void loadGoodsDetail(BaseActivity activity, ShopGoodInfo shopGoodInfo) {
        model.getShopGoods(activity, shopGoodInfo).subscribe(new CallBackObserver<BaseResponse<List<ShopGoodInfo>>>() {
            @Override
            public void onNext(BaseResponse<List<ShopGoodInfo>> listBaseResponse) {
                handleShopGoodsResponse(listBaseResponse);
            }

            public void handleShopGoodsResponse(BaseResponse<List<ShopGoodInfo>> listBaseResponse) {
                // The base observer's onNext runs before the empty check, so it sees empty
                // responses too.
                super.onNext(listBaseResponse);
                // With no goods in the shop, only a toast is shown and no screen is opened.
                if (listBaseResponse.getData() == null || listBaseResponse.getData().size() == 0) {
                    ToastUtils.showToast(activity, activity.getString(R.string.shop_no_goods));
                    return;
                }
                ImageInfo matchLink = new ImageInfo();
                // An empty shop name falls back to a string resource title.
                if (TextUtils.isEmpty(shopGoodInfo.getShopName())) {
                    matchLink.setTitle(activity.getString(R.string.discount_stores));
                } else {
                    matchLink.setTitle(shopGoodInfo.getShopName());
                }
                // The shop id is passed on as the match link's categoryId.
                matchLink.categoryId = shopGoodInfo.getShopId();
                GoodNewsFramgent.start(activity, matchLink, 26);
            }
        });
    }

    @Override
    public void loadReleasePermission(RxAppCompatActivity activity) {
        // Calls the common service directly instead of the model, applying the shared schedulers
        // and binding to the activity lifecycle so the subscription ends with the activity. The
        // returned notification list is handed to the view as images.
        RetrofitManager.getInstance().getCommonServiceE().listBottomNotification()
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new DataObserver<List<ImageInfo>>() {
                    @Override
                    protected void onSuccess(List<ImageInfo> data) {
                        showImageList(data);
                    }

                    protected void showImageList(List<ImageInfo> data) {
                        getView().showGoodsImages(data);
                    }
                });
    }

    @Override
    public void releaseGoods(RxAppCompatActivity activity, RequestReleaseGoods requestReleaseGoods) {
        model.releaseGoods(activity, requestReleaseGoods).subscribe(new DataObserver<ReleaseGoodsPermission>() {
            @Override
            protected void onSuccess(ReleaseGoodsPermission data) {
                handleReleasePermission(data);
            }

            protected void handleReleasePermission(ReleaseGoodsPermission data) {
                getView().showReleasePermission(data);
            }
        });
    }

    public void copyText(RxAppCompatActivity activity, String itemSource, String itemSourceId) {
        model.createMaterialLink(activity, itemSource, itemSourceId).subscribe(new DataObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleMaterialLink(data);
            }

            protected void handleMaterialLink(String data) {
                // An empty link is dropped without any feedback to the view.
                if (!TextUtils.isEmpty(data)) {
                    TaobaoUtil.openWithRemind(activity, data);
                }
            }
        });
    }

    public void loadBuyRecords(RxAppCompatActivity activity, String itemSourceId, int page) {
        // Once set, the end flag blocks every later call, including a page 0 reload, because this
        // check comes before the reset.
        if (buyRecordEnded) {
            return;
        }
        // Only page 0 resets the counter. Any other value uses the presenter's own counter, and
        // the argument is passed only to the view. Example: a call with 0 requests page 1 and
        // moves the counter to 2; a later call with 5 requests page 2.
        if (page == 0) {
            buyRecordPage = 1;
        }
        model.getBuyRecords(activity, itemSourceId, buyRecordPage).subscribe(new DataObserver<List<GoodsBuyRecordBean>>(false) {

            @Override
            protected void onSuccess(List<GoodsBuyRecordBean> data) {
                handleBuyRecords(data);
            }

            @Override
            protected void onError(String code, String message) {
                // Any error ends buy-record loading for the rest of this presenter's life.
                buyRecordEnded = true;
            }

            protected void handleBuyRecords(List<GoodsBuyRecordBean> data) {
                getView().showBuyRecords(data, page);
                // The counter advances only after a successful response, so a failed page is never
                // skipped.
                buyRecordPage++;
            }
        });
    }

    private boolean buyRecordEnded = false;
    /**
     * Starts at 0, so a first call with a non-zero page requests page 0.
     */
    private int  buyRecordPage;

    public void loadGoodsExtraDetail(RxAppCompatActivity activity, ShopGoodInfo shopGoodInfo) {
        // The request copies the item's source, source id, supplier code and extend JSON from the
        // goods info.
        RequestGoodsExtraDetailBean requestGoodsExtraDetailBean = new RequestGoodsExtraDetailBean();
        requestGoodsExtraDetailBean.setItemSource(shopGoodInfo.getItemSource());
        requestGoodsExtraDetailBean.setItemSourceId(shopGoodInfo.getItemSourceId());
        requestGoodsExtraDetailBean.setSupplierCode(shopGoodInfo.getSupplierCode());
        requestGoodsExtraDetailBean.setExtendJson(shopGoodInfo.getExtendJson());
        model.getExtraDetail(activity, requestGoodsExtraDetailBean).subscribe(new DataObserver<GoodsExtraDetailInfo>() {
            @Override
            protected void onSuccess(GoodsExtraDetailInfo data) {
                handleExtraDetail(data);
            }

            protected void handleExtraDetail(GoodsExtraDetailInfo data) {
                getView().showGoodsExtraDetail(data);
            }
        });
    }

    @Override
    public void toggleGoodsCollect(BaseActivity activity, ShopGoodInfo shopGoodInfo, boolean collect) {
        model.getItemDetail(activity, shopGoodInfo).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showLoadingView();
            }
        }).subscribe(new DataObserver<ShopGoodInfo>() {
            @Override
            protected void onSuccess(ShopGoodInfo data) {
                handleGoodsDetail(data);
            }

            protected void handleGoodsDetail(ShopGoodInfo detail) {
                // The first state update passes false. The chain below passes true later: right
                // away when there is no Taobao URL, or after postRawJson succeeds.
                getView().showGoodsCollectState(detail, false, collect);
                getView().hideLoadingView();
                // Computed once and captured by the map function. It decides whether share info is
                // shown now or after the description is parsed.
                boolean hasDetailImages = hasDetailImages(detail);
                if (hasDetailImages) {
                    getView().showGoodsShareInfo(detail, "");
                }
                if (!TextUtils.isEmpty(detail.getTaobaoDetailUrl())) {
                    // Only when a Taobao detail URL exists is it converted, and the converted text
                    // flows through map into postItemDesc.
                    model.convertShortUrl(activity, detail.getTaobaoDetailUrl())
                            .map(new Function() {
                                @Override
                                public Object apply(Object o) throws Exception {
                                    return resolveDesc((String) o);
                                }

                                public String resolveDesc(String itemDesc) throws Exception {
                                    // If images already exist, the converted text passes through
                                    // unchanged. Otherwise extractModuleDesc shows share info
                                    // first, but it still returns the same text.
                                    if (hasDetailImages) {
                                        return itemDesc;
                                    }
                                    return extractModuleDesc(itemDesc, detail);
                                }
                            })
                            .subscribe(new CallBackObserver<String>() {
                                @Override
                                public void onNext(String data) {
                                    onConvertedUrl(data);
                                }

                                public void onConvertedUrl(String data) {
                                    postItemDesc(data);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error in conversion or mapping still shows share info
                                    // without a description URL. If detail images existed, this is
                                    // a second call after the one above.
                                    getView().showGoodsShareInfo(detail, "");
                                }
                            });

                } else {
                    // Without a Taobao URL there is no second request, so the true state is shown
                    // at once. Share info is shown here only if it was not already shown above.
                    getView().showGoodsCollectState(detail, true, collect);
                    if (!hasDetailImages) {
                        getView().showGoodsShareInfo(detail, "");
                    }
                }
            }

            protected void postItemDesc(String convertUrlResult) {
                // An empty conversion result ends the chain, so the view never receives the true
                // collect state for this load.
                if (TextUtils.isEmpty(convertUrlResult)) {
                    return;
                }
                // The converted text is posted as raw JSON. The item that comes back, not the
                // earlier detail, is used for the final collect state.
                model.postRawJson(activity, convertUrlResult).subscribe(new DataObserver<ShopGoodInfo>(false) {
                    @Override
                    protected void onSuccess(ShopGoodInfo data) {
                        showCollectState(data);
                    }

                    protected void showCollectState(ShopGoodInfo data) {
                        getView().showGoodsCollectState(data, true, collect);
                    }
                });
            }


            private boolean hasDetailImages(ShopGoodInfo detail) {
                // Each level is null-checked, so a missing pic-url wrapper, bean or list counts as
                // having no images.
                return detail.getPicUrls() != null && detail.getPicUrls().getA() != null
                        && detail.getPicUrls().getA().getContent() != null
                        && detail.getPicUrls().getA().getContent().size() != 0;
            }

            final String extractModuleDesc(String itemDesc, ShopGoodInfo detail) {
                try {
                    // Reads data.item.moduleDescUrl from the converted JSON. A null bean or any
                    // missing level falls back to share info with no URL.
                    TaobaoGoodBean taobaoGoodBean = JsonUtil.fromJson(itemDesc,
                            TaobaoGoodBean.class);
                    if ((taobaoGoodBean != null) && (taobaoGoodBean.getData() != null)
                            && (taobaoGoodBean.getData().getItem() != null) && !TextUtils.isEmpty(taobaoGoodBean.getData().getItem().getModuleDescUrl())) {
                        String moduleDescUrl = taobaoGoodBean.getData().getItem()
                                .getModuleDescUrl();
                        getView().showGoodsShareInfo(detail, moduleDescUrl);
                    } else {
                        getView().showGoodsShareInfo(detail, "");
                    }
                } catch (Exception e) {
                    // A parse exception is only printed. Share info is then not shown by this
                    // method, but the text is still returned and posted.
                    e.printStackTrace();
                }
                return itemDesc;
            }
        });
    }
}
