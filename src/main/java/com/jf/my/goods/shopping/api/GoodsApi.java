/*
 * Builds Rx request streams for goods features: collecting an item, a shop's goods, item and
 * promotion details, URL shortening, raw JSON upload, release permission, material links, buy
 * records and extra details. Each method fills a request object from its arguments, calls a
 * RetrofitManager service, switches schedulers through ResponseFunctions.applySchedulers and binds
 * the stream to the caller's lifecycle. The collect and shop-goods streams also dismiss the shared
 * loading dialog on success, error or disposal.
 */
package com.jf.my.goods.shopping.api;

import android.text.TextUtils;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.WxRetrofitManager;
import com.jf.my.pojo.GoodsExtraDetailInfo;
import com.jf.my.pojo.ReleaseGoodsPermission;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.GoodsBuyRecordBean;
import com.jf.my.pojo.request.GoodsRuyRecordListBean;
import com.jf.my.pojo.request.RequestGoodsCollectBean;
import com.jf.my.pojo.request.RequestGoodsExtraDetailBean;
import com.jf.my.pojo.request.RequestMaterialLink;
import com.jf.my.pojo.request.RequestReleaseGoods;
import com.jf.my.pojo.requestbodybean.RequestItemSourceId;
import com.jf.my.pojo.requestbodybean.RequestShopId;
import com.jf.my.user.UserManager;
import com.jf.my.utils.encrypt.SignParamCreator;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsApi extends BaseModel {

    /**
     * 收藏商品
     */
    public Observable<BaseResponse<Integer>> collectGoods(BaseActivity activity, ShopGoodInfo goodInfo) {
        // Copies the listing fields of goodInfo into the collect request, so goodInfo must not be
        // null.
        RequestGoodsCollectBean request = new RequestGoodsCollectBean();
        request.setItemSourceId(goodInfo.getItemSourceId());
        request.setItemSource(goodInfo.getItemSource());
        request.setItemTitle(goodInfo.getTitle());
        request.setItemPicture(goodInfo.getPicture());
        request.setItemPrice(goodInfo.getPrice());
        request.setCouponPrice(goodInfo.getCouponPrice());
        request.setItemVoucherPrice(goodInfo.getVoucherPrice());
        request.setCouponUrl(goodInfo.getCouponUrl());
        request.setCouponEndTime(goodInfo.getCouponEndTime());
        request.setCommission(goodInfo.getCommission());
        // Concatenating with an empty string sends the shop type as text.
        request.setShopType("" + goodInfo.getShopType());
        request.setShopName(goodInfo.getShopName());
        request.setExt(goodInfo.getExt());
        // An empty or null monthly sales value is sent as "0".
        String month = TextUtils.isEmpty(goodInfo.getSaleMonth()) ? "0" : goodInfo.getSaleMonth();
        request.setSaleMonth(month);
        // The sign is computed from the request as filled up to this point. extendJson, and for
        // item source "6" also supplierCode and pgActionId, are set after it. Moving lines across
        // this call changes what the object holds when it is signed.
        request.setSign(SignParamCreator.createSign(request));
        request.setExtendJson(goodInfo.getExtendJson());
        // Putting the constant first keeps a null item source from throwing. Only source "6" adds
        // the supplier code and action id.
        if ("6".equals(goodInfo.getItemSource())) {
            request.setSupplierCode(goodInfo.getSupplierCode());
            request.setPgActionId(goodInfo.getPgActionId());
        }
        return RetrofitManager.getInstance().getCommonService()
                .addUserCollection(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                });
    }


    /**
     * 获取店铺内的商品列表
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getShopGoods(BaseActivity activity, ShopGoodInfo goodInfo) {
        // Queries by shop id only; the other fields of goodInfo are not sent.
        RequestShopId request = new RequestShopId();
        request.setShopId(goodInfo.getShopId());
        return RetrofitManager.getInstance().getCommonServiceD()
                .getIdenticalGoods(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                });
    }


    /**
     * 获取商品详情
     */
    public Observable<BaseResponse<ShopGoodInfo>> getItemDetail(BaseActivity activity, ShopGoodInfo goodsItem) {
        // Sends itemSourceId, itemFrom and querySource. Unlike the two methods above, it does no
        // loading-dialog handling.
        return RetrofitManager.getInstance().getCommonService()
                .getItemDetails(new RequestItemSourceId()
                        .setItemSourceId(goodsItem.getItemSourceId())
                        .setItemFrom(goodsItem.getItemFrom())
                        .setQuerySource(goodsItem.getQuerySource())
                )
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 获取推广详情
     */
    public Observable<BaseResponse<ShopGoodInfo>> getItemPromotion(BaseActivity activity, ShopGoodInfo goodsItem) {
        // Uses the same request type as getItemDetail but calls a different endpoint. It sends
        // itemSource, searchId and extendJson in place of querySource.
        return RetrofitManager.getInstance().getCommonService()
                .getCenterDetails(new RequestItemSourceId()
                        .setItemSourceId(goodsItem.getItemSourceId())
                        .setItemFrom(goodsItem.getItemFrom())
                        .setItemSource(goodsItem.getItemSource())
                        .setSearchId(goodsItem.getSearchId())
                        .setExtendJson(goodsItem.getExtendJson())
                )
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 换取短链接
     *
     * @param longUrl 长链接
     */
    public Observable<String> convertShortUrl(BaseActivity activity, String longUrl) {
        // Same shortening call as BrandApi.getShortUrl, here with applySchedulers added.
        return WxRetrofitManager.getInstance().getWxService("https://api.service.example")
                .shortenUrl(longUrl)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 提交json格式的参数
     *
     * @param json json串
     */
    public Observable<BaseResponse<ShopGoodInfo>> postRawJson(BaseActivity activity, String json) {
        //创建一个RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The JSON string is sent unchanged as a UTF-8 application/json body.
        return RetrofitManager.getInstance().getCommonServiceD()
                .uploadGoodsDetailsCode(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 发布商品
     */
    public Observable<BaseResponse<ReleaseGoodsPermission>> releaseGoods(RxAppCompatActivity activity, RequestReleaseGoods requestReleaseGoods) {
        // Passes the caller's request object through unchanged, as getExtraDetail does below.
        return RetrofitManager.getInstance().getCommonServiceD()
                .getReleaseAddPermissions(requestReleaseGoods)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 生成物料推广
     */

    public Observable<BaseResponse<String>> createMaterialLink(RxAppCompatActivity activity, String itemId, String e_pid) {
        RequestMaterialLink requestMaterialLink = new RequestMaterialLink();
        // Reads the invite code of the current user at call time. It then sets the item id and
        // uses e_pid as the material.
        requestMaterialLink.setInvedeCode(UserManager.getCurrentUser().getInviteCode());
        requestMaterialLink.setItemId(itemId);
        requestMaterialLink.setMaterial(e_pid);
        return RetrofitManager.getInstance().getCommonServiceD()
                .sendMaterialUrl(requestMaterialLink)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 获取商品的购买记录
     */
    public Observable<BaseResponse<List<GoodsBuyRecordBean>>> getBuyRecords(RxAppCompatActivity activity, String itemId, int page) {
        // The page is sent as given, with no caching or fallback.
        GoodsRuyRecordListBean requestBean = new GoodsRuyRecordListBean();
        requestBean.setItemId(itemId);
        requestBean.setPage(page);
        return RetrofitManager.getInstance().getCommonServiceD()
                .getLastBuyRecords(requestBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }


    /**
     * 获取商品的额外的详情信息
     */
    public Observable<BaseResponse<GoodsExtraDetailInfo>> getExtraDetail(RxAppCompatActivity activity, RequestGoodsExtraDetailBean requestBean) {
        return RetrofitManager.getInstance().getCommonServiceD()
                .getExtraDetails(requestBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }


}
