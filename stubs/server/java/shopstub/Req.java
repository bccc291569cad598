/*
 * Stand-in for the shop's backend (stubs/server): one parsed request, with its query, JSON body
 * and multipart parts; parameter names are matched without regard to case.
 */
package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

final class Req {
    final String method, path;
    final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, String> parts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    JsonObject body = new JsonObject();

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** The first of the named parameters that the query, the form parts or the JSON body holds. */
    String get(String... names) {
        for (String n : names) {
            String v = query.containsKey(n) ? query.get(n) : parts.get(n);
            if (v == null)
                for (Map.Entry<String, JsonElement> e : body.entrySet())
                    if (e.getKey().equalsIgnoreCase(n) && e.getValue().isJsonPrimitive())
                        v = e.getValue().getAsString();
            if (v != null)
                return v;
        }
        return null;
    }
}
