// Stand-in for the app's backend: the start-up endpoints (start-up data, agreement, config,
// degrade pages, notices, app version, popups, banners, statistics, new-user spree).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class StartupHandlers {

    /** Start-up sections: the version key the app caches them under, and the response field. */
    private static final String[][] SECTIONS = {
            {"HOMEPAGE_START_UP_CONFIG", "systemConfig"},
            {"HOMEPAGE_START_UP_FLASH_SCREEN", "flashScreenInfo"},
            {"HOMEPAGE_BOTTOM_TOOLS_INFO", "bottomToolsInfo"},
            {"HOMEPAGE_CATEGORY_LIST", "categoryList"},
            {"HOMEPAGE_BIG_SALE_TAB_INFO", "bigSaleCategoryList"},
    };

    static void register(Map<String, Handler> routes) {
        routes.put("/api/proxy/homepage/startUp", StartupHandlers::startUp);
        routes.put("/api/system/getAgreementPopup", r -> r.data.object("agreement"));
        routes.put("/api/main/getConfigForKey", r -> config(r.data, r.str("key")));
        routes.put("/api/system/apollo/config/get", r -> configList(r.data, r.str("key")));
        routes.put("/api/main/getConfigList", r -> configList(r.data, r.str("key")));
        routes.put("/api/system/dgrade/listDgradePageByMark", StartupHandlers::degradePages);
        routes.put("/api/system/getNoticeList", StartupHandlers::notices);
        routes.put("/api/system/systemNotice", r -> r.data.array("messages"));
        routes.put("/api/system/selectNoticeListPage", StartupHandlers::messagePage);
        routes.put("/api/system/appversion/newone", r -> newerVersion(r));
        routes.put("/api/system/getPopup", r -> Data.toArray(imagePopups(r)));
        routes.put("/api/main/getWheelChartDisplay", StartupHandlers::banners);
        routes.put("/api/system/clickStatistics", StartupHandlers::statistics);
        routes.put("/api/system/searchStatistics", StartupHandlers::statistics);
        routes.put("/api/taskCenter/proxy/task/enquiryTaskNewUserSpree", StartupHandlers::newUserSpree);
    }

    /**
     * The start-up data. A section whose version the app already holds (body.version) is left
     * out, so the app keeps its cached copy; the answer's version map is always complete.
     */
    private static JsonElement startUp(Request r) {
        JsonObject versions = r.data.object("startUpVersions");
        JsonObject held = r.body.has("version") && r.body.get("version").isJsonObject()
                ? r.body.getAsJsonObject("version") : new JsonObject();
        JsonObject out = new JsonObject();
        for (String[] section : SECTIONS) {
            if (!Data.str(versions, section[0]).equals(Data.str(held, section[0]))) {
                out.add(section[1], section[1].equals("systemConfig") ? configMap(r.data) : r.data.root.get(section[1]));
            }
        }
        out.add("version", versions.deepCopy());
        int startUpType = r.integer("startUpType", 2);
        out.add("bootPageConfigurationList", startUpType == 1 ? r.data.array("bootPages") : new JsonArray());

        JsonArray popups = new JsonArray();
        JsonElement upgrade = newerVersion(r);
        if (!upgrade.isJsonNull()) {
            popups.add(popup(1, upgrade));
        }
        popups.add(popup(2, r.data.object("agreement")));
        if (r.data.root.has("permissions")) {
            popups.add(popup(3, r.data.array("permissions")));
        }
        List<JsonObject> images = imagePopups(r);
        if (!images.isEmpty()) {
            popups.add(popup(5, Data.toArray(images)));
        }
        JsonObject user = r.userOrNull();
        JsonObject like = r.data.object("likeShopGoods");
        JsonObject likeItem = like == null ? null : r.data.goodsById(Data.str(like, "itemSourceId"));
        if (user != null && likeItem != null && !user.has("likeShown" + Data.str(like, "itemSourceId"))) {
            // A goods the logged-in user may like, once per goods: the goods with the entry's share
            // title and button.
            user.addProperty("likeShown" + Data.str(like, "itemSourceId"), true);
            JsonObject goods = likeItem.deepCopy();
            like.entrySet().forEach(e -> goods.add(e.getKey(), e.getValue()));
            popups.add(popup(6, goods));
        }
        out.add("popupList", popups);
        out.addProperty("isGrayColor", Data.integer(r.data.root, "isGrayColor", 0));
        return out;
    }

    private static JsonObject popup(int type, JsonElement data) {
        JsonObject popup = new JsonObject();
        popup.addProperty("popupType", type);
        popup.addProperty("popupData", BackendServer.GSON.toJson(data));
        return popup;
    }

    private static JsonObject configEntry(String key, String value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("sysKey", key);
        entry.addProperty("sysValue", value);
        return entry;
    }

    private static JsonObject configMap(Data data) {
        JsonObject map = new JsonObject();
        data.object("config").entrySet().forEach(e -> map.add(e.getKey(), configEntry(e.getKey(), e.getValue().getAsString())));
        return map;
    }

    /** SystemConfigBean of the key; null data for an unknown key. */
    private static JsonElement config(Data data, String key) {
        String value = key == null ? null : Data.str(data.object("config"), key);
        return value == null ? JsonNull.INSTANCE : configEntry(key, value);
    }

    /** The entries of the known keys among the comma-separated keys. */
    private static JsonElement configList(Data data, String keys) {
        JsonArray out = new JsonArray();
        for (String key : keys == null ? new String[0] : keys.split(",")) {
            JsonElement entry = config(data, key.trim());
            if (!entry.isJsonNull()) {
                out.add(entry);
            }
        }
        return out;
    }

    private static JsonElement degradePages(Request r) {
        String mark = r.str("mark");
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject page : Data.objects(r.data.array("degradePages"))) {
            if (Data.isEmpty(mark) || mark.equals(Data.str(page, "mark"))) {
                pages.add(page);
            }
        }
        return Data.toArray(pages);
    }

    /** Notices of the type (0: all), a page of rows (default 10). */
    private static JsonElement notices(Request r) {
        int type = r.integer("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject notice : Data.objects(r.data.array("notices"))) {
            if (type == 0 || Data.integer(notice, "type", 0) == type) {
                out.add(notice);
            }
        }
        return Data.toArray(Data.page(out, r.integer("page", 1), r.integer("rows", 10)));
    }

    private static JsonElement messagePage(Request r) {
        int type = r.integer("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject message : Data.objects(r.data.array("messages"))) {
            if (type == 0 || Data.integer(message, "type", 0) == type) {
                out.add(message);
            }
        }
        return InfoHandlers.listedMessages(r, Data.page(out, r.integer("page", 1), 10));
    }

    /** The latest version when the app's "version" header names an older one; else null. */
    private static JsonElement newerVersion(Request r) {
        JsonObject latest = r.data.object("appVersion");
        String current = r.call.header("version");
        if (Data.isEmpty(current) || compareVersions(current, Data.str(latest, "edition")) >= 0) {
            return JsonNull.INSTANCE;
        }
        return latest;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when now lies within the entry's startTime/endTime (either may be absent). */
    static boolean isActive(JsonObject entry) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String start = Data.str(entry, "startTime"), end = Data.str(entry, "endTime");
        return (start == null || start.compareTo(now) <= 0) && (end == null || end.compareTo(now) >= 0);
    }

    private static List<JsonObject> activePopups(Data data, Set<String> shown) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject popup : Data.objects(data.array("popups"))) {
            if (isActive(popup) && !shown.contains(Data.str(popup, "id"))) {
                out.add(popup);
            }
        }
        return out;
    }

    /**
     * The image popups active now that the app has not shown yet (body.popupRecords); a
     * newcomer-only popup (the new-user gift) goes to logged-in newcomers alone.
     */
    private static List<JsonObject> imagePopups(Request r) {
        Set<String> shown = new HashSet<>();
        if (r.body.has("popupRecords") && r.body.get("popupRecords").isJsonArray()) {
            for (JsonObject record : Data.objects(r.body.getAsJsonArray("popupRecords"))) {
                shown.add(Data.str(record, "id"));
            }
        }
        List<JsonObject> images = activePopups(r.data, shown);
        JsonObject user = r.userOrNull();
        boolean newcomer = user != null && "true".equals(Data.str(user, "newcomer"));
        images.removeIf(popup -> "true".equals(Data.str(popup, "newcomerOnly")) && !newcomer);
        return images;
    }

    /** The banners of the position type, those active now. */
    private static JsonElement banners(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject banner : Data.objects(r.data.object("banners").getAsJsonArray(String.valueOf(r.integer("type", 0))))) {
            if (isActive(banner)) {
                out.add(banner);
            }
        }
        return Data.toArray(out);
    }

    /** Records the call (path, body fields, user id, time); the answer has no data. */
    private static JsonElement statistics(Request r) {
        JsonObject record = r.body.deepCopy();
        record.addProperty("path", r.call.path);
        JsonObject user = r.userOrNull();
        record.addProperty("userId", user == null ? null : Data.userId(user));
        record.addProperty("time", System.currentTimeMillis());
        r.data.statistics.add(record);
        return JsonNull.INSTANCE;
    }

    /** A new user's gift task: ongoing for newcomers, its one step done once the video was seen. */
    private static JsonElement newUserSpree(Request r) {
        JsonObject user = r.user();
        JsonObject out = new JsonObject();
        boolean newcomer = user.has("newcomer") && user.get("newcomer").getAsBoolean();
        out.addProperty("ongoing", newcomer);
        JsonArray completions = new JsonArray();
        if (newcomer) {
            JsonObject step = new JsonObject();
            step.addProperty("value", Data.integer(user, "videoWatched", 0));
            completions.add(step);
        }
        out.add("completions", completions);
        return out;
    }
}
