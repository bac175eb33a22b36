/* Backend stand-in: the in-memory store behind ApiServer, seeded from /backend/seed.json, with lookup, paging and filter helpers. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * Collections are JSON arrays of records whose keys are the app's bean keys. Callers hold the
 * ApiServer lock, so nothing here synchronises.
 */
final class Store {
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new Gson();
    static JsonObject db;

    private Store() {
    }

    static void load() {
        db = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (String coll : db.getAsJsonObject("defaults").keySet()) for (JsonObject o : all(coll)) defaults(coll, o);
    }

    /** Fills the fields a record leaves out with the collection's defaults. */
    static void defaults(String coll, JsonObject o) {
        JsonObject d = db.getAsJsonObject("defaults").getAsJsonObject(coll);
        if (d != null)
            for (Map.Entry<String, JsonElement> e : d.entrySet()) if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
    }

    /** The records of a collection (a new list holding the stored objects). */
    static List<JsonObject> all(String coll) {
        if (!db.has(coll)) db.add(coll, new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) list.add(e.getAsJsonObject());
        return list;
    }

    static List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(coll)) if (p.test(o)) list.add(o);
        return list;
    }

    static JsonObject byId(String coll, Object id) {
        for (JsonObject o : all(coll)) if (s(o, "id").equals(String.valueOf(id))) return o;
        return null;
    }

    /** Adds a record with the next free id, today's create_date and the collection's defaults. */
    static JsonObject add(String coll, JsonObject o) {
        defaults(coll, o);
        int max = 0;
        for (JsonObject x : all(coll)) max = Math.max(max, (int) d(x, "id"));
        o.addProperty("id", max + 1);
        if (!o.has("create_date")) o.addProperty("create_date", now());
        db.getAsJsonArray(coll).add(o);
        return o;
    }

    static boolean remove(String coll, JsonObject o) {
        return o != null && db.getAsJsonArray(coll).remove(o);
    }

    /** Page n (from 1) of the list, PAGE_SIZE items each. */
    static JsonArray page(List<JsonObject> list, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) out.add(list.get(i));
        return out;
    }

    /** The server's own time zone: tests move the JVM's default zone to set the app's clock, not the server's. */
    private static final TimeZone ZONE = TimeZone.getDefault();

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(ZONE);
        return format.format(new Date());
    }

    /** A string field, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A numeric field, 0 when absent or not a number. */
    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The filter dictionary entry with this id, from any dictionary list. */
    static JsonObject dict(Object id) {
        for (String key : db.getAsJsonObject("dict").keySet()) {
            JsonElement list = db.getAsJsonObject("dict").get(key);
            if (list.isJsonArray())
                for (JsonElement e : list.getAsJsonArray())
                    if (s(e.getAsJsonObject(), "id").equals(String.valueOf(id))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The name of a dictionary entry, area or metro line/station by id. */
    static String name(Object id) {
        JsonObject e = dict(id);
        return s(e, "dic_name") + s(e, "area_name") + s(e, "line_name");
    }

    /** True when the list is empty or v lies in one of its {s, e} ranges (an empty e is open). */
    static boolean inRanges(double v, JsonArray ranges) {
        if (ranges == null || ranges.size() == 0) return true;
        for (JsonElement e : ranges) {
            JsonObject r = e.getAsJsonObject();
            if (v >= d(r, "s") && (s(r, "e").isEmpty() || d(r, "e") == 0 || v <= d(r, "e"))) return true;
        }
        return false;
    }

    /** True when the list is empty or holds the value. */
    static boolean anyOf(JsonArray list, String value) {
        if (list == null || list.size() == 0) return true;
        for (JsonElement e : list) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** Distance in metres between two points. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 12742000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    /** Sorts by the dictionary sort entry: dic_start names the field, dic_end is "asc" or "desc". */
    static void sort(List<JsonObject> list, String sortId) {
        JsonObject e = dict(sortId);
        String field = s(e, "dic_start");
        if (field.isEmpty()) return;
        Comparator<JsonObject> c = field.endsWith("date") ? Comparator.comparing(o -> s(o, field))
                : Comparator.comparingDouble(o -> d(o, field));
        list.sort("desc".equals(s(e, "dic_end")) ? c.reversed() : c);
    }
}
