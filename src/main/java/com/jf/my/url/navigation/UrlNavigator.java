/*
 * Handles URLs passed through AlibcNavigateCenter's navigate hook and sends them to native
 * screens. Share links load goods details, then a tkl response, and open the share screen on the
 * top activity. Home links switch to the first main tab, and rubik API links return false. Every
 * other URL opens in the in-app web page with extra query parameters. Every branch except the
 * rubik one returns true, including an empty URL, which only shows a toast.
 */
package com.jf.my.url.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.alibaba.triver.container.TriverMainActivity;
import com.jf.my.Activity.ShareMoneyActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.UrlParamUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrlNavigator implements AlibcNavigateCenter.IUrlNavigate {

    @Override
    public boolean openUrl( Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(context,"按钮地址没设置");
            return true;
        }
        if (url.startsWith("www.shop.example/share")) {
            // The id query parameter becomes the goods url, with itemSource "1", for the detail
            // request.
            Map<String, String> stringStringMap = UrlParamUtil.parseParams(url);
            String id = stringStringMap.get("id");
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setItemSource("1");
            imageInfo.setUrl(id);
            ApolloConfigRequest.getGoodsDetail(imageInfo, new MyAction.One<ShopGoodInfo>() {
                @Override
                public void onResult(ShopGoodInfo goodInfo) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    // The share screen opens only if the top activity is a TriverMainActivity when
                    // the details arrive; otherwise the result is dropped.
                    if (activity instanceof TriverMainActivity) {
                        // context is cast to Activity for the tkl request, so this branch needs an
                        // Activity caller.
                        ApolloConfigRequest.getTkl((Activity) context, goodInfo).subscribe(new DataObserver() {
                            @Override
                            protected void onSuccess(Object response) {
                                handleTklBean((TKLBean) response);
                            }
                            protected void handleTklBean(TKLBean dataBean) {
                                if (activity instanceof TriverMainActivity) {
                                    // When the goods have no ad images, each item banner URL that
                                    // passes isValidImageUrl becomes an ImageInfo thumbnail, in
                                    // banner order. With no banners, the ad list is set empty.
                                    if (null == goodInfo.getAdImgUrl() || goodInfo.getAdImgUrl().size() == 0) {
                                        List<ImageInfo> adImgTemp = new ArrayList<>();
                                        if (null != goodInfo.getItemBanner()) {
                                            for (int i = 0; i < goodInfo.getItemBanner().size(); i++) {
                                                if (LoadImgUtils.isValidImageUrl(goodInfo.getItemBanner().get(i))) {
                                                    ImageInfo itemImage = new ImageInfo();
                                                    itemImage.setThumb(goodInfo.getItemBanner().get(i));
                                                    adImgTemp.add(itemImage);
                                                }
                                            }
                                        }
                                        goodInfo.setAdImgUrl(adImgTemp);
                                    }
                                    // Opens on the captured top activity, not on context.
                                    ShareMoneyActivity.start(activity, goodInfo, dataBean);
                                }
                            }
                        });
                    }
                }
            });
        } else if (url.startsWith("www.shop.example/home")) {
            // context is cast to Activity here as well; tab index 0 is the first main tab.
            ImageJumpUtils.openMainTab((Activity)context, 0);
        }else if (url.startsWith("https://api.shop.example/api/h5/rubik") ){
            // not handled here
            return false;
        } else {
            String urL = url + "&link=" + RetrofitManager.getInstance().getBaseUrl() + "&appVersion=" + ClickUtils.getAppVersion(context);
            ShowWebActivity.start((Activity) context, urL,"百川");
        }
        return true;
    }
}
