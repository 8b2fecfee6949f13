/*
 * Covers multi-CP tenant state: whether it is enabled, switching states reported as Int codes, the
 * per-CP signing salt and RSA public key, and preparing, checking, deleting, switching and logging
 * in tenants. Callback parameters are typed Any?.
 */
package com.valdevia.android.migrate.api

interface IFourInOneService {

    /**
     * 是否开启四合一使能
     */
    fun isMultiCP(): Boolean

    fun getTenantSwitchingState(): Int

    fun getAJXServiceSwitchingState(): Int

    fun getTenantSwitchId(): String

    fun getSignSaltByCP(): String?

    fun getRsaPublicKeyByCP(): String?

    fun getYyEid(): String?

    fun getYyeidUserDefult(): String?

    fun getMultiCPSaasInfo(): String?

    fun prepareTenantInfo(tenantId: String?)

    fun existTenantInfos(tenantId: String?): Int

    fun deleteTenantInfos(tenantId: String?)

    fun switchAJXServiceOfTenant(tenantId:String?, switchServiceIfHasCallBack: Any?)

    fun loginTenantID(tenantId: String?, loginTenantIDCallBack: Any?)

    fun logoutTenant()
}
