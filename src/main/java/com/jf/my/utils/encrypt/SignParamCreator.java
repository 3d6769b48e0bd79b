/*
 * Signs request parameters. Both entry points turn their input into a JsonObject and pass it to
 * sign, which builds the sorted key=value string and hashes it with CryptoUtil.md5. createSign
 * returns only the digest, while createSignParam returns the JSON with the digest stored under
 * "sign".
 */
package com.jf.my.utils.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.TreeMap;

/**
 * Body signatures.
 * <p>
 * sign = md5(k1=v1&k2=v2&...&key=SIGN_KEY), lower-case hex. The pairs are the body's JSON members
 * as Gson writes them (null members left out), without "sign", sorted by name; a string, number
 * or boolean value is written as its plain text, an object or array as its compact JSON.
 */
public class SignParamCreator {

    static final String SIGN_KEY = "jf-my-app-sign-key";

    private static final Gson GSON = new Gson();

    /**
     * The sign of a request bean; the caller puts it into the bean's sign field.
     */
    public static String createSign(Object bean) {
        // The bean must serialize to a JSON object; anything else throws from getAsJsonObject.
        return sign(GSON.toJsonTree(bean).getAsJsonObject());
    }

    /**
     * For Flutter: args is a map or a JSON object string; returns it as JSON with "sign" added.
     */
    public static String createSignParam(Object args) {
        // Malformed JSON text throws Gson's parse exception out of this method.
        JsonElement element = args instanceof String ? JsonParser.parseString((String) args) : GSON.toJsonTree(args);
        // Input that is not a JSON object, such as an array or null, is signed as an empty object,
        // so the result holds only "sign".
        JsonObject params = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        // Any existing "sign" was left out of the hash and is overwritten here.
        params.addProperty("sign", sign(params));
        return params.toString();
    }

    private static String sign(JsonObject params) {
        TreeMap<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            // Leaving out "sign" gives the same digest whether or not the bean already holds an
            // old sign. JSON nulls, which parsed text can contain, are dropped just like the
            // members Gson omits.
            if (!"sign".equals(entry.getKey()) && !entry.getValue().isJsonNull()) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
            JsonElement value = entry.getValue();
            // Example: {"b":2,"a":"x","n":{"m":1}} gives a=x&b=2&n={"m":1}&key= followed by
            // SIGN_KEY.
            sb.append(entry.getKey()).append('=')
                    .append(value.isJsonPrimitive() ? value.getAsString() : value.toString()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        return CryptoUtil.md5(sb.toString());
    }
}
