/*
 * Holds the home-page responses (startup, first screen, second screen) and live-list data in one
 * in-memory instance, backed by App.getCache() for persistence. whenStartUpReady loads the startup
 * response from the cache on a background thread. Callbacks that arrive during that load are
 * queued and run when it finishes. saveResponseCache sets the in-memory field and persists it on a
 * new thread. The response getters create an empty object when the field is null, so they never
 * return null, though the object may be empty.
 */
package com.jf.my.utils.cache;

import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.pojo.FirstScreenResponse;
import com.jf.my.pojo.HomeResponse;
import com.jf.my.pojo.SecondScreenResponse;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.StartUpResponse;
import com.jf.my.pojo.live.GraphicLiveCategoryConfigBean;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.action.MyAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页数据缓存
 */
public class HomeDataCache {
    /**
     * Created lazily on the first getInstance call, without a lock.
     */
    static HomeDataCache instance;
    private FirstScreenResponse firstScreenResponse;
    private SecondScreenResponse secondScreenResponse;
    /**
     * Serves as the "ready" marker for whenStartUpReady. getStartUpResponse fills this field with
     * an empty object when it is null, and whenStartUpReady then treats that empty object as
     * loaded too.
     */
    private StartUpResponse startUpResponse;
    /**
     * True while a cache-load thread is running; it is read and written only while holding the
     * startActionList lock.
     */
    private boolean startUpLoading;
    //首页启动接口获取完成回调 (可能需要二次回调)
    private List<MyAction.One<String>> startActionList = new ArrayList<>();
    List<ShopGoodInfo> shopGoodList;
    GraphicLiveCategoryConfigBean liveCategoryConfig;

    public static HomeDataCache getInstance() {
        if (instance == null) {
            instance = new HomeDataCache();
        }
        return instance;
    }

    /**
     * 获取启动接口数据的版本号
     */
    public Map<String, String> getStartUpVersionMap(String startCacheKey) {
        // Only the startup key yields real versions. Any other key, or a missing response or
        // version map, returns a new empty HashMap.
        if (TextUtils.equals("miyuan_START_CACHE", startCacheKey)) {
            if (startUpResponse != null) {//app启动需要，防止空指针异常
                return startUpResponse.getVersion() == null ? new HashMap<>() : startUpResponse.getVersion();
            } else {
                return new HashMap<>();
            }
        }
        return new HashMap<>();
    }

