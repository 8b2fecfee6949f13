/*
 * A shared Gson instance with wrappers that never throw: a serialization failure returns an empty
 * string and a parse failure returns null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * Numbers read into Object or Number fields become Long when integral and Double otherwise, so
     * 3 reads as 3L and 3.5 as 3.5. Null fields are written out, and HTML characters are left
     * unescaped.
     */
    public static final Gson GSON = new GsonBuilder()
            .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .serializeNulls()
            .create();

    public static <T> String toJson(T t) {
        try {
            return GSON.toJson(t);
        } catch (Throwable throwable) {
            return "";
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (Throwable e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Throwable e) {
            return null;
        }
    }

}
