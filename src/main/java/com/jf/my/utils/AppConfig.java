/*
 * Holds process-wide values as static fields and as fields of six final singletons, with each
 * nested class grouping what one screen or feature uses. Nothing here loads or saves them: each
 * starts at its Java default, or at empty text where one is given, and lasts until the process
 * ends.
 */
package com.jf.my.utils;

/**
 * Settings held in memory while the app runs, grouped by the screen or feature that reads them.
 * Most are filled from the backend configuration at start (MainActivity) or by the screen that
 * fetches them first.
 */
public class AppConfig {

    /** Base URL read from the preference "miyuan_BASE_URL"; empty makes RetrofitManager read it again. */
    public static String cachedBaseUrl = "";

    /** Preference key the cached base URL came from; empty makes RetrofitManager read it again. */
    public static String urlSwitchTag = "";

    /**
     * The references are final, but the objects' fields are public and mutable, so any code can
     * write a value that every other reader then sees.
     */
    public static final Config config = new Config();
    public static final SearchConfig searchConfig = new SearchConfig();
    public static final CircleShare circleShare = new CircleShare();
    public static final ShareConfig shareConfig = new ShareConfig();
    public static final Settings settings = new Settings();
    public static final Session session = new Session();

    public static class Config {
        /** MULTI_ITEM_SEARCH_OPEN_KEY: "1" opens multi-item search. */
        public String multiItemSearchOpen;
        /** NEW_TKL_ITEM_CHAIN_URL_KEY: page that converts a pasted link. */
        public String newTklItemChainUrl;
        /** Item-chain page used by the article search dialog. */
        public String itemChainUrl;
        /** NETWORK_SEARCH_PERMUTATION_CONFIG: compare prices across platforms. */
        public boolean networkCompareSwitch;
    }

    /**
     * Its multiItemSearchOpen is separate from the one in Config, so writing one leaves the other
     * unchanged.
     */
    public static class SearchConfig {
        public String multiItemSearchOpen;
        public String tklItemChainUrl;
        /** Clipboard search dialog offers the all-platform search. */
        public boolean multiPlatformSearch;
    }

    /** SHARE_RANG_WECHAT_KEY / SHARE_RANG_GROUP_WECHAT_KEY: "1" shows one-click sharing to moments / groups. */
    public static class CircleShare {
        public String momentsSwitch;
        public String groupSwitch;
    }

    public static class ShareConfig {
        public String shareValue;
    }

    public static class Settings {
        /** Search results start with an all-platform tab. */
        public boolean showAllPlatform;
    }

    /**
     * userId starts as empty text rather than null, so it can be compared or concatenated before
     * anything sets it.
     */
    public static class Session {
        public String userId = "";
    }

    /** Ad that led to the current goods page, for tracking. */
    public static class AdvValues {
        /**
         * These are static fields, so the latest values written replace earlier ones for every
         * reader.
         */
        public static String advModel;
        public static String advPosition;
        public static String advTitle;
    }

    public static class UrlCache {
        public static String itemChainUrl;
    }

    public static class Version {
        /**
         * Equal to VERSION_NAME of the BuildConfig in the common theme package.
         */
        public static final String CODE = com.velnovia.miyuan.common.theme.BuildConfig.VERSION_NAME;
    }

    /**
     * The field is not final, so its 2000 ms default can be replaced while the app runs.
     */
    public static class Delay {
        /** JUMP_THIRD_PARTY_SHOW_DURATION: ms the jump dialog shows before opening the other app. */
        public static long JUMP_OTHER_APP = 2000;
    }
}
