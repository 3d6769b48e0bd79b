package com.jf.my.utils;

import java.util.List;

/**
 * Same parsing as JsonUtil, under the name the first-start screen uses.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return JsonUtil.fromJsonList(json, clazz);
    }
}
