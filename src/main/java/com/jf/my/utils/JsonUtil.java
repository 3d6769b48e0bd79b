/*
 * Wraps one shared Gson instance so callers get JSON text, beans, lists and maps without handling
 * parse exceptions. Failures are printed and replaced by "", null, an empty list or an empty map,
 * depending on the method. The list aliases all delegate to fromJsonList. toImageInfo chains
 * toJson and fromJson to copy fields between unrelated types.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jf.my.pojo.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers. Parsing never throws: bad or empty input gives null (objects) or an empty list.
 */
public class JsonUtil {

    /**
     * Built once and shared by every call; it holds no per-call state.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        if (obj == null) {
            return "";
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a JSON array into an ArrayList of the given element type.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // The list is filled in place, so if one element fails to convert, the elements before it
        // are still returned.
        ArrayList<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // Text that parses but is not an array, such as an object, gives an empty list.
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    list.add(gson.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static Map<String, Object> toMap(String json) {
        Map<String, Object> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // With Object values Gson reads every JSON number as a Double, so 3 comes back as
                // 3.0.
                map = gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This also covers the text "null", for which Gson returns null; callers always get a map.
        return map == null ? new HashMap<String, Object>() : map;
    }

    /**
     * Copies the fields that a bean shares by name with ImageInfo (picture, title, url, open, ...)
     * into a new ImageInfo.
     */
    public static ImageInfo toImageInfo(Object bean) {
        if (bean == null) {
            return null;
        }
        // Converted through JSON, so only fields whose serialized names match ImageInfo's are
        // carried over. A type mismatch makes the whole conversion return null.
        ImageInfo info = fromJson(toJson(bean), ImageInfo.class);
        // A failed conversion still gives an empty ImageInfo; only a null bean gives null.
        return info == null ? new ImageInfo() : info;
    }
}
