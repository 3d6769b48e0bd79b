// Stand-in for the app's backend: goods search, detail and recommendations from the data file,
// and the favourites of each user.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class GoodsHandlers {

    static final int SEARCH_ROWS = 10, RECOMMEND_ROWS = 10, FAVOURITE_ROWS = 10;

    /** The goods fields a favourite keeps when the item is not in the data file. */
    private static final String[] COLLECT_FIELDS = {"itemSourceId", "itemSource", "itemTitle", "itemPicture",
            "itemPrice", "couponPrice", "itemVoucherPrice", "couponUrl", "couponEndTime", "commission", "shopType",
            "shopName", "ext", "saleMonth", "extendJson", "supplierCode", "pgActionId"};

    static void register(Map<String, Handler> routes) {
        routes.put("/api/goods/center/search", GoodsHandlers::search);
        routes.put("/api/goods/center/search/comparison", GoodsHandlers::comparison);
        routes.put("/api/goods/getItemDetails", r -> item(r));
        routes.put("/api/goods/center/details", GoodsHandlers::details);
        routes.put("/api/goods/center/extraDetails", GoodsHandlers::extraDetails);
        routes.put("/api/goods/center/getRecommend", GoodsHandlers::recommend);
        routes.put("/api/user/collection/new/addUserCollection", GoodsHandlers::addFavourite);
        routes.put("/api/user/collection/new/delUserCollection", GoodsHandlers::deleteFavourites);
        routes.put("/api/user/collection/new/getCollectionList", GoodsHandlers::favouriteList);
    }

    /** Goods whose title holds every word of body "keywords", narrowed by the body's filters. */
    private static List<JsonObject> matches(Request r) {
        String keywords = r.str("keywords");
        if (Data.isEmpty(keywords) || keywords.trim().isEmpty()) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "请输入搜索关键词");
        }
        int itemSource = r.integer("itemSource", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : r.data.goods()) {
            String title = Data.str(item, "itemTitle").toLowerCase();
            boolean all = true;
            for (String word : keywords.trim().toLowerCase().split("\\s+")) {
                all &= title.contains(word);
            }
            if (all && (itemSource == 0 || Data.integer(item, "itemSource", 0) == itemSource)
                    && (!"1".equals(r.str("coupon")) || Data.decimal(item, "couponPrice").signum() > 0)
                    && (Data.isEmpty(r.str("owner")) || r.str("owner").equals(Data.str(item, "owner")))
                    && (Data.isEmpty(r.str("shopType")) || r.str("shopType").equals(Data.str(item, "shopType")))) {
                out.add(item);
            }
        }
        return out;
    }

    /** Sorts by the body's "sort" field (the search tabs' names), "asc" or else descending. */
    private static void sort(List<JsonObject> goods, String sort, String order) {
        Comparator<JsonObject> by;
        switch (sort == null ? "" : sort) {
            case "itemVoucherPrice": case "PRICE":
                by = Comparator.comparing(g -> Data.decimal(g, "itemVoucherPrice"));
                break;
            case "saleMonth": case "SALES":
                by = Comparator.comparing(g -> Data.decimal(g, "saleMonth"));
                break;
            case "commission":
                by = Comparator.comparing(g -> Data.decimal(g, "commission"));
                break;
            case "commissionRate":
                by = Comparator.comparing(g -> ratio(g, "commission", "itemVoucherPrice"));
                break;
            case "DISCOUNT":
                by = Comparator.comparing(g -> ratio(g, "itemVoucherPrice", "itemPrice"));
                break;
            default:
                return;
        }
        goods.sort("asc".equals(order) ? by : by.reversed());
    }

    private static BigDecimal ratio(JsonObject item, String part, String whole) {
        BigDecimal w = Data.decimal(item, whole);
        return w.signum() == 0 ? BigDecimal.ZERO : Data.decimal(item, part).divide(w, MathContext.DECIMAL64);
    }

    /** A page of the matches; "page" and "minId" of the answer name the next page. */
    private static JsonElement search(Request r) {
        List<JsonObject> goods = matches(r);
        sort(goods, r.str("sort"), r.str("order"));
        int page = Math.max(1, r.integer("page", 1));
        JsonObject out = new JsonObject();
        out.add("data", Data.toArray(Data.page(goods, page, SEARCH_ROWS)));
        out.addProperty("page", String.valueOf(page + 1));
        out.addProperty("minId", String.valueOf(page + 1));
        out.addProperty("searchType", r.integer("searchType", 1));
        out.addProperty("isPageEnd", page * SEARCH_ROWS >= goods.size() ? 1 : 0);
        return out;
    }

    /**
     * The matches of every platform, grouped by itemSource in platform order; Pinduoduo's (5) only
     * for a user who bound his account.
     */
    private static JsonElement comparison(Request r) {
        r.body.remove("itemSource");
        JsonObject user = r.userOrNull();
        boolean pddBound = user != null && !Data.isEmpty(Data.str(user, "pddPid"));
        Map<Integer, JsonArray> groups = new TreeMap<>();
        for (JsonObject item : matches(r)) {
            if (!pddBound && Data.integer(item, "itemSource", 0) == 5) {
                continue;
            }
            groups.computeIfAbsent(Data.integer(item, "itemSource", 0), k -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        groups.forEach((source, datas) -> {
            JsonObject group = new JsonObject();
            group.addProperty("itemSource", String.valueOf(source));
            group.add("datas", datas);
            out.add(group);
        });
        return out;
    }

    /** The item with its shop id; without one, the shop name is its id (see /api/goods/getIdentical). */
    private static JsonObject item(Request r) {
        JsonObject item = r.data.goodsById(r.str("itemSourceId"));
        if (item == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "商品不存在或已下架");
        }
        item = item.deepCopy();
        if (!item.has("shopId")) {
            item.addProperty("shopId", Data.str(item, "shopName"));
        }
        return item;
    }

    /** The item with its pictures: the banner falls back to the main picture. */
    private static JsonElement details(Request r) {
        JsonObject item = item(r);
        if (!item.has("itemBanner")) {
            JsonArray banner = new JsonArray();
            banner.add(Data.str(item, "itemPicture"));
            item.add("itemBanner", banner);
        }
        if (!item.has("detailImgList")) {
            item.add("detailImgList", item.get("itemBanner"));
        }
        return item;
    }

    /** The per-user state of an item: the favourite's collection id, or 0. */
    private static JsonElement extraDetails(Request r) {
        JsonObject item = item(r);
        JsonObject user = r.userOrNull();
        JsonObject out = new JsonObject();
        out.addProperty("collection", user == null ? 0 : r.data.favouriteId(Data.userId(user), Data.str(item, "itemSourceId")));
        out.addProperty("shareContent", Data.str(item, "itemTitle") + "\n券后价 ¥" + Data.str(item, "itemVoucherPrice"));
        return out;
    }

    /**
     * A page of the goods of the category (body "categoryId", the tab's banner id; "0" or empty:
     * all) and platform; minNum of the answer counts the goods delivered so far.
     */
    private static JsonElement recommend(Request r) {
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
        List<JsonObject> items = Data.page(goods, page, RECOMMEND_ROWS);
        JsonObject out = new JsonObject();
        out.add("itemList", Data.toArray(items));
        out.add("ad", new JsonArray());
        out.addProperty("minNum", (page - 1) * RECOMMEND_ROWS + items.size());
        out.addProperty("type", r.integer("type", 0));
        return out;
    }

    /** Stores the item as the user's favourite and answers its collection id (the same on a repeat). */
    private static JsonElement addFavourite(Request r) {
        String userId = Data.userId(r.user());
        String itemSourceId = r.str("itemSourceId");
        if (Data.isEmpty(itemSourceId)) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "缺少商品编号");
        }
        int existing = r.data.favouriteId(userId, itemSourceId);
        if (existing != 0) {
            return new JsonPrimitive(existing);
        }
        JsonObject known = r.data.goodsById(itemSourceId);
        JsonObject favourite = new JsonObject();
        for (String field : COLLECT_FIELDS) {
            JsonElement value = known != null && known.has(field) ? known.get(field) : r.body.get(field);
            if (value != null && !value.isJsonNull()) {
                favourite.add(field, value);
            }
        }
        int id = r.data.nextId++;
        favourite.addProperty("id", id);
        r.data.favouritesOf(userId).add(favourite);
        return new JsonPrimitive(id);
    }

    /** Removes the user's favourites of the comma-separated collection ids in body "ids". */
    private static JsonElement deleteFavourites(Request r) {
        List<JsonObject> favourites = r.data.favouritesOf(Data.userId(r.user()));
        List<String> ids = new ArrayList<>();
        for (String id : (r.str("ids") == null ? "" : r.str("ids")).split(",")) {
            ids.add(id.trim());
        }
        if (!favourites.removeIf(f -> ids.contains(Data.str(f, "id")))) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "收藏不存在");
        }
        return JsonNull.INSTANCE;
    }

    /** The user's favourites, newest first, a page of FAVOURITE_ROWS; "id" is the collection id. */
    private static JsonElement favouriteList(Request r) {
        List<JsonObject> favourites = new ArrayList<>(r.data.favouritesOf(Data.userId(r.user())));
        Collections.reverse(favourites);
        return Data.toArray(Data.page(favourites, r.integer("page", 1), FAVOURITE_ROWS));
    }
}
