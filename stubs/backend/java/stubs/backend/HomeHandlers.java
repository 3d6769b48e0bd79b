// Stand-in for the app's backend: the main screen's own endpoints (link list, push switch,
// gray-upgrade counts, Flutter UI configs).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import stubs.backend.BackendServer.Handler;
import stubs.backend.BackendServer.Request;

class HomeHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("/api/system/graphicInfo/sorting/linkList", r -> r.data.array("linkList"));
        routes.put("/api/user/labelAffiliation/pushMessage/list", HomeHandlers::pushSwitch);
        routes.put("/api/user/gray/incrCount", HomeHandlers::grayCount);
        routes.put("/api/system/findFlutterUIConfig", HomeHandlers::flutterUiConfigs);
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
