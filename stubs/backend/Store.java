// Part of the backend stand-in (see Backend): what the app saves, in memory, by collection.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private long nextId = 1000;

    public List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }

    /** Stores an item; a new id is given to its "id" field when it has none. */
    public JsonObject add(String collection, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", newId());
        }
        all(collection).add(item);
        return item;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all(collection)) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The first item whose field has the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonObject item : all(collection)) {
            if (value != null && value.equals(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    public boolean remove(String collection, String field, String value) {
        return all(collection).removeIf(item -> value != null && value.equals(text(item, field)));
    }

    /** A field as text, or null. */
    public static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** One page (from 1) of a list, in the paging shape the app reads: records, total, size, current, pages. */
    public static JsonObject page(List<JsonObject> items, int current, int size) {
        int from = Math.max(0, (current - 1) * size);
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            records.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", items.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", size == 0 ? 0 : (items.size() + size - 1) / size);
        return page;
    }
}
