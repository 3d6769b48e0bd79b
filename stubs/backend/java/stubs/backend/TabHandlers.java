// Stand-in for the app's backend: what the main screen's tabs load (home first screen and
// waterfall goods, college modules and sections, circle categories and posts, the mine page).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class TabHandlers {

    static final int GOODS_ROWS = 10, POST_ROWS = 10, SECTION_ROWS = 10, RANK_SIZE = 6, NEW_USER_GOODS = 3;

    /** Home first-screen modules: version key and the field of HomePageBean. */
    private static final String[][] HOME_MODULES = {
            {"HOMEPAGE_BANNER_AND_FIXED_AD", "bannerAndFixedAd"},
            {"HOMEPAGE_ICON_LIST", "iconList"},
            {"HOMEPAGE_NEW_USER_MODULE_INFO", "newUserModelInfo"},
            {"HOMEPAGE_RANK_LIST", "homeRankList"},
            {"HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST", "officialRecommendCategoryList"},
            {"HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST", "officialRecommendTopList"},
            {"HOMEPAGE_SUSPEND_WINDOW_LIST", "suspendWindowInfoList"},
            {"HOMEPAGE_BIG_SALE_FLOOR", "bigSaleFloor"}};

    static void register(Map<String, Handler> routes) {
        routes.put("/api/proxy/homepage/new/firstScreen", TabHandlers::homeFirstScreen);
        routes.put("/api/proxy/homepage/new/recommend/goods/list", TabHandlers::homeGoods);
        routes.put("/api/business/commercial/module", r -> r.data.array("collegeModules"));
        routes.put("/api/business/commercial/getCarousel", r -> active(r.data.array("collegeInformation")));
        routes.put("/api/business/commercial/getPageAggregationList", TabHandlers::collegeSections);
        routes.put("/api/proxy/sharerange/getShareRangePage", TabHandlers::circlePage);
        routes.put("/api/proxy/sharerange/getShareRangeInfo", TabHandlers::categoryPosts);
        routes.put("/api/business/sharerange/author/listAuthorPage", r -> posts(r, "authorId", r.str("authorId")));
        routes.put("/api/business/sharerange/getMaterial", TabHandlers::materialPosts);
        routes.put("/api/proxy/personal/getUserPageData", TabHandlers::userPageData);
        routes.put("/api/proxy/personal/getUserPage", TabHandlers::userPage);
    }

    // ---- home

    /**
     * The modules whose version differs from the one the client sent, with the data; the others
     * only with their version, so the client keeps what it has.
     */
    private static JsonElement homeFirstScreen(Request r) {
        JsonObject home = r.data.object("homePage");
        JsonObject versions = home.getAsJsonObject("versions").deepCopy();
        if (!newUserModuleShown(r)) {
            // A version of its own, so a client that holds the module drops it.
            versions.addProperty("HOMEPAGE_NEW_USER_MODULE_INFO", "0");
        }
        JsonObject sent = r.body.has("version") && r.body.get("version").isJsonObject()
                ? r.body.getAsJsonObject("version") : new JsonObject();
        JsonObject out = new JsonObject();
        for (String[] module : HOME_MODULES) {
            String version = Data.str(versions, module[0]);
            if (version != null && version.equals(Data.str(sent, module[0]))) {
                continue;
            }
            out.add(module[1], homeModule(r, home, module[1]));
        }
        out.add("version", versions);
        return out;
    }

    private static JsonElement homeModule(Request r, JsonObject home, String field) {
        switch (field) {
            case "homeRankList": {
                // Each rank lists the goods with the highest value of its field.
                JsonArray ranks = new JsonArray();
                for (JsonObject rank : Data.objects(home.getAsJsonArray("ranks"))) {
                    String by = Data.str(rank, "sortBy");
                    List<JsonObject> goods = r.data.goods();
                    goods.sort(Comparator.comparing((JsonObject g) -> Data.decimal(g, by)).reversed());
                    JsonObject out = new JsonObject();
                    out.addProperty("rankName", Data.str(rank, "rankName"));
                    out.add("items", Data.toArray(goods.subList(0, Math.min(RANK_SIZE, goods.size()))));
                    ranks.add(out);
                }
                return ranks;
            }
            case "newUserModelInfo": {
                // Only visitors and new users see it, with the cheapest goods after coupon.
                if (!newUserModuleShown(r)) {
                    return JsonNull.INSTANCE;
                }
                JsonObject out = home.getAsJsonObject("newUserModule").deepCopy();
                List<JsonObject> goods = r.data.goods();
                goods.sort(Comparator.comparing((JsonObject g) -> Data.decimal(g, "itemVoucherPrice")));
                // The first order of a new user costs the price after coupon less the module's subsidy.
                BigDecimal subsidy = Data.decimal(out, "firstBuySubsidy");
                JsonArray list = new JsonArray();
                for (JsonObject item : goods.subList(0, Math.min(NEW_USER_GOODS, goods.size()))) {
                    JsonObject copy = item.deepCopy();
                    BigDecimal price = Data.decimal(item, "itemVoucherPrice").subtract(subsidy).max(new BigDecimal("0.01"));
                    copy.addProperty("firstBuyPrice", money(price));
                    list.add(copy);
                }
                out.add("goodsList", list);
                return out;
            }
            case "bigSaleFloor": {
                // The floor with its graphics that are active now.
                JsonObject floor = home.getAsJsonObject(field).deepCopy();
                floor.add("graphicInfoList", active(floor.getAsJsonArray("graphicInfoList")));
                return floor;
            }
            default:
                return home.get(field);
        }
    }

    private static boolean newUserModuleShown(Request r) {
        JsonObject user = r.userOrNull();
        return user == null || user.has("newcomer") && user.get("newcomer").getAsBoolean();
    }

    /** A page of the goods of a home tab: its category (0: all) and platform (empty or 0: all). */
    private static JsonElement homeGoods(Request r) {
        String category = r.str("categoryId");
        int itemSource = r.integer("itemSource", 0);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : r.data.goods()) {
            if ((Data.isEmpty(category) || "0".equals(category) || category.equals(Data.str(item, "categoryId")))
                    && (itemSource == 0 || Data.integer(item, "itemSource", 0) == itemSource)) {
                goods.add(item);
            }
        }
        int page = Math.max(1, r.integer("page", 1));
        JsonArray items = new JsonArray();
        List<JsonObject> pageGoods = Data.page(goods, page, GOODS_ROWS);
        for (JsonObject item : pageGoods) {
            JsonObject row = new JsonObject();
            row.addProperty("styleType", 0);
            row.add("goodInfo", item);
            items.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("itemList", items);
        int shown = (page - 1) * GOODS_ROWS + pageGoods.size();
        out.addProperty("minNum", shown);
        out.addProperty("minId", shown);
        out.addProperty("type", r.integer("type", 0));
        out.addProperty("channelType", 0);
        return out;
    }

    // ---- college

    /** A page of the college sections: each module with its articles, modules without any left out. */
    private static JsonElement collegeSections(Request r) {
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject module : Data.objects(r.data.array("collegeModules"))) {
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject article : Data.objects(r.data.array("articles"))) {
                if (Data.str(module, "id").equals(Data.str(article, "moduleId"))) {
                    articles.add(article);
                }
            }
            if (!articles.isEmpty()) {
                JsonObject section = new JsonObject();
                section.addProperty("title", Data.str(module, "name"));
                section.add("list", Data.toArray(articles));
                sections.add(section);
            }
        }
        return Data.toArray(Data.page(sections, r.integer("page", 1), r.integer("rows", SECTION_ROWS)));
    }

    private static JsonArray active(JsonArray entries) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject entry : Data.objects(entries)) {
            if (StartupHandlers.isActive(entry)) {
                out.add(entry);
            }
        }
        return Data.toArray(out);
    }

    // ---- circle

    private static JsonElement circlePage(Request r) {
        JsonObject out = new JsonObject();
        out.add("categoryList", r.data.array("circleCategories"));
        out.add("bottomNotification", new JsonArray());
        out.add("systemConfig", new JsonObject());
        return out;
    }

    /** A page of the posts of a category (empty or 0: all), newest first; all posts start with their authors' row. */
    private static JsonElement categoryPosts(Request r) {
        String id = r.str("id");
        JsonArray list = posts(r, "categoryId", "0".equals(id) ? null : id);
        JsonObject tabData = new JsonObject();
        // The version of a page is the time of its newest post.
        tabData.addProperty("version", list.size() == 0 ? "" : Data.str(list.get(0).getAsJsonObject(), "createTime"));
        if ((Data.isEmpty(id) || "0".equals(id)) && r.integer("page", 1) == 1) {
            JsonArray withAuthors = new JsonArray();
            withAuthors.add(CircleHandlers.authorsRow(r));
            withAuthors.addAll(list);
            list = withAuthors;
        }
        tabData.add("list", list);
        JsonObject out = new JsonObject();
        out.add("tabData", tabData);
        return out;
    }

    /** A page of the posts that recommend the goods item. */
    private static JsonElement materialPosts(Request r) {
        String itemSourceId = r.str("itemSourceId");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject post : sortedPosts(r.data)) {
            for (JsonElement goodsId : post.has("goodsIds") ? post.getAsJsonArray("goodsIds") : new JsonArray()) {
                if (goodsId.getAsString().equals(itemSourceId)) {
                    matching.add(post);
                    break;
                }
            }
        }
        return pageOfPosts(r, matching);
    }

    /** A page of the posts whose key has the value (null: all), newest first. */
    private static JsonArray posts(Request r, String key, String value) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject post : sortedPosts(r.data)) {
            if (Data.isEmpty(value) || value.equals(Data.str(post, key))) {
                matching.add(post);
            }
        }
        return pageOfPosts(r, matching);
    }

    private static List<JsonObject> sortedPosts(Data data) {
        List<JsonObject> posts = Data.objects(data.array("circlePosts"));
        posts.sort(Comparator.comparing((JsonObject p) -> Data.str(p, "createTime")).reversed());
        return posts;
    }

    /** The page of posts as the user sees them (CircleHandlers.postWithGoods). */
    private static JsonArray pageOfPosts(Request r, List<JsonObject> posts) {
        JsonArray out = new JsonArray();
        for (JsonObject post : Data.page(posts, r.integer("page", 1), r.integer("rows", POST_ROWS))) {
            out.add(CircleHandlers.postWithGoods(r, post));
        }
        return out;
    }

    // ---- mine

    /**
     * The user, the balance and the estimated income of today, this month, last month and in
     * all, summed from the user's income records (dated so many days back from today).
     */
    private static JsonElement userPageData(Request r) {
        JsonObject user = r.user();
        String userId = Data.userId(user);
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        BigDecimal day = BigDecimal.ZERO, thisMonth = BigDecimal.ZERO, lastMonth = BigDecimal.ZERO, all = BigDecimal.ZERO;
        for (JsonObject income : Data.objects(r.data.array("incomes"))) {
            if (!userId.equals(Data.str(income, "userId"))) {
                continue;
            }
            BigDecimal money = Data.decimal(income, "money");
            LocalDate date = today.minusDays(Data.integer(income, "daysAgo", 0));
            all = all.add(money);
            if (date.equals(today)) {
                day = day.add(money);
            }
            if (YearMonth.from(date).equals(month)) {
                thisMonth = thisMonth.add(money);
            } else if (YearMonth.from(date).equals(month.minusMonths(1))) {
                lastMonth = lastMonth.add(money);
            }
        }
        BigDecimal balance = Data.decimal(user, "balance");
        JsonObject incomeInfo = new JsonObject();
        incomeInfo.addProperty("amount", money(balance));
        incomeInfo.addProperty("accumulatedAmount", money(all));
        incomeInfo.addProperty("todayAllEstimateMoney", money(day));
        incomeInfo.addProperty("thisMonthAllEstimateMoney", money(thisMonth));
        incomeInfo.addProperty("lastMonthAllEstimateMoney", money(lastMonth));
        JsonObject out = new JsonObject();
        out.add("userInfo", user.getAsJsonObject("info"));
        out.add("canWithdraw", new JsonPrimitive(balance.signum() > 0));
        out.add("incomeInfo", incomeInfo);
        out.addProperty("canUpgrade", 0);
        out.addProperty("headImgBorderSwitch", 0);
        out.add("tutorWechatPopup", tutorWechat(r.data, Data.str(user.getAsJsonObject("info"), "rootPid")));
        return out;
    }

    /** The WeChat of the user's inviter (TutorWeChat); null without an inviter or a WeChat number. */
    private static JsonElement tutorWechat(Data data, String inviterId) {
        JsonObject inviter = Data.isEmpty(inviterId) ? null : data.userById(inviterId);
        if (inviter == null || Data.isEmpty(Data.str(inviter.getAsJsonObject("info"), "wxNumber"))) {
            return JsonNull.INSTANCE;
        }
        JsonObject info = inviter.getAsJsonObject("info");
        JsonObject out = new JsonObject();
        out.addProperty("wxNumber", Data.str(info, "wxNumber"));
        out.addProperty("headImg", Data.str(info, "headImg"));
        return out;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The mine page's banners (those active now), tools and icon modules; for a logged-in user. */
    private static JsonElement userPage(Request r) {
        r.user();
        JsonObject out = r.data.object("minePage").deepCopy();
        out.add("activityAdList", active(out.getAsJsonArray("activityAdList")));
        return out;
    }
}