    /**
     * 首页启动接口 数据
     *
     * @param action
     */
    public void whenStartUpReady(final String startCacheKey, final MyAction.One<String> action) {

        // For any other key, the thread below starts but does nothing, and the action is never
        // called.
        if (TextUtils.equals("miyuan_START_CACHE", startCacheKey)) {
            if (startUpResponse != null) {
                // Here the callback runs on the caller's thread. In the load path it runs on the
                // background thread, so callbacks must not assume the UI thread.
                action.onResult("");
                return;
            }
            // While a load is running, the action is queued for that load's thread.
            synchronized (startActionList) {
                if (startUpLoading) {
                    startActionList.add(action);
                    return;
                }
                // Claims the load while holding the lock, so concurrent callers queue their
                // actions instead of starting a second read.
                startUpLoading = true;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.equals("miyuan_START_CACHE", startCacheKey)) {
                    // Can be null when nothing is cached. The callbacks still run, and the next
                    // whenStartUpReady call starts a new load.
                    startUpResponse = (StartUpResponse) App.getCache().get(startCacheKey);
                    List<MyAction.One<String>> pendingActions;
                    synchronized (startActionList) {
                        // The queue is copied and cleared, and the loading flag reset, in one
                        // locked step. The callbacks then run outside the lock.
                        pendingActions = new ArrayList<>(startActionList);
                        startActionList.clear();
                        startUpLoading = false;
                    }
                    for (MyAction.One actionItem : pendingActions) {
                        LogUtil.log("test", "mStartActionList: " + pendingActions.size());
                        if (actionItem != null) {
                            actionItem.onResult("");
                        }
                    }
                    // Queued actions run first, in arrival order; the action that started the load
                    // runs last.
                    if (action != null) {
                        action.onResult("");
                    }
                }
            }
        }).start();


    }


    /**
     * 过滤启动接口的缓存键值
     *
     * @param cacheKey
     * @return
     */
    public Map<String, String> filterStartUpCacheKeys(String cacheKey) {
        // Drops version keys for sections the startup response has no data for. For example, an
        // empty category list removes HOMEPAGE_CATEGORY_LIST from the map.
        Map<String, String> filterKeyMap = getStartUpVersionMap(cacheKey);

        if (TextUtils.equals("miyuan_START_CACHE", cacheKey)) {
            // getStartUpResponse never returns null here; it creates an empty response if none is
            // loaded, and every check below then removes its key.
            if (getStartUpResponse().getSystemConfig() == null) {
                filterKeyMap.remove("HOMEPAGE_START_UP_CONFIG");
            }
            if (getStartUpResponse().getCategoryList() == null || getStartUpResponse().getCategoryList().size() == 0) {
                filterKeyMap.remove("HOMEPAGE_CATEGORY_LIST");
            }
            if (getStartUpResponse().getBigSaleCategoryList() == null || getStartUpResponse().getBigSaleCategoryList().size() == 0) {
                filterKeyMap.remove("HOMEPAGE_BIG_SALE_TAB_INFO");
            }
        }


        return filterKeyMap;
    }

    /**
     * 加载首页缓存，并预加载图片尺寸
     */
    public void loadHomeCaches() {
        //缓存底部悬浮工具图标尺寸
        whenStartUpReady("miyuan_START_CACHE", new MyAction.One<String>() {
            @Override
            public void onResult(String s) {
                // Bottom-tool icon sizes come from the startup response, so they wait for it.
                // preloadHomeImageSizes below reads HomePageCache and runs at once.
                ImageSizeManager.getInstance().cacheBottomToolIconSizes();
            }
        });
        //首页各种图片尺寸缓存
        ImageSizeManager.getInstance().preloadHomeImageSizes();
    }

    /**
     * 清除缓存
     */
    public void removeCacheEntries(String firstCacheKey, String secondCacheKey) {
        // Only the persisted entries are removed; the in-memory responses stay as they are.
        App.getCache().remove(firstCacheKey);
        App.getCache().remove(secondCacheKey);
    }


    /**
     * The response is cast according to the key, so a mismatched type throws on the background
     * thread. Keys other than the three listed are ignored. The value stored is whatever the
     * getter returns, so a null response is saved as a new empty object.
     */
    public void saveResponseCache(final String cacheKey, final HomeResponse response) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.equals("miyuan_START_CACHE", cacheKey)) {
                    setStartUpResponse((StartUpResponse) response);
                    App.getCache().put("miyuan_START_CACHE", getStartUpResponse());
                } else if (TextUtils.equals("miyuan_FIRST_CACHE", cacheKey)) {
                    setFirstScreenResponse((FirstScreenResponse) response);
                    App.getCache().put("miyuan_FIRST_CACHE", getFirstScreenResponse());
                } else if (TextUtils.equals("miyuan_SECOND_CACHE", cacheKey)) {
                    setSecondScreenResponse((SecondScreenResponse) response);
                    App.getCache().put("miyuan_SECOND_CACHE", getSecondScreenResponse());
                }
            }
        }).start();


    }


    /**
     * Created empty on first access when nothing has been set.
     */
    public FirstScreenResponse getFirstScreenResponse() {
        if (firstScreenResponse == null) {
            firstScreenResponse = new FirstScreenResponse();
        }
        return firstScreenResponse;
    }

    public SecondScreenResponse getSecondScreenResponse() {
        if (secondScreenResponse == null) {
            secondScreenResponse = new SecondScreenResponse();
        }
        return secondScreenResponse;
    }

    public StartUpResponse getStartUpResponse() {
        if (startUpResponse == null) {
            startUpResponse = new StartUpResponse();
        }
        return startUpResponse;
    }

    public void setFirstScreenResponse(FirstScreenResponse firstScreenResponse) {
        this.firstScreenResponse = firstScreenResponse;
    }

    public void setSecondScreenResponse(SecondScreenResponse secondScreenResponse) {
        this.secondScreenResponse = secondScreenResponse;
    }

    public void setStartUpResponse(StartUpResponse startUpResponse) {
        this.startUpResponse = startUpResponse;
    }

    //直播列表相关数据
    public List<ShopGoodInfo> getShopGoodList() {
        return shopGoodList;
    }

    public void setShopGoodList(List<ShopGoodInfo> shopGoodList) {
        this.shopGoodList = shopGoodList;
    }

    public GraphicLiveCategoryConfigBean getLiveCategoryConfig() {
        return liveCategoryConfig;
    }

    public void setLiveCategoryConfig(GraphicLiveCategoryConfigBean liveCategoryConfig) {
        this.liveCategoryConfig = liveCategoryConfig;
    }
}
