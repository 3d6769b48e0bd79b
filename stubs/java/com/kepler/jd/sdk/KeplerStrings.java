// Stand-in for the JD Kepler SDK (not available here): the SDK's message texts, looked up by key.
package com.kepler.jd.sdk;

import java.util.HashMap;
import java.util.Map;

public class KeplerStrings {

    private static final KeplerStrings INSTANCE = new KeplerStrings();

    private final Map<String, String> texts = new HashMap<>();

    private KeplerStrings() {
        texts.put("kepler_check_net", "网络连接失败，请检查网络设置");
    }

    public static KeplerStrings getInstance() {
        return INSTANCE;
    }

    /** The text for the key, or the key itself when there is none. */
    public String getString(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }
}
