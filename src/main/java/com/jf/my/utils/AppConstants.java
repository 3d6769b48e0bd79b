package com.jf.my.utils;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public class AppConstants {
    // A compile-time constant, so its value is inlined into every class that reads it.
    public static final String HISTORIAS_KEY = "historias";

    /**
     * Values sent with every request as headers (see RequestInterceptor); AppInitUtils.init fills
     * the device ones, the version name is filled on first use.
     */
    public static class AppConfig {
        public static String versionName = "";
        public static String userAgent = "";
        public static String deviceId = "";
        /** Gray-release group of this install, "0" when none. */
        public static String gray = "0";
        /** 1 marks a gray-release build. */
        public static int releaseType = 0;
    }
}
