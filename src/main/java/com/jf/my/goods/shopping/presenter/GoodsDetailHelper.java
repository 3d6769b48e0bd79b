/*
 * Finds a goods page's detail images and hands them to the attached BaseGoodsDetailActivity
 * through show, which passes a copy of the list and skips activities that are finishing.
 * loadDetailImages tries the detail bean, then the goods' own list, then, on an io thread, the
 * image history rows for the item's source id. If all of these are empty, it asks the view for the
 * web detail page. Once that page's data request has been intercepted, loadWebDetailImages
 * downloads its body, posts it to the parse service, then shows and saves the list that comes
 * back. Results reach a page only after attachView, since show and the fallback drop them while
 * view is null.
 */
package com.jf.my.goods.shopping.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.goods.shopping.ui.BaseGoodsDetailActivity;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.GoodsImgDetailBean;
import com.jf.my.pojo.grenndao.GoodsImgHistory;
import com.jf.my.pojo.request.RequestMtopJsonpBean;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.database.HistoryDbManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The detail images of a goods page, beside its MVP presenter: from the goods data, from the
 * images kept for the item earlier, or parsed by the backend from the detail page's data request
 * that the page's web view made. Found images are kept per item in the image history.
 */
public class GoodsDetailHelper {
    /** Image history rows saved from a Flutter goods page. */
    public static final int HISTORY_SOURCE = 1;
    /** Image history rows parsed from a web detail page. */
    public static final int HISTORY_WEB = 2;

    /**
     * Created on the first fetch and then shared by every instance of this class.
     */
    private static OkHttpClient client;

    /**
     * The page that receives the images; lifecycle binding uses each call's activity argument
     * instead.
     */
    private BaseGoodsDetailActivity<?> view;

    public void attachView(BaseGoodsDetailActivity<?> view) {
        this.view = view;
    }

    /**
     * Shows the goods' detail images: those of detailBean, else the goods' own list, else the
     * ones kept for the item. With none the view is asked to fall back to the web detail page.
     */
    public void loadDetailImages(final BaseGoodsDetailActivity<?> activity, final ShopGoodInfo goods, GoodsImgDetailBean detailBean, int analysisFlag) {
        List<String> images = null;
        // The bean's own content wins; for example, an empty bean list with 3 images on the goods
        // shows those 3.
        if (detailBean != null && detailBean.getA() != null) {
            images = detailBean.getA().getContent();
        }
        if ((images == null || images.isEmpty()) && goods != null) {
            images = goods.getDetailImgList();
        }
        if (images != null && !images.isEmpty()) {
            show(images);
            return;
        }
        // Without a source id there is no history lookup and no web fallback, so nothing happens.
        if (goods == null || TextUtils.isEmpty(goods.getItemSourceId())) {
            return;
        }
        final String itemSourceId = goods.getItemSourceId();
        // The history is read on an io thread, and the result comes back on the main thread bound
        // to the activity's lifecycle.
        Observable.fromCallable(() -> cachedImages(itemSourceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<List<String>>bindToLifecycle())
                .subscribe(cached -> {
                    if (!cached.isEmpty()) {
                        show(cached);
                    } else if (view != null) {
                        // Only when the history is empty as well does the view fall back to the
                        // web detail URL.
                        view.showDetailImage(goods.getTaobaoDetailUrl());
                    }
                }, error -> LogUtil.log("GoodsDetailHelper", "image history: " + error));
    }

    private void show(List<String> images) {
        if (view != null && !view.isFinishing()) {
            // The view gets its own copy, so later changes to the source list do not reach it.
            view.showDetailImages(new ArrayList<>(images));
        }
    }

    private static List<String> cachedImages(String itemSourceId) {
        // Every history row is scanned; the first row for this item with a non-empty list wins,
        // and matching rows with empty lists are skipped.
        for (GoodsImgHistory history : HistoryDbManager.getInstance().getAllImageHistory()) {
            if (itemSourceId.equals(history.getItemSourceId())) {
                List<String> images = JsonUtil.fromJsonList(history.getContent(), String.class);
                if (!images.isEmpty()) {
                    return images;
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Reads the detail page's data request (interceptedUrl), has the backend pick the images out
     * of it (/api/goods/parse/mtopjsonp), shows them and keeps them for the item.
     */
    public void loadWebDetailImages(final BaseGoodsDetailActivity<?> activity, final String interceptedUrl, final ShopGoodInfo goods) {
        if (TextUtils.isEmpty(interceptedUrl)) {
            return;
        }
        // The body is downloaded on an io thread, and flatMap then chains the parse request with
        // that body.
        Observable.fromCallable(() -> fetch(interceptedUrl))
                .subscribeOn(Schedulers.io())
                .flatMap(body -> {
                    RequestMtopJsonpBean bean = new RequestMtopJsonpBean();
                    bean.setMtopjsonp(body);
                    return RetrofitManager.getInstance().getCommonService().parseMtopJsonp(bean);
                })
                .compose(ResponseFunctions.<BaseResponse<List<String>>>applySchedulers())
                .compose(activity.<BaseResponse<List<String>>>bindToLifecycle())
                .subscribe(new DataObserver<List<String>>(false) {
                    @Override
                    protected void onSuccess(List<String> images) {
                        show(images);
                        if (goods != null && !TextUtils.isEmpty(goods.getItemSourceId())) {
                            // Only lists returned by the parse service are saved, marked
                            // HISTORY_WEB, and only when the item has a source id.
                            saveImgHistory(JsonUtil.toJson(images), goods.getItemSourceId(), activity, HISTORY_WEB);
                        }
                    }
                });
    }

    private static String fetch(String url) throws Exception {
        if (client == null) {
            client = new OkHttpClient();
        }
        // try-with-resources closes the response once the body has been read into a string.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body throws, which ends the chain with an error before
            // the parse request is sent.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    /**
     * A link inside the detail: Taobao links open in Taobao, others in the app's web page.
     */
    public void openLink(Activity activity, String url, ShopGoodInfo goods) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The test looks for the text anywhere in the URL, so a match in the query string also
        // sends the link to TaobaoUtil.openWithRemind.
        if (url.contains("taobao.com") || url.contains("tmall.com")) {
            TaobaoUtil.openWithRemind(activity, url);
        } else {
            // Other links open in ShowWebActivity, titled from the goods through PriceUtils.
            ShowWebActivity.openWithTitle(activity, url, PriceUtils.getTitle(goods));
        }
    }

    /**
     * A tap on a detail item follows the same rules as openLink.
     */
    public void onDetailItemClick(Activity activity, String url, ShopGoodInfo goods) {
        openLink(activity, url, goods);
    }

    /**
     * Keeps the detail images (a JSON list) of an item.
     */
    public static void saveImgHistory(final String imagesJson, final String itemSourceId, BaseActivity activity, final int source) {
        // An empty JSON string or source id saves nothing.
        if (TextUtils.isEmpty(imagesJson) || TextUtils.isEmpty(itemSourceId)) {
            return;
        }
        // The write runs on an io thread and the call returns at once; a failure is only logged.
        Schedulers.io().scheduleDirect(() -> {
            try {
                // Each row records its source and the current time in milliseconds.
                HistoryDbManager.getInstance().saveImageHistory(new GoodsImgHistory(itemSourceId, imagesJson, source, System.currentTimeMillis()));
            } catch (Exception e) {
                LogUtil.log("GoodsDetailHelper", "save image history: " + e);
            }
        });
    }
}
