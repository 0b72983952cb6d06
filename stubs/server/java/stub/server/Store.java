// Stand-in backend (see StubServer): in-memory JSON records per collection, loaded from data/NAME.json (an array).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();

    Store(File dir) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no data dir " + dir);
        for (File f : files) {
            List<JsonObject> list = all(f.getName().replace(".json", ""));
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) list.add(e.getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException(f.toString(), e);
            }
        }
    }

    /** The live list of a collection (created empty when unknown). */
    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        return all(collection).stream().filter(test).collect(Collectors.toList());
    }

    /** Records whose field, read as text, equals value. */
    public List<JsonObject> where(String collection, String field, String value) {
        return where(collection, o -> str(o, field).equals(value));
    }

    public JsonObject first(String collection, String field, String value) {
        List<JsonObject> l = where(collection, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public int count(String collection, String field, String value) {
        return where(collection, field, value).size();
    }

    /** Adds the record; when it has no idField, gives it the next number (max + 1) as text. */
    public synchronized JsonObject insert(String collection, String idField, JsonObject record) {
        if (idField != null && !record.has(idField)) {
            long max = 0;
            for (JsonObject o : all(collection)) {
                try {
                    max = Math.max(max, Long.parseLong(str(o, idField)));
                } catch (NumberFormatException ignored) {
                }
            }
            record.addProperty(idField, String.valueOf(max + 1));
        }
        all(collection).add(record);
        return record;
    }

    /** Removes the records whose field equals value; returns how many. */
    public synchronized int delete(String collection, String field, String value) {
        List<JsonObject> l = all(collection);
        int n = l.size();
        l.removeIf(o -> str(o, field).equals(value));
        return n - l.size();
    }

    /** A field as text: "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
