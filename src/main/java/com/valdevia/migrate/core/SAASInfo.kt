package com.valdevia.migrate.core

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SAASInfo {


    /**
     * The JSON key "salt" fills netSalt, and "scheme" fills tenantScheme.
     */
    @SerializedName("salt")
    var netSalt: String? = null

    @SerializedName("productId")
    var productId: String? = null

    @SerializedName("publicKey")
    var publicKey: String? = null

    @SerializedName("tenantId")
    var tenantId: String? = null

    @SerializedName("scheme")
    var tenantScheme: String? = null
}
