// Stand-in for the app's backend: the search page (hot words, keywords, guide), goods lists
// (rankings, guess-like, free shipping, shop, activity, brand and material goods, brands, goods
// videos), share
// commands (tkl), buy links and coupon hand-outs of a user, clipboard analysis, short links, buy
// records and the notices of the goods pages.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class GoodsExtraHandlers {

    static final int LIST_ROWS = 10, BRAND_ROWS = 10, RECORD_ROWS = 10;

    /** The commands and short links a server instance handed out: code to item, code to URL. */
    private static class Issued {
        final Map<String, String> tklItems = new HashMap<>();
        final Map<String, String> shortUrls = new HashMap<>();
    }

    private static final Map<Data, Issued> ISSUED = new WeakHashMap<>();

    static void register(Map<String, Handler> routes) {
        routes.put("/api/system/hotSearch/list", GoodsExtraHandlers::hotSearchWords);
        routes.put("/api/system/searchKeyWord/list", GoodsExtraHandlers::searchKeywords);
        routes.put("/api/system/searchGuide/list", GoodsExtraHandlers::searchGuides);
        routes.put("/api/coupon/center/getGenerate", GoodsExtraHandlers::generateTkl);
        routes.put("/api/coupon/center/getCouponUrl", GoodsExtraHandlers::couponUrl);
        routes.put("/api/upload/goods/coupon/distribute", GoodsExtraHandlers::distributeCoupons);
        routes.put("/api/coupon/center/isPlainText", GoodsExtraHandlers::isPlainText);
        routes.put("/api/goods/center/superSearch", GoodsExtraHandlers::superSearch);
        routes.put("/api/system/kuaizhan/toshort", GoodsExtraHandlers::shortLink);
        routes.put("/api/order/buyrecord/last", GoodsExtraHandlers::buyRecords);
        routes.put("/api/system/listBottomNotification", GoodsExtraHandlers::bottomNotifications);
        routes.put("/api/goods/list", r -> page(r, platform(r, r.str("type")), null));
        routes.put("/api/marketing/getGreatValueList", GoodsExtraHandlers::greatValue);
        routes.put("/api/goods/ranking", r -> page(r, platform(r, r.str("type")), "saleMonth"));
        routes.put("/api/goods/listNewItemsGuessLike", GoodsExtraHandlers::newItems);
        routes.put("/api/goods/itemsObserveGuessLike", GoodsExtraHandlers::observeGuessLike);
        routes.put("/api/goods/getFreeShipping", GoodsExtraHandlers::freeShipping);
        routes.put("/api/goods/getIdentical", GoodsExtraHandlers::shopGoods);
        routes.put("/api/system/getActivityList", r -> page(r, listed(r, "goodsActivities", "id", r.str("activityId")), null));
        routes.put("/api/goods/brandnew/getBrandItemList", r -> page(r, listed(r, "brands", "id", r.str("brandId")), null));
        routes.put("/api/goods/tlj/material/app", r -> page(r, listed(r, "goodsMaterials", "material", r.str("material")), null));
        routes.put("/api/goods/getBrandList", r -> brands(r, 1));
        routes.put("/api/goods/getBrandItems", r -> brands(r, r.integer("page", 1)));
        routes.put("/api/goods/trill/getFcatId", GoodsExtraHandlers::trillCategories);
        routes.put("/api/goods/trill/getTrillList", GoodsExtraHandlers::trillList);
    }

    private static Issued issued(Data data) {
        synchronized (ISSUED) {
            return ISSUED.computeIfAbsent(data, d -> new Issued());
        }
    }

    /** This server as the app reaches it, from the request's Host header. */
    private static String base(Request r) {
        String host = r.call.header("host");
        return "http://" + (Data.isEmpty(host) ? "127.0.0.1" : host);
    }

    /** 11 characters of [0-9A-Z] derived from the text, the same for the same text. */
    private static String code(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            String code = new BigInteger(1, hash).toString(36).toUpperCase(Locale.ROOT);
            return code.substring(0, 11);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject knownItem(Request r, String itemSourceId) {
        JsonObject item = r.data.goodsById(itemSourceId == null ? "" : itemSourceId);
        if (item == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "商品不存在或已下架");
        }
        return item;
    }

    // ---- search page

    /**
     * The configured hot words that find goods, hottest first: by the month's sales of the goods
     * whose titles hold the word.
     */
    private static JsonElement hotSearchWords(Request r) {
        List<JsonObject> words = new ArrayList<>();
        Map<JsonObject, BigDecimal> heat = new HashMap<>();
        for (JsonObject word : Data.objects(r.data.array("hotSearchWords"))) {
            String title = Data.str(word, "title");
            BigDecimal sales = BigDecimal.ZERO;
            boolean found = false;
            for (JsonObject item : r.data.goods()) {
                if (Data.str(item, "itemTitle").contains(title)) {
                    found = true;
                    sales = sales.add(Data.decimal(item, "saleMonth"));
                }
            }
            if (found) {
                words.add(word);
                heat.put(word, sales);
            }
        }
        words.sort(Comparator.comparing((JsonObject w) -> heat.get(w)).reversed());
        return Data.toArray(words);
    }

    private static List<JsonObject> ofType(Request r, String key) {
        int type = r.integer("type", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject entry : Data.objects(r.data.array(key))) {
            if (Data.integer(entry, "type", 1) == type) {
                out.add(entry);
            }
        }
        return out;
    }

    /** The hot keywords of the page type (body "type"). */
    private static JsonElement searchKeywords(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject entry : ofType(r, "searchKeywords")) {
            JsonObject keyword = new JsonObject();
            keyword.addProperty("keyword", Data.str(entry, "keyword"));
            out.add(keyword);
        }
        return out;
    }

    private static JsonElement searchGuides(Request r) {
        return Data.toArray(ofType(r, "searchGuides"));
    }

    // ---- share command, buy link, clipboard, short links

    /**
     * The user's share command of the item (the same on every call), the item's commission and
     * the share copy: the share template with the item's values and the command filled in.
     */
    private static JsonElement generateTkl(Request r) {
        JsonObject user = r.user();
        JsonObject item = knownItem(r, r.str("itemSourceId"));
        String itemSourceId = Data.str(item, "itemSourceId");
        String tkl = "￥" + code(Data.userId(user) + ":" + itemSourceId) + "￥";
        Issued issued = issued(r.data);
        synchronized (issued) {
            issued.tklItems.put(tkl, itemSourceId);
        }
        String temp = Data.str(r.data.root, "shareTemplate");
        // the item's whole commission: the app applies the user's rate when it shows it
        String commission = Data.str(item, "commission");
        JsonObject out = new JsonObject();
        out.addProperty("tkl", tkl);
        out.addProperty("commission", commission);
        out.addProperty("maxCommission", commission);
        out.addProperty("temp", temp);
        out.addProperty("template", temp.replace("{标题}", Data.str(item, "itemTitle"))
                .replace("{原价}", Data.str(item, "itemPrice"))
                .replace("{券后价}", Data.str(item, "itemVoucherPrice"))
                .replace("{淘口令}", tkl));
        return out;
    }

    /** Hands the logged-in user the goods coupons due to him: the data file holds none, so none. */
    private static JsonElement distributeCoupons(Request r) {
        r.user();
        return new JsonObject();
    }

    /**
     * The user's buy link of the item: its coupon link, else this server's link to it; for a
     * Pinduoduo item the pair "app link,web link", the app link opening the web link in the app.
     */
    private static JsonElement couponUrl(Request r) {
        JsonObject user = r.user();
        JsonObject item = knownItem(r, r.str("itemSourceId"));
        String coupon = Data.str(item, "couponUrl");
        if (!Data.isEmpty(coupon)) {
            return new JsonPrimitive(coupon);
        }
        String web = base(r) + "/item/" + Data.str(item, "itemSourceId") + "?pid=" + Data.userId(user);
        if ("5".equals(Data.str(item, "itemSource"))) {
            return new JsonPrimitive("pinduoduo://com.xunmeng.pinduoduo/h5.html?url=" + URLEncoder.encode(web, StandardCharsets.UTF_8) + "," + web);
        }
        return new JsonPrimitive(web);
    }

    /** The item a text names: a command handed out here, an item id, or a whole item title. */
    private static JsonObject itemOfText(Request r, String content) {
        Issued issued = issued(r.data);
        synchronized (issued) {
            for (Map.Entry<String, String> tkl : issued.tklItems.entrySet()) {
                if (content.contains(tkl.getKey())) {
                    return r.data.goodsById(tkl.getValue());
                }
            }
        }
        for (JsonObject item : r.data.goods()) {
            if (content.contains(Data.str(item, "itemSourceId")) || content.contains(Data.str(item, "itemTitle"))) {
                return item;
            }
        }
        return null;
    }

    /** 1 when the text names no goods and is no link, else 0. */
    private static JsonElement isPlainText(Request r) {
        String content = r.str("content") == null ? "" : r.str("content").trim();
        boolean link = content.contains("://") || content.matches("(?s).*[￥$€][0-9A-Za-z]{8,}[￥$€].*");
        return new JsonPrimitive(link || itemOfText(r, content) != null ? 0 : 1);
    }

    /** The goods a clipboard text names (urlType 1 with the goods), else urlType 0. */
    private static JsonElement superSearch(Request r) {
        String content = r.str("content");
        if (Data.isEmpty(content) || content.trim().isEmpty()) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "内容为空");
        }
        JsonObject item = itemOfText(r, content);
        JsonObject out = new JsonObject();
        out.addProperty("urlType", item == null ? 0 : 1);
        if (item != null) {
            out.add("itemInfo", item);
            return out;
        }
        // A link of the app's link list that names no goods here: a magic link, opened on this
        // server's page or converted as it is.
        for (String word : content.trim().split("\\s+")) {
            for (JsonElement prefix : r.data.array("linkList")) {
                if (word.startsWith(prefix.getAsString())) {
                    JsonObject magic = new JsonObject();
                    magic.addProperty("magicPicture", base(r) + "/img/magic-link.png");
                    magic.addProperty("magicInnerUrl", base(r) + "/h5/magic?link=" + URLEncoder.encode(word, StandardCharsets.UTF_8));
                    magic.addProperty("magicOutUrl", word);
                    out.add("magicInfo", magic);
                    return out;
                }
            }
        }
        return out;
    }

    /** A short link of this server for the URL, the same for the same URL. */
    private static JsonElement shortLink(Request r) {
        String longUrl = r.str("longUrl");
        if (Data.isEmpty(longUrl)) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "缺少链接");
        }
        String code = code(longUrl).substring(0, 7);
        Issued issued = issued(r.data);
        synchronized (issued) {
            issued.shortUrls.put(code, longUrl);
        }
        JsonObject out = new JsonObject();
        out.addProperty("longUrl", longUrl);
        out.addProperty("shortUrl", base(r) + "/s/" + code);
        return out;
    }

    /**
     * The notices active now, of the body's displayPage and type when it names them (0 or none:
     * all); each page shows those of its own displayPage.
     */
    private static JsonElement bottomNotifications(Request r) {
        int displayPage = r.integer("displayPage", 0), type = r.integer("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject notice : Data.objects(r.data.array("notices"))) {
            if (StartupHandlers.isActive(notice) && (displayPage == 0 || Data.integer(notice, "displayPage", 0) == displayPage)
                    && (type == 0 || Data.integer(notice, "type", 0) == type)) {
                out.add(notice);
            }
        }
        return Data.toArray(out);
    }

    /** The latest buyers of the item (body "itemId"), RECORD_ROWS a page. */
    private static JsonElement buyRecords(Request r) {
        String itemId = r.str("itemId");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : Data.objects(r.data.array("buyRecords"))) {
            if (Data.str(record, "itemId").equals(itemId)) {
                records.add(record);
            }
        }
        return Data.toArray(Data.page(records, r.integer("page", 1), RECORD_ROWS));
    }

    // ---- goods lists

    /** The goods of a platform (itemSource; empty or 0: all). */
    private static List<JsonObject> platform(Request r, String itemSource) {
        int source = 0;
        try {
            source = Data.isEmpty(itemSource) ? 0 : (int) Double.parseDouble(itemSource);
        } catch (NumberFormatException e) {
            // not a platform number: all goods
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : r.data.goods()) {
            if (source == 0 || Data.integer(item, "itemSource", 0) == source) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * The goods named by the entry of the data list whose key field equals value, of the body's
     * platform ("itemSource"); an unknown entry has none.
     */
    private static List<JsonObject> listed(Request r, String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> source = new HashSet<>(platformIds(r, r.str("itemSource")));
        for (JsonObject entry : Data.objects(r.data.array(list))) {
            if (String.valueOf(Data.str(entry, key)).equals(value)) {
                for (JsonElement id : entry.getAsJsonArray("itemSourceIds")) {
                    JsonObject item = r.data.goodsById(id.getAsString());
                    if (item != null && source.contains(id.getAsString())) {
                        out.add(item);
                    }
                }
            }
        }
        return out;
    }

    private static List<String> platformIds(Request r, String itemSource) {
        List<String> ids = new ArrayList<>();
        for (JsonObject item : platform(r, itemSource)) {
            ids.add(Data.str(item, "itemSourceId"));
        }
        return ids;
    }

    /**
     * A page (body "page", LIST_ROWS) of the goods sorted by the body's "sort" field, "asc" or
     * else descending by body "order"; with no sort field by defaultSort descending, or as listed.
     */
    private static JsonElement page(Request r, List<JsonObject> goods, String defaultSort) {
        String sort = Data.isEmpty(r.str("sort")) ? defaultSort : r.str("sort");
        List<JsonObject> sorted = new ArrayList<>(goods);
        if (!Data.isEmpty(sort)) {
            Comparator<JsonObject> by = Comparator.comparing(g -> Data.decimal(g, sort));
            sorted.sort(Data.isEmpty(r.str("sort")) || !"asc".equals(r.str("order")) ? by.reversed() : by);
        }
        return Data.toArray(Data.page(sorted, r.integer("page", 1), LIST_ROWS));
    }

    /** Goods with a coupon, the largest discount (coupon to price) first unless sorted otherwise. */
    private static JsonElement greatValue(Request r) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : platform(r, r.str("type"))) {
            if (Data.decimal(item, "couponPrice").signum() > 0) {
                goods.add(item);
            }
        }
        goods.sort(Comparator.comparing((JsonObject g) -> {
            BigDecimal price = Data.decimal(g, "itemPrice");
            return price.signum() == 0 ? BigDecimal.ZERO : Data.decimal(g, "couponPrice").divide(price, MathContext.DECIMAL64);
        }).reversed());
        return page(r, goods, null);
    }

    /** The goods of the platform, the last listed (newest) first. */
    private static JsonElement newItems(Request r) {
        List<JsonObject> goods = platform(r, r.str("itemSource"));
        Collections.reverse(goods);
        return page(r, goods, null);
    }

    /**
     * The goods like the one viewed (body "itemSourceId") and the user's favourites: the other
     * goods of their categories first, then the rest; best sellers first within each part.
     */
    private static JsonElement observeGuessLike(Request r) {
        JsonObject user = r.userOrNull();
        Set<String> categories = new HashSet<>();
        Set<String> favourites = new HashSet<>();
        JsonObject viewed = Data.isEmpty(r.str("itemSourceId")) ? null : r.data.goodsById(r.str("itemSourceId"));
        if (viewed != null) {
            favourites.add(Data.str(viewed, "itemSourceId"));
            categories.add(Data.str(viewed, "categoryId"));
        }
        if (user != null) {
            for (JsonObject favourite : r.data.favouritesOf(Data.userId(user))) {
                String id = Data.str(favourite, "itemSourceId");
                favourites.add(id);
                JsonObject known = r.data.goodsById(id);
                if (known != null) {
                    categories.add(Data.str(known, "categoryId"));
                }
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : platform(r, r.str("itemSource"))) {
            if (!favourites.contains(Data.str(item, "itemSourceId"))) {
                goods.add(item);
            }
        }
        goods.sort(Comparator.comparing((JsonObject g) -> categories.contains(Data.str(g, "categoryId")) ? 0 : 1)
                .thenComparing(Comparator.comparing((JsonObject g) -> Data.decimal(g, "saleMonth")).reversed()));
        return page(r, goods, null);
    }

    /** Goods whose price after coupon is at most the data's freeShippingMaxPrice. */
    private static JsonElement freeShipping(Request r) {
        BigDecimal max = Data.decimal(r.data.root, "freeShippingMaxPrice");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : r.data.goods()) {
            if (Data.decimal(item, "itemVoucherPrice").compareTo(max) <= 0) {
                goods.add(item);
            }
        }
        return page(r, goods, null);
    }

    /** The goods of a shop (body "shopId": the goods' shopId, or their shop name without one). */
    private static JsonElement shopGoods(Request r) {
        String shopId = r.str("shopId");
        if (Data.isEmpty(shopId)) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "缺少店铺");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : r.data.goods()) {
            String id = Data.str(item, "shopId");
            if (shopId.equals(Data.isEmpty(id) ? Data.str(item, "shopName") : id)) {
                goods.add(item);
            }
        }
        return page(r, goods, null);
    }

    /** A page of BRAND_ROWS brands, each with its goods as "items". */
    private static JsonElement brands(Request r, int page) {
        JsonArray out = new JsonArray();
        for (JsonObject brand : Data.page(Data.objects(r.data.array("brands")), page, BRAND_ROWS)) {
            JsonObject entry = new JsonObject();
            entry.add("id", brand.get("id"));
            entry.addProperty("brandName", Data.str(brand, "brandName"));
            entry.addProperty("brandLogo", Data.str(brand, "brandLogo"));
            JsonArray items = new JsonArray();
            for (JsonElement id : brand.getAsJsonArray("itemSourceIds")) {
                JsonObject item = r.data.goodsById(id.getAsString());
                if (item != null) {
                    items.add(item);
                }
            }
            entry.add("items", items);
            out.add(entry);
        }
        return out;
    }

    // ---- goods videos (trill)

    /** The goods categories (data categoryList) that have goods videos, as {cid, cname}. */
    private static JsonElement trillCategories(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject category : Data.objects(r.data.array("categoryList"))) {
            if (!trillVideos(r, Data.integer(category, "id", -1)).isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("cid", Data.integer(category, "id", -1));
                entry.addProperty("cname", Data.str(category, "name"));
                out.add(entry);
            }
        }
        return out;
    }

    /** The goods of the category's videos (data trillVideos), each with its videoUrl. */
    private static List<JsonObject> trillVideos(Request r, int fcatId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject video : Data.objects(r.data.array("trillVideos"))) {
            JsonObject item = r.data.goodsById(Data.str(video, "itemSourceId"));
            if (item != null && Data.integer(video, "fcatId", -1) == fcatId) {
                item = item.deepCopy();
                item.addProperty("videoUrl", Data.str(video, "videoUrl"));
                out.add(item);
            }
        }
        return out;
    }

    /**
     * LIST_ROWS videos of the category (body "fcatId") from the cursor (body "minId", the count
     * already delivered); "minId" of the answer is the next cursor, "type" is handed back.
     */
    private static JsonElement trillList(Request r) {
        List<JsonObject> videos = trillVideos(r, r.integer("fcatId", -1));
        int from = Math.max(0, r.integer("minId", 0));
        List<JsonObject> page = from >= videos.size() ? new ArrayList<>() : videos.subList(from, Math.min(videos.size(), from + LIST_ROWS));
        JsonObject out = new JsonObject();
        out.add("data", Data.toArray(page));
        out.addProperty("minId", from + page.size());
        out.addProperty("type", r.integer("type", 0));
        return out;
    }
}
