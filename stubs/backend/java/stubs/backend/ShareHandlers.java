// Stand-in for the app's backend: sharing. The cloud-share account of a user (the "wechatCloud"
// entry of the data: valid until its expireTime, with the WeChat groups it serves), publishing to
// the moments or groups through it, and the copy text of a post with its goods links made the
// user's own.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendServer.ApiError;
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

    static void register(Map<String, Handler> routes) {
        routes.put("/api/coupon/center/extraGetGenerate", ShareHandlers::cloudState);
        routes.put("/api/wechat/group/listOpenWechatSourceWithStatus", ShareHandlers::openGroups);
        routes.put("/api/wechat/material/intelligentPublish", r -> publish(r, false));
        routes.put("/api/wechat/material/intelligentPublishGroup", r -> publish(r, true));
        routes.put("/api/coupon/center/shareRange/batchChangeChain", ShareHandlers::changeChain);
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
}
