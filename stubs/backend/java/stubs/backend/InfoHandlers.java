// Stand-in for the app's backend: the mine / info screens (fans and team, orders and earnings,
// collections search, message center and day hot list, invite posters, Alipay and WeChat number,
// feedback, push alias). Not the real service.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

/**
 * Fans are the records of "fans" (a user of "users" or a fan of its own), tied to their inviter
 * by "inviterId"; a user's direct fans are the records it invited, the indirect ones the records
 * its direct fans invited. Orders ("orders") belong to a user or fan; an order's platform is its
 * goods' itemSource ("orderPlatforms"), status 1 paid (estimated), 2 settled, 3 invalid.
 */
class InfoHandlers {

    static final int FANS_ROWS = 10, COLLECT_ROWS = 10, DAY_HOT_SIZE = 10;
    /** Earnings periods of the app: 1 today, 2 yesterday, 3 this month, 4 last month. */
    static final int TODAY = 1, YESTERDAY = 2, THIS_MONTH = 3, LAST_MONTH = 4;
    static final int STATUS_SETTLED = 2, STATUS_INVALID = 3;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    static void register(Map<String, Handler> routes) {
        routes.put("/api/user/fansInfo/getFans", InfoHandlers::fansList);
        routes.put("/api/user/fansInfo/getFansDetail", InfoHandlers::fansDetail);
        routes.put("/api/user/fansInfo/updateRemark", InfoHandlers::updateRemark);
        routes.put("/api/user/fansInfo/searchUser", InfoHandlers::searchFans);
        routes.put("/api/order/center/getUserIncome", InfoHandlers::periodIncome);
        routes.put("/api/order/center/getCpsUserIncome", InfoHandlers::channelIncome);
        routes.put("/api/user/getDayIncome", r -> report(r, TODAY));
        routes.put("/api/user/getMonthIncome", r -> report(r, THIS_MONTH));
        routes.put("/api/system/getMyOrderConfig", InfoHandlers::orderConfig);
        routes.put("/api/system/getAllOrderConfig", InfoHandlers::orderNotices);
        routes.put("/api/system/everydayHotCommodityListNew", InfoHandlers::dayHot);
        routes.put("/api/system/message/center/category", InfoHandlers::messageCategories);
        routes.put("/api/user/collection/new/collectionSearch", InfoHandlers::searchFavourites);
        routes.put("/api/main/poster/share/info", InfoHandlers::posterShareInfo);
        routes.put("/api/system/systemStaticPage", InfoHandlers::staticPages);
        routes.put("/api/user/updateAlipay", InfoHandlers::updateAlipay);
        routes.put("/api/user/saveWechatInfo", InfoHandlers::saveWechat);
        routes.put("/api/user/untied/wechat", r -> {
            r.user().getAsJsonObject("info").addProperty("wxNumber", "");
            return JsonNull.INSTANCE;
        });
        routes.put("/api/user/feeback/type", InfoHandlers::feedbackTypes);
        routes.put("/api/user/feeback/app/add", InfoHandlers::addFeedback);
        routes.put("/api/user/push/delAliasByUserId", InfoHandlers::resetPushAlias);
    }

    // ---- fans

    private static List<JsonObject> fans(Request r) {
        return Data.objects(r.data.array("fans"));
    }

