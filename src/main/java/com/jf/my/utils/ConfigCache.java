/*
 * Keeps each page mark's degrade entry from the server in a concurrent map, and lets callers ask
 * whether a page should be rerouted and then open that route. The single instance fills the map
 * from the preferences when it is first requested. load() then replaces both the map and the
 * stored copy through store(). getDegradePage, hasRoute and route all go through the same lookup.
 * A page reroutes only after an entry with a non-empty link has arrived by either path.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.App;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.DegradePageByMarkBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The degrade-page list (/api/system/dgrade/listDgradePageByMark): per page mark ("goods_detail",
 * "my_earnings", "tabbar_local_life", "hot_ranking", ...) how the page loads. loadMode 2 sends the
 * page to Flutter; an entry with a linkUrl routes the page there. The last list is kept in the
 * preferences, so it applies from the next start on before the request answers.
 */
public class ConfigCache {
    /** loadMode that sends a page to its Flutter route. */
    public static final int LOAD_MODE_FLUTTER = 2;

    /**
     * Preferences key of the stored list as JSON; store writes an empty string here after an empty
     * or null answer.
     */
    private static final String KEY = "miyuan_DEGRADE_PAGES";
    private static ConfigCache instance;

    /**
     * Keyed by mark; a concurrent map so lookups and the replacement done by put can overlap
     * without extra locking.
     */
    private final Map<String, DegradePageByMarkBean> pages = new ConcurrentHashMap<>();

    private ConfigCache() {
        // The stored text goes through JsonUtil, and put treats a null result as an empty list.
        Object json = SharedPrefsUtils.getValue(App.getAppContext(), KEY, "");
        put(JsonUtil.fromJsonList((String) json, DegradePageByMarkBean.class));
    }

    /**
     * Synchronized so two threads asking at once cannot each read the preferences and build a
     * separate instance.
     */
    public static synchronized ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }
        return instance;
    }

    private void put(List<DegradePageByMarkBean> list) {
        // Clearing first makes each call a full replacement: marks absent from the new list stop
        // rerouting.
        pages.clear();
        if (list == null) {
            return;
        }
        for (DegradePageByMarkBean bean : list) {
            // Entries without a mark cannot be looked up and are dropped; with duplicate marks the
            // later entry wins.
            if (bean != null && !TextUtils.isEmpty(bean.getMark())) {
                pages.put(bean.getMark(), bean);
            }
        }
    }

    /**
     * Reloads the list from the server; an empty answer clears it.
     */
    public void load() {
        // The request carries an empty body.
        Map<String, Object> body = new HashMap<>();
        RetrofitManager.getInstance().getCommonService()
                .listDegradePageByMark(body)
                .compose(ResponseFunctions.<BaseResponse<List<DegradePageByMarkBean>>>applySchedulers())
                .subscribe(new DataObserver<List<DegradePageByMarkBean>>(false) {
                    @Override
                    protected void onSuccess(List<DegradePageByMarkBean> data) {
                        store(data);
                    }

                    @Override
                    protected void onDataListEmpty() {
                        store(null);
                    }

                    @Override
                    protected void onDataNull() {
                        store(null);
                    }
                });
    }

    private void store(List<DegradePageByMarkBean> data) {
        // Memory is updated before the preferences, so the new list applies at once; a null list
        // is saved as an empty string.
        put(data);
        SharedPrefsUtils.saveValue(App.getAppContext(), KEY, data == null ? "" : JsonUtil.toJson(data));
    }

    /**
     * The entry of the page mark, or null when the page loads normally.
     */
    public DegradePageByMarkBean getDegradePage(String mark) {
        // ConcurrentHashMap rejects null keys, so a null mark is answered here instead of
        // throwing.
        return mark == null ? null : pages.get(mark);
    }

    /**
     * True when the page has a configured link to open instead.
     */
    public boolean hasRoute(String mark) {
        DegradePageByMarkBean bean = getDegradePage(mark);
        return bean != null && !TextUtils.isEmpty(bean.getLinkUrl());
    }

    /**
     * Opens the page's configured link: a Flutter route for loadMode 2, else a web page.
     */
    public void route(Context context, String mark) {
        DegradePageByMarkBean bean = getDegradePage(mark);
        if (bean == null || TextUtils.isEmpty(bean.getLinkUrl())) {
            return;
        }
        // Flutter pages get the link with an empty parameter map. Any other loadMode opens the
        // link as a web page, but only from an Activity, so with another Context nothing opens.
        if (bean.getLoadMode() == LOAD_MODE_FLUTTER) {
            FlutterUrlRouter.startFlutterPage(context, bean.getLinkUrl(), new HashMap<>());
        } else if (context instanceof Activity) {
            ShowWebActivity.openWithTitle((Activity) context, bean.getLinkUrl(), bean.getPageTitle());
        }
    }
}
