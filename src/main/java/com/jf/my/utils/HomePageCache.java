/*
 * Keeps one in-memory home page model, seeded from the app disk cache, and merges server responses
 * into it one section at a time. Each section has a version string. updateHomePage replaces a
 * section only when isVersionChanged reports a new or empty version, then saveCache writes a fresh
 * copy back to the cache. The version map is non-null from construction on. clearVersions empties
 * it, so the next update replaces every section.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.pojo.HomePageBean;

import java.util.HashMap;
import java.util.Map;

public class HomePageCache {

    private HomePageBean homePage;

    private static HomePageCache instance;

    private HomePageCache() {
        // A missing cache entry falls back to an empty bean, and a null version map is replaced
        // with an empty one. Later lookups depend on that map existing.
        homePage = (HomePageBean) App.getCache().getAsObject("miyuan_HOME_PAGE_DATA_CACHE");
        if (homePage == null) {
            homePage = new HomePageBean();
        }
        if (homePage.getVersion() == null) {
            homePage.setVersion(new HashMap<>());
        }
    }

    public static synchronized HomePageCache getInstance() {
        if (instance == null) {
            instance = new HomePageCache();
        }
        return instance;
    }

    /**
     * Stores the new version even when it returns false. It returns true when the new version is
     * null, empty, or different from the stored one. For example, stored "3" and new "3" gives
     * false, while new "4" or a missing entry gives true.
     */
    private boolean isVersionChanged(Map<String, String> newVersions, String type) {
        Map<String, String> versions = homePage.getVersion();
        String oldVersion = versions.get(type);
        String newVersion = newVersions.get(type);
        versions.put(type, newVersion);
        return TextUtils.isEmpty(newVersion) || !TextUtils.equals(oldVersion, newVersion);
    }

    /**
     * bean.getVersion() must be non-null, because isVersionChanged reads from it for every
     * section.
     */
    public void updateHomePage(@NonNull HomePageBean bean) {
        Map<String, String> versions = bean.getVersion();
        if (isVersionChanged(versions, "HOMEPAGE_NEW_USER_MODULE_INFO")) {
            homePage.setNewUserModelInfo(bean.getNewUserModelInfo());
        }
        if (isVersionChanged(versions, "HOMEPAGE_BIG_SALE_BANNER")) {
            homePage.setBigSaleBannerGraphicInfo(bean.getBigSaleBannerGraphicInfo());
        }
        if (isVersionChanged(versions, "HOMEPAGE_BANNER_AND_FIXED_AD")) {
            homePage.setBannerAndFixedAd(bean.getBannerAndFixedAd());
        }
        if (isVersionChanged(versions, "HOMEPAGE_ICON_LIST")) {
            homePage.setIconList(bean.getIconList());
        }
        if (isVersionChanged(versions, "HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST")) {
            homePage.setOfficialRecommendCategoryList(bean.getOfficialRecommendCategoryList());
        }
        if (isVersionChanged(versions, "HOMEPAGE_SUSPEND_WINDOW_LIST")) {
            homePage.setSuspendWindowInfoList(bean.getSuspendWindowInfoList());
        }
        if (isVersionChanged(versions, "HOMEPAGE_RANK_LIST")) {
            homePage.setHomeRankList(bean.getHomeRankList());
        }
        if (isVersionChanged(versions, "HOMEPAGE_BIG_SALE_FLOOR")) {
            homePage.setBigSaleFloor(bean.getBigSaleFloor());
        }
        if (isVersionChanged(versions, "BOTTOM_NOTIFICATION_LIST")) {
            homePage.setBottomNotification(bean.getBottomNotification());
        }
        if (isVersionChanged(versions, "HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST")) {
            homePage.setOfficialRecommendTopList(bean.getOfficialRecommendTopList());
        }
        saveCache();
    }

    /**
     * Builds a new bean instead of storing homePage. Only these eight sections and their versions
     * are written, so after a reload the suspend-window list and the bottom notification have no
     * stored version, and the next update always replaces them.
     */
    private void saveCache() {
        HomePageBean cache = new HomePageBean();
        Map<String, String> version = cache.getVersion();
        copyVersion(version, "HOMEPAGE_NEW_USER_MODULE_INFO");
        cache.setNewUserModelInfo(homePage.getNewUserModelInfo());
        copyVersion(version, "HOMEPAGE_BIG_SALE_BANNER");
        cache.setBigSaleBannerGraphicInfo(homePage.getBigSaleBannerGraphicInfo());
        copyVersion(version, "HOMEPAGE_BANNER_AND_FIXED_AD");
        cache.setBannerAndFixedAd(homePage.getBannerAndFixedAd());
        copyVersion(version, "HOMEPAGE_ICON_LIST");
        cache.setIconList(homePage.getIconList());
        copyVersion(version, "HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST");
        cache.setOfficialRecommendCategoryList(homePage.getOfficialRecommendCategoryList());
        copyVersion(version, "HOMEPAGE_RANK_LIST");
        cache.setHomeRankList(homePage.getHomeRankList());
        copyVersion(version, "HOMEPAGE_BIG_SALE_FLOOR");
        cache.setBigSaleFloor(homePage.getBigSaleFloor());
        copyVersion(version, "HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST");
        cache.setOfficialRecommendTopList(homePage.getOfficialRecommendTopList());
        App.getCache().put("miyuan_HOME_PAGE_DATA_CACHE", cache);
    }

    private void copyVersion(Map<String, String> versions, String type) {
        versions.put(type, homePage.getVersion().get(type));
    }
    
    public HomePageBean getHomePage() {
        return homePage;
    }

    /**
     * Returns false only while MainActivity is showing its welcome screen. Any other activity, or
     * null, gives true.
     */
    public boolean shouldShowHomeOverlay(Activity activity) {
        if (activity instanceof MainActivity) {
            return !((MainActivity) activity).isWelcomeShowing();
        }
        return true;
    }

    /**
     * Section data stays in place. Only the versions are cleared, so every section is treated as
     * changed on the next update.
     */
    public void clearVersions() {
        homePage.getVersion().clear();
    }
}
