// Stand-in for the Alibaba Baichuan trade SDK (not available here): opening Taobao pages. The real
// SDK hands the page to the Taobao client; here the same address is handed to whatever the device
// offers for ACTION_VIEW, so the app's result shows.
package com.baichuan.nb_trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    /** Code passed to onFailure when there is no address or nothing can show it. */
    public static final int OPEN_FAILED = -1;

    private AlibcTrade() {
    }

    /**
     * Ignores showParams, taokeParams and trackParams, whereas Baichuan uses them to choose the
     * Taobao client or a web page and to attribute commission.
     */
    public static void openByUrl(Activity activity, String url, AlibcShowParams showParams,
                                 AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                                 AlibcTradeCallback callback) {
        open(activity, TextUtils.isEmpty(url) ? null : Uri.parse(url), callback);
    }

    /**
     * The code is a page address (e.g. a suite:// template); the item id and the extra parameters
     * of bizParams go along as query parameters.
     */
    public static void openByCode(Activity activity, String code, AlibcBizParams bizParams,
                                  AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                  Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(code)) {
            open(activity, null, callback);
            return;
        }
        Uri.Builder builder = Uri.parse(code).buildUpon();
        if (bizParams != null) {
            if (!TextUtils.isEmpty(bizParams.getId())) {
                builder.appendQueryParameter("id", bizParams.getId());
            }
            if (bizParams.getExtParams() != null) {
                for (Map.Entry<String, String> entry : bizParams.getExtParams().entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        open(activity, builder.build(), callback);
    }

    private static void open(Context context, Uri uri, AlibcTradeCallback callback) {
        if (context == null || uri == null) {
            if (callback != null) {
                callback.onFailure(OPEN_FAILED, "no page to open");
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onFailure(OPEN_FAILED, "nothing on this device opens " + uri);
            }
            return;
        }
        // Success here only means some app accepted the view intent, and the result is the
        // address, not a trade result from Taobao.
        if (callback != null) {
            callback.onSuccess(0, uri.toString());
        }
    }
}