    private static List<JsonObject> invitedBy(Request r, String inviterId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject fan : fans(r)) {
            if (inviterId.equals(Data.str(fan, "inviterId"))) {
                out.add(fan);
            }
        }
        return out;
    }

    private static List<JsonObject> indirect(Request r, String ownerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject direct : invitedBy(r, ownerId)) {
            out.addAll(invitedBy(r, Data.str(direct, "id")));
        }
        return out;
    }

    /** The owner's fan of the id, two levels down at most; a refusal for anyone else. */
    private static JsonObject teamFan(Request r, String ownerId, String id) {
        List<JsonObject> team = invitedBy(r, ownerId);
        team.addAll(indirect(r, ownerId));
        for (JsonObject fan : team) {
            if (Data.str(fan, "id").equals(id)) {
                return fan;
            }
        }
        throw new ApiError(BackendServer.CODE_BAD_REQUEST, "粉丝不存在");
    }

    /** The profile of a fan: the user's info for a user, else the record itself. */
    private static JsonObject profile(Request r, JsonObject fan) {
        JsonObject user = r.data.userById(Data.str(fan, "id"));
        return user != null ? user.getAsJsonObject("info") : fan;
    }

    private static LocalDateTime daysAgo(JsonObject o, String key) {
        return LocalDate.now().minusDays(Data.integer(o, key, 0)).atTime(10, 0);
    }

    private static String remark(JsonObject fan, String ownerId) {
        JsonObject remarks = fan.getAsJsonObject("remarks");
        return remarks == null ? null : Data.str(remarks, ownerId);
    }

    private static boolean isValid(Request r, String fanId) {
        for (JsonObject order : ordersOf(r, fanId)) {
            if (Data.integer(order, "status", 0) != STATUS_INVALID) {
                return true;
            }
        }
        return false;
    }

    /** A fan as the team list shows it (TeamInfo). */
    private static JsonObject teamInfo(Request r, JsonObject fan, String ownerId) {
        String id = Data.str(fan, "id");
        JsonObject profile = profile(r, fan);
        List<JsonObject> invited = invitedBy(r, id);
        LocalDate today = LocalDate.now();
        int todayFans = 0, monthFans = 0;
        for (JsonObject f : invited) {
            LocalDate created = daysAgo(f, "createDaysAgo").toLocalDate();
            todayFans += created.equals(today) ? 1 : 0;
            monthFans += YearMonth.from(created).equals(YearMonth.from(today)) ? 1 : 0;
        }
        BigDecimal seven = BigDecimal.ZERO;
        for (JsonObject order : ordersOf(r, id)) {
            if (Data.integer(order, "status", 0) != STATUS_INVALID && Data.integer(order, "daysAgo", 0) < 7) {
                seven = seven.add(Data.decimal(order, "commission"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(id));
        out.addProperty("nickName", Data.str(profile, "nickName"));
        out.addProperty("phone", maskPhone(Data.str(profile, "phone")));
        out.addProperty("headImg", Data.str(profile, "headImg"));
        out.addProperty("remark", remark(fan, ownerId));
        out.addProperty("type", invited.isEmpty() ? "0" : "1");
        out.addProperty("userType", profile.has("partner") ? Data.integer(profile, "partner", 0) : Data.integer(fan, "userType", 0));
        out.addProperty("auth", fan.has("auth") && fan.get("auth").getAsBoolean());
        out.addProperty("valid", isValid(r, id));
        out.addProperty("sevenCommission", money(seven));
        out.addProperty("lastActiveTime", TIME.format(daysAgo(fan, "lastActiveDaysAgo")));
        out.addProperty("createTime", TIME.format(daysAgo(fan, "createDaysAgo")));
        out.addProperty("todayFansCount", todayFans);
        out.addProperty("thisMonthFansCount", monthFans);
        return out;
    }

    private static String maskPhone(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** sortType 1 active, 2 seven days' commission, 3 register time, 4 today's, 5 month's new fans. */
    private static Comparator<JsonObject> fansOrder(int sortType) {
        switch (sortType) {
            case 1:
                return Comparator.comparing(t -> Data.str(t, "lastActiveTime"));
            case 2:
                return Comparator.comparing(t -> Data.decimal(t, "sevenCommission"));
            case 4:
                return Comparator.comparingInt(t -> Data.integer(t, "todayFansCount", 0));
            case 5:
                return Comparator.comparingInt(t -> Data.integer(t, "thisMonthFansCount", 0));
            default:
                return Comparator.comparing(t -> Data.str(t, "createTime"));
        }
    }

    /**
     * The team (TeamData) of the user, or of the user's fan "fansId": type 1 direct, 2 indirect
     * fans; filterType 1 fans with an order, 2 fans without; sort 1 ascending, else descending;
     * a page of FANS_ROWS.
     */
    private static JsonElement fansList(Request r) {
        String ownerId = Data.userId(r.user());
        String of = Data.isEmpty(r.str("fansId")) || "0".equals(r.str("fansId")) ? ownerId
                : Data.str(teamFan(r, ownerId, r.str("fansId")), "id");
        List<JsonObject> team = r.integer("type", 1) == 2 ? indirect(r, of) : invitedBy(r, of);
        int filter = r.integer("filterType", 0);
        List<JsonObject> infos = new ArrayList<>();
        int valid = 0;
        for (JsonObject fan : team) {
            JsonObject info = teamInfo(r, fan, ownerId);
            boolean isValid = info.get("valid").getAsBoolean();
            valid += isValid ? 1 : 0;
            if (filter == 0 || filter == 1 && isValid || filter == 2 && !isValid) {
                infos.add(info);
            }
        }
        Comparator<JsonObject> order = fansOrder(r.integer("sortType", 3));
        infos.sort(r.integer("sort", 2) == 1 ? order : order.reversed());
        JsonObject out = new JsonObject();
        out.add("child", Data.toArray(Data.page(infos, r.integer("page", 1), FANS_ROWS)));
        out.addProperty("fansCount", team.size());
        out.addProperty("validCount", valid);
        return out;
    }

    /** One fan of the team (FansInfo): profile, fans, earnings of the fan's orders, remark. */
    private static JsonElement fansDetail(Request r) {
        String ownerId = Data.userId(r.user());
        JsonObject fan = teamFan(r, ownerId, r.str("id"));
        String id = Data.str(fan, "id");
        JsonObject profile = profile(r, fan);
        JsonObject team = teamInfo(r, fan, ownerId);
        List<JsonObject> direct = invitedBy(r, id);
        Map<Integer, BigDecimal[]> earned = periods(ordersOf(r, id), null);
        BigDecimal all = BigDecimal.ZERO;
        LocalDateTime lastOrder = null;
        for (JsonObject order : ordersOf(r, id)) {
            if (Data.integer(order, "status", 0) != STATUS_INVALID) {
                all = all.add(Data.decimal(order, "commission"));
                LocalDateTime at = daysAgo(order, "daysAgo");
                lastOrder = lastOrder == null || at.isAfter(lastOrder) ? at : lastOrder;
            }
        }
        LocalDateTime lastInvite = null;
        for (JsonObject f : direct) {
            LocalDateTime at = daysAgo(f, "createDaysAgo");
            lastInvite = lastInvite == null || at.isAfter(lastInvite) ? at : lastInvite;
        }
        JsonObject inviter = r.data.userById(Data.str(fan, "inviterId"));
        JsonObject out = new JsonObject();
        out.addProperty("nickName", Data.str(profile, "nickName"));
        out.addProperty("inviteCode", Data.str(profile, "inviteCode"));
        out.addProperty("wxNumber", Data.str(profile, "wxNumber"));
        out.addProperty("superiorInviteCode", inviter == null ? null : Data.str(inviter.getAsJsonObject("info"), "inviteCode"));
        out.addProperty("directFansCount", direct.size());
        out.addProperty("allFansCount", String.valueOf(direct.size() + indirect(r, id).size()));
        out.addProperty("todayFansCount", Data.str(team, "todayFansCount"));
        out.addProperty("thisMonthFansCount", Data.str(team, "thisMonthFansCount"));
        out.addProperty("todayEstimateMoney", money(earned.get(TODAY)[0]));
        out.addProperty("thisMonthEstimateMoney", money(earned.get(THIS_MONTH)[0]));
        out.addProperty("lastMonthEstimateMoney", money(earned.get(LAST_MONTH)[0]));
        out.addProperty("lastMonthMoney", money(earned.get(LAST_MONTH)[1]));
        out.addProperty("accumulatedAmount", money(all));
        out.addProperty("levelProgress", Math.min(100, direct.size() * 20));
        out.addProperty("lastOrderTime", lastOrder == null ? null : TIME.format(lastOrder));
        out.addProperty("lastInviteTime", lastInvite == null ? null : TIME.format(lastInvite));
        out.addProperty("remark", remark(fan, ownerId));
        return out;
    }

    /** Sets the caller's remark of a fan (empty removes it) and answers it. */
    private static JsonElement updateRemark(Request r) {
        String ownerId = Data.userId(r.user());
        JsonObject fan = teamFan(r, ownerId, r.str("id"));
        String remark = r.str("remark") == null ? "" : r.str("remark").trim();
        if (remark.length() > 20) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "备注不能超过20个字");
        }
        if (!fan.has("remarks")) {
            fan.add("remarks", new JsonObject());
        }
        if (remark.isEmpty()) {
            fan.getAsJsonObject("remarks").remove(ownerId);
        } else {
            fan.getAsJsonObject("remarks").addProperty(ownerId, remark);
        }
        return new JsonPrimitive(remark);
    }

    /** The caller's fans (both levels) whose nickname, phone or remark holds "keyWord". */
    private static JsonElement searchFans(Request r) {
        String ownerId = Data.userId(r.user());
        String keyWord = r.str("keyWord") == null ? "" : r.str("keyWord").trim();
        if (keyWord.isEmpty()) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入搜索内容");
        }
        List<JsonObject> team = invitedBy(r, ownerId);
        team.addAll(indirect(r, ownerId));
        JsonArray out = new JsonArray();
        for (JsonObject fan : team) {
            JsonObject profile = profile(r, fan);
            String remark = remark(fan, ownerId);
            if (contains(Data.str(profile, "nickName"), keyWord) || contains(Data.str(profile, "phone"), keyWord)
                    || contains(remark, keyWord)) {
                out.add(teamInfo(r, fan, ownerId));
            }
        }
        return out;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    // ---- orders and earnings

    private static List<JsonObject> ordersOf(Request r, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : Data.objects(r.data.array("orders"))) {
            if (userId.equals(Data.str(order, "userId"))) {
                out.add(order);
            }
        }
        return out;
    }

    private static JsonObject platformOf(Request r, JsonObject order) {
        JsonObject goods = r.data.goodsById(Data.str(order, "itemSourceId"));
        String itemSource = goods == null ? null : Data.str(goods, "itemSource");
        for (JsonObject platform : Data.objects(r.data.array("orderPlatforms"))) {
            if (Data.str(platform, "itemSource").equals(itemSource)) {
                return platform;
            }
        }
        return null;
    }

    private static boolean inPeriod(JsonObject order, int period) {
        LocalDate today = LocalDate.now();
        LocalDate date = today.minusDays(Data.integer(order, "daysAgo", 0));
        switch (period) {
            case TODAY:
                return date.equals(today);
            case YESTERDAY:
                return date.equals(today.minusDays(1));
            case THIS_MONTH:
                return YearMonth.from(date).equals(YearMonth.from(today));
            case LAST_MONTH:
                return YearMonth.from(date).equals(YearMonth.from(today).minusMonths(1));
            default:
                return false;
        }
    }

    /**
     * Per period: {estimated, settled, count} of the orders, those of one channel code when
     * channelCode is given; invalid orders are left out.
     */
    private static Map<Integer, BigDecimal[]> periods(List<JsonObject> orders, Predicate<JsonObject> channel) {
        Map<Integer, BigDecimal[]> out = new LinkedHashMap<>();
        for (int period = TODAY; period <= LAST_MONTH; period++) {
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject order : orders) {
                if (Data.integer(order, "status", 0) == STATUS_INVALID || !inPeriod(order, period)
                        || channel != null && !channel.test(order)) {
                    continue;
                }
                BigDecimal commission = Data.decimal(order, "commission");
                sums[0] = sums[0].add(commission);
                if (Data.integer(order, "status", 0) == STATUS_SETTLED) {
                    sums[1] = sums[1].add(commission);
                }
                sums[2] = sums[2].add(BigDecimal.ONE);
            }
            out.put(period, sums);
        }
        return out;
    }

    private static JsonObject incomeItem(JsonObject platform, int period, BigDecimal[] sums) {
        JsonObject item = new JsonObject();
        item.addProperty("type", period);
        item.addProperty("channelName", Data.str(platform, "channelName"));
        item.addProperty("channelCode", Data.str(platform, "channelCode"));
        item.addProperty("estimate", money(sums[0]));
        item.addProperty("settle", money(sums[1]));
        item.addProperty("count", sums[2].toPlainString());
        return item;
    }

    private static Predicate<JsonObject> channel(Request r, JsonObject platform) {
        return order -> platform.equals(platformOf(r, order));
    }

    /** The period "type" (EarningDayIncomeBean): totals and one row per platform. */
    private static JsonElement periodIncome(Request r) {
        List<JsonObject> orders = ordersOf(r, Data.userId(r.user()));
        int period = r.integer("type", TODAY);
        if (period < TODAY || period > LAST_MONTH) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "收益类型有误");
        }
        BigDecimal[] total = periods(orders, null).get(period);
        BigDecimal all = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            if (Data.integer(order, "status", 0) != STATUS_INVALID) {
                all = all.add(Data.decimal(order, "commission"));
            }
        }
        JsonArray incomes = new JsonArray();
        for (JsonObject platform : Data.objects(r.data.array("orderPlatforms"))) {
            incomes.add(incomeItem(platform, period, periods(orders, channel(r, platform)).get(period)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalMoney", money(total[0]));
        out.addProperty("totalAccumulatedAmount", money(all));
        out.addProperty("totalEstimate", money(total[0]));
        out.addProperty("totalSettle", money(total[1]));
        out.addProperty("totalCount", total[2].toPlainString());
        out.add("incomes", incomes);
        return out;
    }

    /** One platform ("channelCode") in each period. */
    private static JsonElement channelIncome(Request r) {
        List<JsonObject> orders = ordersOf(r, Data.userId(r.user()));
        for (JsonObject platform : Data.objects(r.data.array("orderPlatforms"))) {
            if (Data.str(platform, "channelCode").equals(r.str("channelCode"))) {
                JsonArray out = new JsonArray();
                periods(orders, channel(r, platform)).forEach((period, sums) -> out.add(incomeItem(platform, period, sums)));
                return out;
            }
        }
        throw new ApiError(BackendServer.CODE_BAD_REQUEST, "收益渠道不存在");
    }

    /** Today's or this month's report (DayEarnings, MonthEarnings). */
    private static JsonElement report(Request r, int period) {
        BigDecimal[] sums = periods(ordersOf(r, Data.userId(r.user())), null).get(period);
        JsonObject out = new JsonObject();
        out.addProperty("estimateMoney", money(sums[0]));
        out.addProperty("settleMoney", money(sums[1]));
        out.addProperty("orderCount", sums[2].intValue());
        return out;
    }

    /** The order page's platforms (OrderConfigBean): one category, a platform per entry. */
    private static JsonElement orderConfig(Request r) {
        JsonArray vo = new JsonArray();
        for (JsonObject platform : Data.objects(r.data.array("orderPlatforms"))) {
            JsonObject info = new JsonObject();
            info.addProperty("id", Data.integer(platform, "itemSource", 0));
            info.addProperty("title", Data.str(platform, "channelName"));
            info.addProperty("itemSource", Data.str(platform, "itemSource"));
            info.addProperty("url", Data.str(platform, "channelCode"));
            info.add("picture", platform.get("picture"));
            vo.add(info);
        }
        JsonObject category = new JsonObject();
        category.addProperty("categoryTitle", "全部平台");
        category.add("vo", vo);
        JsonArray out = new JsonArray();
        out.add(category);
        return out;
    }

    /** The order page's notices of the position "type". */
    private static JsonElement orderNotices(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject notice : Data.objects(r.data.array("orderNotices"))) {
            if (Data.integer(notice, "type", 0) == r.integer("type", 0)) {
                out.add(notice);
            }
        }
        return out;
    }

    // ---- messages, collections, posters

    /** Today's best sellers (DayHotBean), one an hour from 9 o'clock. */
    private static JsonElement dayHot(Request r) {
        List<JsonObject> goods = r.data.goods();
        goods.sort(Comparator.comparingInt((JsonObject g) -> Data.integer(g, "saleMonth", 0)).reversed());
        JsonArray out = new JsonArray();
        LocalDateTime first = LocalDate.now().atTime(9, 0);
        for (int i = 0; i < Math.min(DAY_HOT_SIZE, goods.size()); i++) {
            JsonObject item = goods.get(i);
            LocalDateTime sent = first.plusHours(i);
            JsonObject hot = new JsonObject();
            hot.addProperty("title", Data.str(item, "itemTitle"));
            hot.addProperty("content", "券后¥" + Data.str(item, "itemVoucherPrice") + "，月销" + Data.str(item, "saleMonth") + "件");
            hot.addProperty("goodsId", Data.str(item, "itemSourceId"));
            hot.addProperty("itemPicture", Data.str(item, "itemPicture"));
            hot.addProperty("jumpLocation", 1);
            hot.addProperty("pushType", 1);
            hot.addProperty("sendTime", TIME.format(sent));
            hot.addProperty("sendHourTime", String.format(Locale.ROOT, "%02d:00", sent.getHour()));
            hot.addProperty("taskPushTime", TIME.format(sent));
            out.add(hot);
        }
        return out;
    }

    /** The message center's unread counts per business type (the "type" of the messages): those the user has not listed. */
    private static JsonElement messageCategories(Request r) {
        JsonArray read = readMessages(r.user());
        List<JsonObject> messages = Data.objects(r.data.array("messages"));
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < messages.size(); i++) {
            counts.merge(Data.integer(messages.get(i), "type", 0), read.contains(new JsonPrimitive(i)) ? 0 : 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.forEach((type, count) -> {
            JsonObject category = new JsonObject();
            category.addProperty("businessType", type);
            category.addProperty("unReadCount", count);
            out.add(category);
        });
        return out;
    }

    /** The listed messages, which the user of the token (if any) has now read. */
    static JsonArray listedMessages(Request r, List<JsonObject> listed) {
        JsonObject user = r.userOrNull();
        List<JsonObject> messages = Data.objects(r.data.array("messages"));
        for (JsonObject message : user == null ? List.<JsonObject>of() : listed) {
            JsonPrimitive index = new JsonPrimitive(messages.indexOf(message));
            if (!readMessages(user).contains(index)) {
                readMessages(user).add(index);
            }
        }
        return Data.toArray(listed);
    }

    /** The positions in "messages" of the messages the user has read. */
    private static JsonArray readMessages(JsonObject user) {
        if (!user.has("readMessages")) {
            user.add("readMessages", new JsonArray());
        }
        return user.getAsJsonArray("readMessages");
    }

    /** The user's favourites whose title or shop holds "keyWord", newest first, a page. */
    private static JsonElement searchFavourites(Request r) {
        String keyWord = r.str("keyWord") == null ? "" : r.str("keyWord").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : r.data.favouritesOf(Data.userId(r.user()))) {
            if (contains(Data.str(item, "itemTitle"), keyWord) || contains(Data.str(item, "shopName"), keyWord)) {
                found.add(0, item);
            }
        }
        return Data.toArray(Data.page(found, r.integer("page", 1), COLLECT_ROWS));
    }

    /** The invite posters (ShareFriendsBean), the link carrying the user's invite code. */
    private static JsonElement posterShareInfo(Request r) {
        JsonObject info = r.user().getAsJsonObject("info");
        JsonObject out = r.data.object("sharePoster").deepCopy();
        out.addProperty("link", Data.str(out, "link") + Data.str(info, "inviteCode"));
        return out;
    }

    /** The static pages (ProtocolRuleBean) of the "type": 1 user agreement, 2 privacy, 5 invite rules. */
    private static JsonElement staticPages(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject page : Data.objects(r.data.array("staticPages"))) {
            if (Data.integer(page, "type", 0) == r.integer("type", 0)) {
                out.add(page);
            }
        }
        return out;
    }

    // ---- account settings, feedback

    private static JsonElement updateAlipay(Request r) {
        JsonObject info = r.user().getAsJsonObject("info");
        String account = r.str("aliPayNumber") == null ? "" : r.str("aliPayNumber").trim();
        String name = r.str("realName") == null ? "" : r.str("realName").trim();
        if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入正确的支付宝账号（手机号或邮箱）");
        }
        if (name.length() < 2 || name.length() > 20) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入支付宝账号的真实姓名");
        }
        info.addProperty("aliPayNumber", account);
        info.addProperty("tealName", name);
        return JsonNull.INSTANCE;
    }

    /**
     * Takes the user's alias (the id pushes reach the user under) from every device that held it;
     * the asking device (its "deviceId" header) binds it again, and only it gets the user's pushes.
     */
    private static JsonElement resetPushAlias(Request r) {
        JsonObject user = r.user();
        user.addProperty("pushDeviceId", r.call.header("deviceId") == null ? "" : r.call.header("deviceId"));
        return new JsonPrimitive(Data.userId(user));
    }

    /** A WeChat id: 6 to 20 letters, digits, "_" or "-", starting with a letter; or a phone. */
    private static JsonElement saveWechat(Request r) {
        JsonObject info = r.user().getAsJsonObject("info");
        String wxNumber = r.str("wxNumber") == null ? "" : r.str("wxNumber").trim();
        if (!wxNumber.matches("[a-zA-Z][-_a-zA-Z0-9]{5,19}") && !wxNumber.matches("1\\d{10}")) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入正确的微信号");
        }
        info.addProperty("wxNumber", wxNumber);
        return JsonNull.INSTANCE;
    }

    /** The kinds of feedback of type 1 (the app) or 2 (a goods item), comma separated. */
    private static JsonElement feedbackTypes(Request r) {
        String types = Data.str(r.data.object("feedbackTypes"), String.valueOf(r.integer("type", 1)));
        if (types == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "反馈类型有误");
        }
        return new JsonPrimitive(types);
    }

    /** Keeps a feedback with the user: a known kind, a text of 1 to 500 characters, the goods. */
    private static JsonElement addFeedback(Request r) {
        JsonObject user = r.user();
        int type = r.integer("type", 1);
        String types = Data.str(r.data.object("feedbackTypes"), String.valueOf(type));
        String content = r.str("content") == null ? "" : r.str("content").trim();
        if (types == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "反馈类型有误");
        }
        if (!Data.isEmpty(r.str("feedbackType")) && !List.of(types.split(",")).contains(r.str("feedbackType"))) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "反馈类型有误");
        }
        if (content.isEmpty() || content.length() > 500) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请填写1-500字的反馈内容");
        }
        if (type == 2 && r.data.goodsById(r.str("itemSourceId") == null ? "" : r.str("itemSourceId")) == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "商品不存在");
        }
        if (!user.has("feedbacks")) {
            user.add("feedbacks", new JsonArray());
        }
        JsonObject feedback = r.body.deepCopy();
        feedback.addProperty("id", r.data.nextId++);
        feedback.addProperty("createTime", TIME.format(LocalDateTime.now()));
        user.getAsJsonArray("feedbacks").add(feedback);
        return JsonNull.INSTANCE;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
