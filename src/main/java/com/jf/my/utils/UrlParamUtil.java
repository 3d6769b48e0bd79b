/*
 * Splits the query of a URL into decoded name-value pairs, kept in order of first appearance;
 * getParam builds the whole map for a single lookup.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL (the part after the first '?', up to a '#').
 */
public class UrlParamUtil {

    /**
     * All parameters, decoded; a parameter without '=' maps to "".
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        // Only the first '?' starts the query; a later '?' stays part of a value.
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Example: "p?a=1&b=x%20y&c&&a=2#top" gives a="2", b="x y", c="". The empty pair is
        // skipped, and the second a replaces the first value while keeping its position.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    /**
     * The decoded value of the named parameter, or null when absent.
     */
    public static String getParam(String url, String name) {
        return parseParams(url).get(name);
    }

    private static String decode(String s) {
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape, such as a lone '%', makes URLDecoder throw, and the raw text is
            // kept.
            return s;
        }
    }
}
