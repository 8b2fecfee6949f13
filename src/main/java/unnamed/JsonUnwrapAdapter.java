/*
 * Exposes the private collections behind org.json values to BaseJsonAdapter. Once, at class load,
 * it finds the JSONObject field whose type is a Map and the JSONArray field whose type is a List.
 * deserialize reads those fields on each call and passes the requested type on unchanged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在交给父类处理之前，把 JSONObject/JSONArray 换成它们内部存储的真实 Map/List，
 * 并把 JSONObject.NULL 换成 null
 */
public class JsonUnwrapAdapter extends BaseJsonAdapter {

    public static Field jsonObjectMapField;
    public static Field jsonArrayListField;

    static {
        // If more than one declared field fits, the last one in getDeclaredFields order is kept,
        // and that order is not specified.
        for (Field field : JSONObject.class.getDeclaredFields()) {
            if (Map.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                jsonObjectMapField = field;
            }
        }
        for (Field field : JSONArray.class.getDeclaredFields()) {
            if (List.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                jsonArrayListField = field;
            }
        }
        // Class initialization fails here, so every later use of the class throws
        // NoClassDefFoundError rather than running with a null field.
        if (jsonObjectMapField == null || jsonArrayListField == null) {
            throw new InstantiationError("JSON 实现代码 格式异常，找不到内部存储的真实List和Map");
        }
    }

    @Override
    public final Object deserialize(Object sourceElement, Type type) throws Exception {
        if (sourceElement instanceof JSONObject) {
            sourceElement = jsonObjectMapField.get(sourceElement);
        } else if (sourceElement instanceof JSONArray) {
            sourceElement = jsonArrayListField.get(sourceElement);
        } else if (sourceElement == JSONObject.NULL) {
            sourceElement = null;
        }
        return super.deserialize(sourceElement, type);
    }
}
