// Stand-in for the app's backend: sharing. The cloud-share account of a user (the "wechatCloud"
// entry of the data: valid until its expireTime, with the WeChat groups it serves), publishing to
// the moments or groups through it, the copy text of a post with its goods links made the
// user's own, and the object storage the pictures of a post are uploaded to (keys handed out
// here, signed PUTs taken and the files served back).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class ShareHandlers {

    /** The answer the app takes for a cloud-share account that is not open (or has expired). */
    static final String CODE_CLOUD_CLOSED = "B30001";
    /** Account states of YunState.webChatStatus: none, expired, open. */
    static final int NOT_OPEN = 0, EXPIRED = 1, OPEN = 2;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A link to an item of this server: ".../item/ID", with or without a query. */
    private static final Pattern ITEM_LINK = Pattern.compile("https?://[^\\s/]+/item/([0-9A-Za-z]+)(\\?[^\\s]*)?");
    /** The storage bucket of the upload keys; objects are at /BUCKET/dir/name on this server. */
    private static final String BUCKET = "share-pictures";

    /** The upload keys a server instance handed out (by access key id) and the objects it took (by path). */
    private static class Storage {
        final Map<String, JsonObject> keys = new HashMap<>();
        final Map<String, byte[]> objects = new HashMap<>();
    }

    private static final Map<Data, Storage> STORAGE = new WeakHashMap<>();

    static void register(Map<String, Handler> routes) {
        routes.put("/api/coupon/center/extraGetGenerate", ShareHandlers::cloudState);
        routes.put("/api/wechat/group/listOpenWechatSourceWithStatus", ShareHandlers::openGroups);
        routes.put("/api/wechat/material/intelligentPublish", r -> publish(r, false));
        routes.put("/api/wechat/material/intelligentPublishGroup", r -> publish(r, true));
        routes.put("/api/coupon/center/shareRange/batchChangeChain", ShareHandlers::changeChain);
        routes.put("/api/system/oss/getKey", ShareHandlers::uploadKey);
    }

    private static JsonObject account(Request r) {
        JsonObject all = r.data.object("wechatCloud");
        return all == null ? null : all.getAsJsonObject(Data.userId(r.user()));
    }

    private static int status(JsonObject account) {
        if (account == null) {
            return NOT_OPEN;
        }
        return LocalDateTime.parse(Data.str(account, "expireTime"), TIME).isBefore(LocalDateTime.now()) ? EXPIRED : OPEN;
    }

    /**
     * The user's account state and which one-click buttons the config opens: 0 both, -1 the
     * moments are closed, -2 the groups are closed, -3 both.
     */
    private static JsonElement cloudState(Request r) {
        JsonObject config = r.data.object("config");
        boolean moments = "1".equals(Data.str(config, "SHARE_RANG_WECHAT_KEY"));
        boolean groups = "1".equals(Data.str(config, "SHARE_RANG_GROUP_WECHAT_KEY"));
        JsonObject out = new JsonObject();
        out.addProperty("webChatStatus", status(account(r)));
        out.addProperty("webChatButtonStatus", moments && groups ? 0 : groups ? -1 : moments ? -2 : -3);
        return out;
    }

    private static JsonObject openAccount(Request r) {
        JsonObject account = account(r);
        if (status(account) != OPEN) {
            throw new ApiError(CODE_CLOUD_CLOSED, status(account) == EXPIRED ? "云发单已过期，请续费" : "云发单未开通");
        }
        return account;
    }

    /** The groups of the user's open account. */
    private static JsonArray openGroups(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement name : openAccount(r).getAsJsonArray("groups")) {
            JsonObject group = new JsonObject();
            group.add("groupName", name);
            out.add(group);
        }
        return out;
    }

    /**
     * Publishes a text with pictures, or a circle post (materialId) as it is, to the moments or to
     * groups of the account (the named ones, or all when none are named); the publish id is
     * answered and the publish kept.
     */
    private static JsonElement publish(Request r, boolean toGroups) {
        JsonArray groups = new JsonArray();
        if (toGroups) {
            List<String> open = new ArrayList<>();
            openGroups(r).forEach(g -> open.add(Data.str(g.getAsJsonObject(), "groupName")));
            JsonArray named = r.body.has("groups") && r.body.get("groups").isJsonArray() ? r.body.getAsJsonArray("groups") : new JsonArray();
            for (JsonElement group : named) {
                String name = Data.str(group.getAsJsonObject(), "groupName");
                if (!open.contains(name)) {
                    throw new ApiError(BackendServer.CODE_BAD_REQUEST, "群不可用: " + name);
                }
                groups.add(name);
            }
            if (groups.size() == 0) {
                open.forEach(groups::add);
            }
        } else {
            openAccount(r);
        }
        String title = r.str("title");
        String images = r.str("images");
        int materialId = r.integer("materialId", 0);
        if (materialId != 0) {
            JsonObject post = null;
            for (JsonObject p : Data.objects(r.data.array("circlePosts"))) {
                if (Data.integer(p, "id", 0) == materialId) {
                    post = p;
                }
            }
            if (post == null) {
                throw new ApiError(BackendServer.CODE_BAD_REQUEST, "素材不存在");
            }
        } else if (Data.isEmpty(images)) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请选择要发送的图片");
        }
        if (Data.isEmpty(title) || title.trim().isEmpty()) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请填写文案");
        }
        JsonObject published = new JsonObject();
        published.addProperty("id", String.valueOf(r.data.nextId++));
        published.addProperty("userId", Data.userId(r.user()));
        published.addProperty("to", toGroups ? "groups" : "moments");
        published.add("groups", groups);
        published.addProperty("title", title.trim());
        published.addProperty("images", images == null ? "" : images);
        published.addProperty("materialId", materialId);
        if (!r.data.root.has("cloudPublishes")) {
            r.data.root.add("cloudPublishes", new JsonArray());
        }
        r.data.root.getAsJsonArray("cloudPublishes").add(published);
        return new JsonPrimitive(Data.str(published, "id"));
    }

    /** The text with each link to a known item of this server made the user's own (pid = user id). */
    private static JsonElement changeChain(Request r) {
        String userId = Data.userId(r.user());
        String content = r.str("content") == null ? "" : r.str("content");
        Matcher links = ITEM_LINK.matcher(content);
        StringBuffer out = new StringBuffer();
        int changed = 0;
        while (links.find()) {
            String link = links.group();
            if (r.data.goodsById(links.group(1)) != null) {
                link = link.replaceFirst("\\?.*$", "") + "?pid=" + userId;
                changed++;
            }
            links.appendReplacement(out, Matcher.quoteReplacement(link));
        }
        links.appendTail(out);
        JsonObject result = new JsonObject();
        result.addProperty("resultContent", out.toString());
        result.addProperty("successCount", changed);
        return result;
    }

    private static Storage storage(Data data) {
        synchronized (STORAGE) {
            return STORAGE.computeIfAbsent(data, d -> new Storage());
        }
    }

    /**
     * A new upload key of the user: this server is its endpoint (as the app reaches it), the
     * user's directory in the bucket its place, and its secret signs the uploads.
     */
    private static JsonElement uploadKey(Request r) {
        JsonObject key = new JsonObject();
        key.addProperty("endpoint", "http://" + r.call.header("host"));
        key.addProperty("bucketName", BUCKET);
        key.addProperty("dir", "share/" + Data.userId(r.user()));
        key.addProperty("accessKeyId", UUID.randomUUID().toString());
        key.addProperty("accessKeySecret", UUID.randomUUID().toString());
        key.addProperty("securityToken", UUID.randomUUID().toString());
        storage(r.data).keys.put(Data.str(key, "accessKeyId"), key);
        return key;
    }

    /**
     * Takes an upload: a PUT into the directory of a key handed out here, with the key's token,
     * signed the object-storage way ("OSS id:signature", the HMAC-SHA1 of the verb, content MD5,
     * content type, date, the x-oss- headers and the path). False when it does not check out.
     */
    static boolean putObject(Data data, Call call, byte[] bytes) {
        Matcher auth = Pattern.compile("OSS ([^:]+):(.+)").matcher(String.valueOf(call.header("authorization")));
        JsonObject key = auth.matches() ? storage(data).keys.get(auth.group(1)) : null;
        if (key == null || !call.path.startsWith("/" + BUCKET + "/" + Data.str(key, "dir") + "/")
                || !Data.str(key, "securityToken").equals(call.header("x-oss-security-token"))) {
            return false;
        }
        StringBuilder toSign = new StringBuilder(call.method + "\n");
        for (String header : new String[] {"content-md5", "content-type", "date"}) {
            toSign.append(call.header(header) == null ? "" : call.header(header)).append('\n');
        }
        // the headers come sorted by their lower-case names
        call.headers.forEach((name, value) -> toSign.append(name.startsWith("x-oss-") ? name + ":" + value + "\n" : ""));
        toSign.append(call.path);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Data.str(key, "accessKeySecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
            if (!signature.equals(auth.group(2))) {
                return false;
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        storage(data).objects.put(call.path, bytes);
        return true;
    }

    /** An object uploaded to the path, or null. */
    static byte[] object(Data data, String path) {
        return storage(data).objects.get(path);
    }
}
