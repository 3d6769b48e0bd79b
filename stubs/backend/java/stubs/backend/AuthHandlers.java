// Stand-in for the app's backend: each user's platform authorisation (the Pinduoduo binding and
// the Taobao authorisation with its app callback) and the Taobao image-search link. It also plays
// Pinduoduo's binding page: the link it hands out points at this server, and the page's approval
// (POST /h5/pdd/authorize with the link's "state") binds the user.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class AuthHandlers {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** TaobaoAuth.resultType of a finished authorisation; the app takes any other as a failure. */
    static final int TAOBAO_AUTHORISED = 3, TAOBAO_REFUSED = 1;

    static void register(Map<String, Handler> routes) {
        routes.put("/api/user/channelAuth/auth", AuthHandlers::channelAuth);
        routes.put("/h5/pdd/authorize", AuthHandlers::approvePdd);
        routes.put("/api/user/auth/getAllianceAppKeyAndUrl", AuthHandlers::allianceAppKey);
        routes.put("/api/user/auth/appCallback", AuthHandlers::taobaoCallback);
        routes.put("/api/goods/center/tusou/convert", AuthHandlers::imageSearchUrl);
    }

    /** The state of the user's binding link: a fixed code of the user, so the page finds him. */
    private static String state(JsonObject user) {
        return UUID.nameUUIDFromBytes(("pdd:" + Data.userId(user)).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static JsonObject pddInfo(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("pid", Data.str(user, "pddPid"));
        out.addProperty("authTime", Data.str(user, "pddAuthTime"));
        return out;
    }

    /**
     * The user's Pinduoduo binding (body "channelCode" pdd): his pid when bound, else the links of
     * the binding page (web and Pinduoduo app).
     */
    private static JsonElement channelAuth(Request r) {
        JsonObject user = r.user();
        if (!"pdd".equals(r.str("channelCode"))) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "不支持的授权渠道");
        }
        if (!Data.isEmpty(Data.str(user, "pddPid"))) {
            return pddInfo(user);
        }
        String host = r.call.header("host");
        String page = "http://" + (Data.isEmpty(host) ? "127.0.0.1" : host) + "/h5/pdd/authorize?state=" + state(user);
        JsonObject url = new JsonObject();
        url.addProperty("url", page);
        url.addProperty("schemaUrl", "pinduoduo://com.xunmeng.pinduoduo/h5.html?url="
                + URLEncoder.encode(page, StandardCharsets.UTF_8));
        JsonObject out = new JsonObject();
        out.add("authUrl", url);
        return out;
    }

    /** The binding page's approval: binds a pid to the user of body "state" (once). */
    private static JsonElement approvePdd(Request r) {
        for (JsonObject user : r.data.users()) {
            if (state(user).equals(r.str("state"))) {
                if (Data.isEmpty(Data.str(user, "pddPid"))) {
                    user.addProperty("pddPid", "pdd_" + Data.userId(user));
                    user.addProperty("pddAuthTime", LocalDateTime.now().format(TIME));
                }
                return pddInfo(user);
            }
        }
        throw new ApiError(BackendServer.CODE_BAD_REQUEST, "授权链接无效");
    }

    /** The Taobao open platform app key and authorisation page of this server. */
    private static JsonElement allianceAppKey(Request r) {
        r.user();
        return r.data.object("taobaoAlliance");
    }

    /**
     * The Taobao authorisation's access token (body "accessToken") for the user: a token the
     * Taobao platform issued (data "taobaoAccessTokens", token to relation id) authorises him.
     */
    private static JsonElement taobaoCallback(Request r) {
        JsonObject info = r.user().getAsJsonObject("info");
        String relationId = Data.str(r.data.object("taobaoAccessTokens"), Data.isEmpty(r.str("accessToken")) ? "" : r.str("accessToken"));
        JsonObject out = new JsonObject();
        if (relationId == null) {
            out.addProperty("resultType", TAOBAO_REFUSED);
            out.addProperty("errMsg", "淘宝授权已失效，请重新授权");
            return out;
        }
        info.addProperty("relationId", relationId);
        info.addProperty("needAuth", false);
        out.addProperty("resultType", TAOBAO_AUTHORISED);
        return out;
    }

    /** Taobao's image-search link with this server's app key and the user's relation id, if any. */
    private static JsonElement imageSearchUrl(Request r) {
        JsonObject user = r.userOrNull();
        String relationId = user == null ? null : Data.str(user.getAsJsonObject("info"), "relationId");
        return new JsonPrimitive("taobao://s.taobao.com/tusou?appkey=" + Data.str(r.data.object("taobaoAlliance"), "appkey")
                + (Data.isEmpty(relationId) ? "" : "&relationId=" + relationId));
    }
}
