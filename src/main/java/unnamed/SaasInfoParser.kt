package unnamed

import com.google.gson.Gson
import com.valdevia.migrate.core.SAASInfo

/**
 * Reads a tenant's SAAS info from the JSON kept in the four-in-one storage; text that is not such
 * JSON gives null.
 */
object SaasInfoParser {

    fun parse(json: String?): SAASInfo? =
        runCatching { Gson().fromJson(json, SAASInfo::class.java) }.getOrNull()
}
