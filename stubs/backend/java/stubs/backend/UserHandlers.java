// Stand-in for the app's backend: login (SMS code, register), the user of the token, and the
// balances with their withdrawals.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Random;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class UserHandlers {

    /** Codes the app's login knows (utils/netWork/NetworkUtil, LoginEditInviteFragment). */
    static final String CODE_INVITE_CODE_REQUIRED = "B10006";
    static final String CODE_VERIFY_CODE_INVALID = "B10007";
    static final String CODE_VERIFY_CODE_SENT = "B10009";
    static final String CODE_ALREADY_REGISTERED = "B10005";

    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> routes) {
        routes.put("/api/user/geetest/api1/preProcess", UserHandlers::geetestDown);
        routes.put("/api/user/sendCode", UserHandlers::sendCode);
        routes.put("/api/user/login/vercode", UserHandlers::loginWithCode);
        routes.put("/api/user/getUserSimpleInfo", UserHandlers::inviter);
        routes.put("/api/user/register", UserHandlers::register);
        routes.put("/api/user/getUserInfo", r -> r.user().getAsJsonObject("info"));
        routes.put("/api/user/logout", UserHandlers::logout);
        routes.put("/api/user/logout/rtnInfo", UserHandlers::logoutInfo);
        routes.put("/api/order/center/getUserAvailableAmount", r -> r.user().get("balance"));
        routes.put("/api/order/common/checkWithdraw", r -> new JsonPrimitive(r.user().has("withdrawDisabled")
                && r.user().get("withdrawDisabled").getAsBoolean()));
        routes.put("/api/user/checkWithdrawalRecord", UserHandlers::checkWithdrawal);
        routes.put("/api/user/withdraw/channel/query", UserHandlers::withdrawChannel);
        routes.put("/api/user/withdraw", r -> withdraw(r, "balance"));
        routes.put("/api/order/common/withdrawAccountBalance", UserHandlers::activityBalance);
        routes.put("/api/order/common/withdraw", r -> withdraw(r, "activityBalance"));
    }

    /** The captcha service is not there: serverStatus 0 makes the app go on without it. */
    private static JsonElement geetestDown(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("serverStatus", 0);
        out.addProperty("success", 0);
        return out;
    }

    private static String phone(Request r) {
        String phone = r.str("phone");
        String area = r.str("areaCode") == null ? "" : r.str("areaCode").replaceAll("\\D", "");
        if (Data.isEmpty(phone) || !phone.matches("\\d{5,15}")
                || (area.isEmpty() || "86".equals(area)) && !phone.matches("1\\d{10}")) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        return phone;
    }

    /** Issues a 6-digit code for the phone; while a fresh one is still valid, says it was sent. */
    private static JsonElement sendCode(Request r) {
        String phone = phone(r);
        long now = System.currentTimeMillis();
        Data.SentCode sent = r.data.codes.get(phone);
        if (sent != null && now - sent.sentAt < Data.CODE_RESEND_MS) {
            throw new ApiError(CODE_VERIFY_CODE_SENT, "验证码已发送，请稍后再试");
        }
        issueCode(r.data, phone, now);
        return new JsonPrimitive("验证码已发送");
    }

    /** A new 6-digit code for the phone, kept as sent now; a login or registration proves the phone with it. */
    static String issueCode(Data data, String phone, long now) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        data.codes.put(phone, new Data.SentCode(code, now));
        return code;
    }

    /** Checks the code sent to the phone (body "code" or "verCode"); it is used up by a login. */
    private static Data.SentCode checkCode(Request r, String phone) {
        String given = Data.isEmpty(r.str("code")) ? r.str("verCode") : r.str("code");
        Data.SentCode sent = r.data.codes.get(phone);
        if (sent == null || given == null || !sent.code.equals(given.trim())
                || System.currentTimeMillis() - sent.sentAt > Data.CODE_VALID_MS) {
            throw new ApiError(CODE_VERIFY_CODE_INVALID, "验证码错误或已过期");
        }
        return sent;
    }

    private static JsonElement loginWithCode(Request r) {
        String phone = phone(r);
        checkCode(r, phone);
        JsonObject user = r.data.userByPhone(phone);
        if (user == null) {
            throw new ApiError(CODE_INVITE_CODE_REQUIRED, "新用户注册请填写邀请码");
        }
        r.data.codes.remove(phone);
        return r.data.login(user);
    }

    private static JsonObject userByInvite(Data data, String inviteCodeOrPhone) {
        for (JsonObject user : data.users()) {
            JsonObject info = user.getAsJsonObject("info");
            if (inviteCodeOrPhone != null && (inviteCodeOrPhone.equalsIgnoreCase(Data.str(info, "inviteCode"))
                    || inviteCodeOrPhone.equals(Data.str(info, "phone")))) {
                return user;
            }
        }
        throw new ApiError(BackendServer.CODE_BAD_REQUEST, "邀请码不存在");
    }

    /** The inviter's name and picture, for the invite-code screen. */
    private static JsonElement inviter(Request r) {
        JsonObject info = userByInvite(r.data, r.str("inviteCodeOrPhone")).getAsJsonObject("info");
        JsonObject out = new JsonObject();
        out.addProperty("nickname", Data.str(info, "nickName"));
        out.addProperty("userhead", Data.str(info, "headImg"));
        return out;
    }

    /** A new account for the phone, under the inviter of body "inviteCode"; logged in at once. */
    private static JsonElement register(Request r) {
        String phone = phone(r);
        checkCode(r, phone);
        if (r.data.userByPhone(phone) != null) {
            throw new ApiError(CODE_ALREADY_REGISTERED, "该手机号已注册，请直接登录");
        }
        JsonObject inviter = userByInvite(r.data, r.str("inviteCode"));
        int id = 10001;
        for (JsonObject user : r.data.users()) {
            id = Math.max(id, Integer.parseInt(Data.userId(user)) + 1);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(id));
        info.addProperty("phone", phone);
        info.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        info.addProperty("headImg", "");
        info.addProperty("inviteCode", Integer.toString(id * 7919, 36).toUpperCase());
        info.addProperty("partner", "1");
        info.addProperty("rootPid", Data.userId(inviter));
        info.addProperty("releasePermission", 0);
        JsonObject user = new JsonObject();
        user.add("info", info);
        user.addProperty("balance", "0.00");
        user.addProperty("activityBalance", "0.00");
        user.addProperty("newcomer", true);
        user.addProperty("videoWatched", 0);
        r.data.array("users").add(user);
        r.data.codes.remove(phone);
        return r.data.login(user);
    }

    private static JsonElement logout(Request r) {
        String header = r.call.header("token");
        if (r.userOrNull() != null) {
            r.data.tokens.remove(header.substring(0, header.lastIndexOf('.')));
        }
        return JsonNull.INSTANCE;
    }

    /** The text shown to a user whose account was cancelled (HotKeywords), naming the customer service's WeChat. */
    private static JsonElement logoutInfo(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("sysValue", Data.str(r.data.root, "logoutRtnInfo")
                .replace("{wechat}", Data.str(r.data.object("config"), "LOGOUT_USER_CONTACT_CUSTOMER_WECHAT")));
        return out;
    }

    /** status 0 (with the reason) blocks a withdrawal: no Alipay account, or nothing to take out. */
    private static JsonElement checkWithdrawal(Request r) {
        JsonObject user = r.user();
        JsonObject out = new JsonObject();
        String reason = Data.isEmpty(Data.str(user.getAsJsonObject("info"), "aliPayNumber")) ? "请先绑定支付宝账号"
                : Data.decimal(user, "balance").signum() <= 0 ? "暂无可提现余额" : null;
        out.addProperty("status", reason == null ? 1 : 0);
        out.addProperty("msg", reason == null ? "" : reason);
        return out;
    }

    private static BigDecimal amount(Request r, JsonObject user, String balanceKey) {
        BigDecimal amount = Data.decimal(r.body, "amount");
        if (amount.signum() <= 0) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "提现金额必须大于0");
        }
        if (amount.compareTo(Data.decimal(user, balanceKey)) > 0) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "提现金额不能超过可提现余额");
        }
        return amount;
    }

    /** The channel for the amount: 2 (bank card) when the user has one bound, else 1 (direct). */
    private static JsonElement withdrawChannel(Request r) {
        JsonObject user = r.user();
        amount(r, user, "balance");
        JsonObject out = new JsonObject();
        out.addProperty("channel", user.has("bankInfo") ? 2 : 1);
        out.add("bankInfo", user.has("bankInfo") ? user.get("bankInfo") : JsonNull.INSTANCE);
        return out;
    }

    /** Checks 0 < amount <= balance, deducts it and records the withdrawal. */
    private static JsonElement withdraw(Request r, String balanceKey) {
        JsonObject user = r.user();
        BigDecimal amount = amount(r, user, balanceKey);
        if ("activityBalance".equals(balanceKey) && user.has("withdrawIntegerLimit")
                && user.get("withdrawIntegerLimit").getAsBoolean() && amount.stripTrailingZeros().scale() > 0) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "提现金额须为整数");
        }
        BigDecimal left = Data.decimal(user, balanceKey).subtract(amount).setScale(2, RoundingMode.HALF_UP);
        user.addProperty(balanceKey, left.toPlainString());
        if (!user.has("withdrawals")) {
            user.add("withdrawals", new JsonArray());
        }
        JsonObject record = r.body.deepCopy();
        record.remove("sign");
        record.addProperty("from", balanceKey);
        record.addProperty("time", System.currentTimeMillis());
        user.getAsJsonArray("withdrawals").add(record);
        return JsonNull.INSTANCE;
    }

    private static JsonElement activityBalance(Request r) {
        JsonObject user = r.user();
        JsonObject out = new JsonObject();
        out.addProperty("amount", Data.str(user, "activityBalance"));
        out.addProperty("withdrawCopWriting", Data.str(r.data.root, "withdrawCopyWriting"));
        out.addProperty("withdrawIntegerLimit", user.has("withdrawIntegerLimit") && user.get("withdrawIntegerLimit").getAsBoolean());
        return out;
    }
}
