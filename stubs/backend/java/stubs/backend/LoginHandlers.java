// Stand-in for the app's backend: the logins beside the SMS code (password, WeChat, carrier
// one-key), the phone check, passwords and the area-code list. A user keeps the md5 of the password
// under "passwordMd5" and the bound WeChat account under "wechat" (neither goes out); the data's
// "oneKeyTokens" stands for the carrier's record of which phone each one-key login token is for.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class LoginHandlers {

    /** Codes the app's login knows (utils/netWork/NetworkUtil). */
    static final String CODE_PHONE_NOT_REGISTERED = "B10001";
    static final String CODE_PHONE_REGISTERED = "B10002";
    static final String CODE_WECHAT_NOT_BOUND = "B10003";

    /** Needs UserHandlers' routes: the WeChat registration goes through its code login and register. */
    static void register(Map<String, Handler> routes) {
        Handler loginWithCode = routes.get("/api/user/login/vercode");
        Handler plainRegister = routes.get("/api/user/register");
        routes.put("/api/user/checkPhone", LoginHandlers::checkPhone);
        routes.put("/api/user/login/password", LoginHandlers::loginWithPassword);
        routes.put("/api/user/setPasswd", r -> setPassword(r.user(), r.str("password")));
        routes.put("/api/user/updatePass", LoginHandlers::updatePassword);
        routes.put("/api/user/login/wechat", LoginHandlers::loginWithWechat);
        routes.put("/api/user/wechatRegister", r -> wechatRegister(r, loginWithCode, plainRegister));
        routes.put("/api/user/oneKeyVerifyPhoneToLogin", LoginHandlers::oneKeyLogin);
        routes.put("/api/user/getCountryList", LoginHandlers::countries);
    }

    /** The WeChat account of body "oauthWx" (the app's WeixinInfo as JSON), or null. */
    private static JsonObject wechat(Request r) {
        String json = r.str("oauthWx");
        if (Data.isEmpty(json)) {
            return null;
        }
        JsonObject wechat = JsonParser.parseString(json).getAsJsonObject();
        if (Data.isEmpty(Data.str(wechat, "openid"))) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "微信授权信息有误");
        }
        return wechat;
    }

    private static String openid(JsonObject user) {
        return user == null ? null : Data.str(user.getAsJsonObject("wechat"), "openid");
    }

    private static JsonObject userByOpenid(Data data, String openid) {
        for (JsonObject user : data.users()) {
            if (openid.equals(openid(user))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject registered(Request r, String phone) {
        JsonObject user = r.data.userByPhone(phone);
        if (user == null) {
            throw new ApiError(CODE_PHONE_NOT_REGISTERED, "该手机号未注册");
        }
        return user;
    }

    /**
     * B10001 for a phone without an account; B10002 when its account is bound to another WeChat
     * account than the one of "oauthWx".
     */
    private static JsonElement checkPhone(Request r) {
        JsonObject user = registered(r, r.str("phone"));
        JsonObject wechat = wechat(r);
        if (wechat != null && openid(user) != null && !openid(user).equals(Data.str(wechat, "openid"))) {
            throw new ApiError(CODE_PHONE_REGISTERED, "该手机号已绑定其他微信");
        }
        return new JsonPrimitive("该手机号已注册");
    }

    /** Body "password" is the md5 of the password. */
    private static JsonElement loginWithPassword(Request r) {
        JsonObject user = registered(r, r.str("phone"));
        String stored = Data.str(user, "passwordMd5");
        if (Data.isEmpty(stored)) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "该账号未设置密码，请使用验证码登录");
        }
        if (!stored.equalsIgnoreCase(r.str("password"))) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "密码错误");
        }
        return r.data.login(user);
    }

    private static JsonElement setPassword(JsonObject user, String md5) {
        if (md5 == null || !md5.matches("[0-9a-fA-F]{32}")) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "密码格式有误");
        }
        user.addProperty("passwordMd5", md5.toLowerCase());
        return JsonNull.INSTANCE;
    }

    /** A new password for the phone's account, proved by the SMS code sent to it (used up). */
    private static JsonElement updatePassword(Request r) {
        String phone = r.str("phone");
        JsonObject user = registered(r, phone);
        Data.SentCode sent = r.data.codes.get(phone);
        String given = r.str("code");
        if (sent == null || given == null || !sent.code.equals(given.trim())
                || System.currentTimeMillis() - sent.sentAt > Data.CODE_VALID_MS) {
            throw new ApiError(UserHandlers.CODE_VERIFY_CODE_INVALID, "验证码错误或已过期");
        }
        setPassword(user, r.str("password"));
        r.data.codes.remove(phone);
        return JsonNull.INSTANCE;
    }

    /** The account bound to the WeChat account; B10003 when none is. */
    private static JsonElement loginWithWechat(Request r) {
        JsonObject wechat = wechat(r);
        if (wechat == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "微信授权信息有误");
        }
        JsonObject user = userByOpenid(r.data, Data.str(wechat, "openid"));
        if (user == null) {
            throw new ApiError(CODE_WECHAT_NOT_BOUND, "该微信未绑定手机号，请先绑定");
        }
        return r.data.login(user);
    }

    /**
     * Logs in the phone's account with the SMS code (or, with an invite code, registers a new one,
     * as UserHandlers does) and binds the WeChat account of "oauthWx" to it. A phone without an
     * account and no invite code answers as the code login does (B10006).
     */
    private static JsonElement wechatRegister(Request r, Handler loginWithCode, Handler plainRegister) {
        JsonObject wechat = wechat(r);
        if (wechat == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "微信授权信息有误");
        }
        String phone = r.str("phone");
        JsonObject user = r.data.userByPhone(phone);
        String openid = Data.str(wechat, "openid");
        if (user != null && openid(user) != null && !openid.equals(openid(user))) {
            throw new ApiError(CODE_PHONE_REGISTERED, "该手机号已绑定其他微信");
        }
        JsonObject bound = userByOpenid(r.data, openid);
        if (bound != null && bound != user) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "该微信已绑定其他手机号");
        }
        JsonElement info = user != null || Data.isEmpty(r.str("inviteCode"))
                ? loginWithCode.handle(r) : plainRegister.handle(r);
        r.data.userByPhone(phone).add("wechat", wechat);
        return info;
    }

    /**
     * The phone of the carrier's token, logged in when it has an account; a phone without one gets
     * a code (as an SMS code) that its registration proves the phone with.
     */
    private static JsonElement oneKeyLogin(Request r) {
        String phone = Data.str(r.data.object("oneKeyTokens"), r.str("oneKeyToken"));
        if (Data.isEmpty(phone)) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "一键登录失败，请使用其他方式登录");
        }
        JsonObject user = r.data.userByPhone(phone);
        JsonObject out = new JsonObject();
        out.addProperty("isRegister", user != null);
        out.addProperty("phone", phone);
        out.addProperty("verCode", user == null ? UserHandlers.issueCode(r.data, phone, System.currentTimeMillis()) : "");
        out.add("info", user == null ? JsonNull.INSTANCE : r.data.login(user));
        return out;
    }

    /** The countries and regions, grouped by their index letter. */
    private static JsonElement countries(Request r) {
        List<JsonObject> list = Data.objects(r.data.array("countries"));
        list.sort(Comparator.comparing(c -> Data.str(c, "prefix")));
        JsonArray out = new JsonArray();
        list.forEach(c -> out.add(c.deepCopy()));
        return out;
    }
}
