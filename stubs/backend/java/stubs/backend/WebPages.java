// Stand-in for the app's backend: the web pages (GET /h5/...) whose addresses the data file hands
// out, served as plain pages under the title that the data gives them.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WebPages {

    /** The page of the path, or null when no entry of the data has an address with this path. */
    static String page(Data data, String path) {
        List<String> titles = new ArrayList<>();
        collectTitles(data.root, path, titles);
        if (titles.isEmpty()) {
            return null;
        }
        String title = "";
        for (String candidate : titles) {
            if (!candidate.isEmpty()) {
                title = escape(candidate);
                break;
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
    }

    /** Adds the title ("" for none) of each entry that has an address with the path; settings whose value is JSON count too. */
    private static void collectTitles(JsonElement element, String path, List<String> titles) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> collectTitles(e, path, titles));
        } else if (element.isJsonObject()) {
            JsonObject entry = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && hasPath(value.getAsString(), path)) {
                    String title = Data.str(entry, "title") != null ? Data.str(entry, "title") : Data.str(entry, "shareTitle");
                    titles.add(title == null ? "" : title);
                } else {
                    collectTitles(value, path, titles);
                }
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("{")) {
            try {
                collectTitles(JsonParser.parseString(element.getAsString()), path, titles);
            } catch (RuntimeException notJson) {
                // a text that only starts like JSON
            }
        }
    }

    private static boolean hasPath(String address, String path) {
        try {
            URI uri = URI.create(address);
            return uri.getScheme() != null && path.equals(uri.getPath());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
