package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns trace event maps into JSON and script JSON objects back into maps; nested maps, lists,
 * objects and arrays are converted too.
 */
object JsonConverter {

    fun toJson(map: Map<*, *>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key.toString(), wrap(value))
        }
        return json
    }

    fun toMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = unwrap(json.opt(key))
        }
        return map
    }

    private fun wrap(value: Any?): Any? = when (value) {
        is Map<*, *> -> toJson(value)
        is Collection<*> -> JSONArray().apply { value.forEach { put(wrap(it)) } }
        else -> value
    }

    private fun unwrap(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { unwrap(value.opt(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
