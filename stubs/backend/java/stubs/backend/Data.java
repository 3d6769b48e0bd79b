// Stand-in for the app's backend: the data file and the in-memory state (sessions, SMS codes,
// favourites, balances, statistics) of one server instance.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * backend-data.json (on the class path) with "{base}" replaced by the server's base URL, plus
 * what the requests change. Users are {"info": UserInfo fields, "balance", ...}: only "info"
 * goes out.
 */
class Data {

    static final String RESOURCE = "/backend-data.json";
    /** How long an SMS code stays valid, and how soon a new one may be asked for. */
    static final long CODE_VALID_MS = 5 * 60_000, CODE_RESEND_MS = 60_000;

    static class SentCode {
        final String code;
        final long sentAt;

        SentCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    final JsonObject root;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, SentCode> codes = new HashMap<>();
    final Map<String, List<JsonObject>> favourites = new HashMap<>();
    final List<JsonObject> statistics = new ArrayList<>();
    int nextId = 1;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load(String baseUrl) throws IOException {
        try (InputStream in = Data.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IOException(RESOURCE + " is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            Data data = new Data(JsonParser.parseString(text).getAsJsonObject());
            // the month's sales go out under both names the app reads
            data.goods().forEach(item -> item.add("saleMonthV2", item.get("saleMonth")));
            return data;
        }
    }

    JsonArray array(String key) {
        return root.getAsJsonArray(key);
    }

    JsonObject object(String key) {
        return root.getAsJsonObject(key);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    static String str(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject object, String key, int fallback) {
        String s = str(object, key);
        try {
            return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static BigDecimal decimal(JsonObject object, String key) {
        String s = str(object, key);
        try {
            return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The page (from 1) of the list, size rows. */
    static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * rows);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    // ---- users and sessions

    List<JsonObject> users() {
        return objects(array("users"));
    }

    JsonObject userById(String id) {
        for (JsonObject user : users()) {
            if (str(user.getAsJsonObject("info"), "id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject user : users()) {
            if (str(user.getAsJsonObject("info"), "phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    static String userId(JsonObject user) {
        return str(user.getAsJsonObject("info"), "id");
    }

    /** Starts a session: a new token, answered as UserInfo with the token set. */
    JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId(user));
        JsonObject info = user.getAsJsonObject("info").deepCopy();
        info.addProperty("token", token);
        return info;
    }

    /**
     * The user of a token header "loginToken.hex(HMAC-SHA256(loginToken, timestamp + nonce))",
     * or null when it is missing, unknown or its signature does not match.
     */
    JsonObject userOfToken(String header, String timestamp, String nonce) {
        if (isEmpty(header) || header.lastIndexOf('.') < 0) {
            return null;
        }
        String raw = header.substring(0, header.lastIndexOf('.'));
        String sig = header.substring(header.lastIndexOf('.') + 1);
        String userId = tokens.get(raw);
        if (userId == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(raw.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(((timestamp == null ? "" : timestamp) + (nonce == null ? "" : nonce))
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : expected) {
                hex.append(String.format("%02x", b));
            }
            if (!MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8), sig.getBytes(StandardCharsets.UTF_8))) {
                return null;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return userById(userId);
    }

    // ---- goods and favourites

    List<JsonObject> goods() {
        return objects(array("goods"));
    }

    JsonObject goodsById(String itemSourceId) {
        for (JsonObject item : goods()) {
            if (str(item, "itemSourceId").equals(itemSourceId)) {
                return item;
            }
        }
        return null;
    }

    List<JsonObject> favouritesOf(String userId) {
        return favourites.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** The collection id of the user's favourite for the item, or 0. */
    int favouriteId(String userId, String itemSourceId) {
        for (JsonObject item : favouritesOf(userId)) {
            if (str(item, "itemSourceId").equals(itemSourceId)) {
                return integer(item, "id", 0);
            }
        }
        return 0;
    }
}
