/*
 * Wraps one shared Gson instance; Gson is thread-safe, so toJson and fromJson can be called from
 * any thread.
 */
package util;

import com.google.gson.Gson;

/**
 * JSON to and from beans, by field name.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Null for null or malformed JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Syntax errors and type mismatches alike are caught and turned into null.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
