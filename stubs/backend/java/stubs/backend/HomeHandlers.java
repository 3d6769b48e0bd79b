// Stand-in for the app's backend: the main screen's own endpoints (link list, push switch,
// gray-upgrade counts, Flutter UI configs, golden eggs).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class HomeHandlers {

    /** The app's refusal code for an egg that can no longer be received. */
    static final String CODE_EGG_GONE = "30005";

    static void register(Map<String, Handler> routes) {
        routes.put("/api/system/graphicInfo/sorting/linkList", r -> r.data.array("linkList"));
        routes.put("/api/user/labelAffiliation/pushMessage/list", HomeHandlers::pushSwitch);
        routes.put("/api/user/gray/incrCount", HomeHandlers::grayCount);
        routes.put("/api/system/findFlutterUIConfig", HomeHandlers::flutterUiConfigs);
        routes.put("/gw/api/taskCenter/proxy/goldenEggs/lookupUserEggs", HomeHandlers::userEggs);
        routes.put("/gw/api/taskCenter/proxy/goldenEggs/receive", HomeHandlers::receiveEggs);
        routes.put("/gw/api/taskCenter/proxy/goldenEggs/getReceiveCount", HomeHandlers::eggsReceiveCount);
    }

    /**
     * The user's golden egg: status 0 while not received; once received, status 1 with the award
     * until it is overdue (Beijing time); after that none.
     */
    private static JsonElement userEggs(Request r) {
        JsonObject user = r.user();
        JsonObject egg = r.data.object("goldenEggs");
        JsonObject out = new JsonObject();
        out.add("subTaskId", egg.get("subTaskId"));
        out.add("entrances", egg.get("entrances"));
        out.add("h5Url", egg.get("h5Url"));
        String overdue = receivedEggOverdue(user, egg);
        if (overdue == null) {
            out.addProperty("status", 0);
        } else if (overdue.compareTo(beijingTime(System.currentTimeMillis())) > 0) {
            out.addProperty("status", 1);
            out.add("awardInfo", egg.get("awardInfo"));
            out.addProperty("overdueTime", overdue);
        } else {
            return JsonNull.INSTANCE;
        }
        return out;
    }

    /** Receives the egg (body subTaskId) once per user: the award, its expiry and the new count. */
    private static JsonElement receiveEggs(Request r) {
        JsonObject user = r.user();
        JsonObject egg = r.data.object("goldenEggs");
        if (!Data.str(egg, "subTaskId").equals(r.str("subTaskId")) || receivedEggOverdue(user, egg) != null) {
            throw new BackendServer.ApiError(CODE_EGG_GONE, "彩蛋已领取或已结束");
        }
        String overdue = beijingTime(System.currentTimeMillis() + Data.integer(egg, "validHours", 24) * 3_600_000L);
        user.addProperty("eggOverdue" + Data.str(egg, "subTaskId"), overdue);
        int count = Data.integer(egg, "receivedCount", 0) + 1;
        egg.addProperty("receivedCount", count);
        JsonObject out = new JsonObject();
        out.add("subTaskId", egg.get("subTaskId"));
        out.add("awardInfo", egg.get("awardInfo"));
        out.addProperty("overdueTime", overdue);
        out.addProperty("globalReceiveCount", count);
        return out;
    }

    /** How many users received the egg (body subTaskId); 0 for another egg. */
    private static JsonElement eggsReceiveCount(Request r) {
        JsonObject egg = r.data.object("goldenEggs");
        JsonObject out = new JsonObject();
        out.addProperty("globalCount", Data.str(egg, "subTaskId").equals(r.str("subTaskId")) ? Data.integer(egg, "receivedCount", 0) : 0);
        return out;
    }

    private static String receivedEggOverdue(JsonObject user, JsonObject egg) {
        return Data.str(user, "eggOverdue" + Data.str(egg, "subTaskId"));
    }

    private static String beijingTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return format.format(new Date(millis));
    }

    /**
     * The push switch of the user: status 1 on (0 off) and the push version; a visitor gets the
     * defaults of the data file.
     */
    private static JsonElement pushSwitch(Request r) {
        JsonObject user = r.userOrNull();
        JsonObject defaults = r.data.object("pushSwitch");
        JsonObject out = new JsonObject();
        out.addProperty("status", Data.integer(user, "pushStatus", Data.integer(defaults, "status", 1)));
        out.addProperty("version", Data.integer(user, "pushVersion", Data.integer(defaults, "version", 0)));
        return out;
    }

    /**
     * Counts the answers to a gray upgrade (type 1 upgrade now, 2 not now) per version; the answer
     * is the new count.
     */
    private static JsonElement grayCount(Request r) {
        int type = r.integer("type", 0);
        String version = r.str("versionCode");
        if ((type != 1 && type != 2) || Data.isEmpty(version)) {
            throw new BackendServer.ApiError(BackendServer.CODE_BAD_REQUEST, "参数错误");
        }
        if (!r.data.root.has("grayCounts")) {
            r.data.root.add("grayCounts", new JsonObject());
        }
        JsonObject counts = r.data.root.getAsJsonObject("grayCounts");
        String key = version + ":" + type;
        int count = Data.integer(counts, key, 0) + 1;
        counts.addProperty(key, count);
        return new JsonPrimitive(String.valueOf(count));
    }

    /**
     * The Flutter UI configs that apply to the app's version (applyVersion at most it) and os (a
     * config without os is for all).
     */
    private static JsonElement flutterUiConfigs(Request r) {
        String version = r.str("versionCode");
        String os = r.str("os");
        JsonArray out = new JsonArray();
        for (JsonObject config : Data.objects(r.data.array("flutterUIConfigs"))) {
            String applyVersion = Data.str(config, "applyVersion");
            boolean versionFits = Data.isEmpty(applyVersion) || Data.isEmpty(version)
                    || StartupHandlers.compareVersions(applyVersion, version) <= 0;
            String configOs = Data.str(config, "os");
            if (versionFits && (Data.isEmpty(os) || Data.isEmpty(configOs) || os.equals(configOs))) {
                out.add(config);
            }
        }
        return out;
    }
}
