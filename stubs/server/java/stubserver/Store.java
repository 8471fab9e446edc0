package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the in-memory store of one StubServer. It holds
 * named tables of JSON objects, loaded from the class-path resources /stubserver/seed.json and the
 * routes' own seed files (each a JSON object of named tables) and changed by what the app posts. Numbers are kept as Integer/Long
 * when integral, so they go back out without ".0".
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    public Store() {
        load("/stubserver/seed.json");
    }

    /** Adds the rows of a class-path seed file (a JSON object of named tables) to the tables. */
    @SuppressWarnings("unchecked")
    public void load(String resource) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            Map<String, Object> seed = new Gson().fromJson(in, new TypeToken<Map<String, Object>>() {}.getType());
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                List<Map<String, Object>> rows = table(e.getKey());
                for (Object row : (List<Object>) norm(e.getValue())) {
                    rows.add((Map<String, Object>) row);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    /** The live rows of a table; an unknown name gives a new empty table. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row with the next free integer "id" (one above the table's highest) and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        int max = 0;
        for (Map<String, Object> r : table(table)) {
            max = Math.max(max, num(r.get("id")));
        }
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** Rows whose field `key` reads the same (as a string, see str) as `value`. */
    public synchronized List<Map<String, Object>> filter(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (str(r.get(key)).equals(str(value))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first row whose field `key` reads as `value`, or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> rows = filter(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public Map<String, Object> byId(String table, Object id) {
        return find(table, "id", id);
    }

    public synchronized boolean delete(String table, Object id) {
        return table(table).remove(byId(table, id));
    }

    /** A value as the app sends it: null is "", integral numbers have no ".0". */
    public static String str(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    /** A value as an int; anything not a number gives 0. */
    public static int num(Object v) {
        try {
            return (int) Double.parseDouble(str(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value as a number, NaN when it is none. */
    public static double number(Object v) {
        try {
            return Double.parseDouble(str(v).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Gson reads every number as Double; this turns the integral ones into Integer/Long, deeply. */
    @SuppressWarnings("unchecked")
    static Object norm(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            long l = ((Double) v).longValue();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), norm(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(norm(o));
            }
            return l;
        }
        return v;
    }
}
