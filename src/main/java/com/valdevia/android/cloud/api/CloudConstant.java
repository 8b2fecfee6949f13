/*
 * Holds string keys that name remotely controlled configuration entries, plus one-hour time
 * constants. Interface fields are implicitly public static final, so every importer shares them as
 * compile-time constants.
 */
package com.valdevia.android.cloud.api;

/**
 * 常量
 *
 */
public interface CloudConstant {

    String KEY_IS_ACCESSI_BILITY = "isAccessibilityEnable";
    String KEY_AJX_NATIVE_REQUEST_TRACE = "ajx_cloud_nativeRequestTrace";
    String KEY_AJX_CLOUD_ALC_CONFIG = "ajx_cloud_alcConfig";

    String KEY_AJX_ACCESSIBILITY_WHITELIST = "ajx_accessibility_whiteList";
    String KEY_AJX_ACCESSIBILITY = "ajx_accessibility";
    String KEY_AJX_SAFE_CONTAINER_CONFIG_V2 = "safe_container_configV2";

    String KEY_AJX_CLOUD_MODE_SETTING = "ajx_cloud_modeSetting";

    String KEY_COMMON = "COMMON";

    String KEY_UPLOAD_ROUTE = "uploadRoute";

    String KEY_AJX_CLOUD_WALLTE_BTN_SHOW = "ajx_cloud_mywallteBtnShow";
    String KEY_AJX_CLOUD_HEARING_CHECK = "ajx_cloud_hearingCheck";
    String KEY_AJX_CLOUD_HARDWARE_ACCELERATED = "ajx_cloud_HardwareAccelerated";
    String KEY_AJX_CLOUD_NATIVE_DEPEND="ajx_cloud_nativeDepend";
    String KEY_AJX_CLOUD_RMODE_SWITCH="ajx_cloud_rmodeSwitch";//rmode前导网络请求开关

    String KEY_APP_CLOUD_CONFIG = "APP_Cloud_Config";//native cloud损坏云测日志key

    String KEY_REPLACE_WEB_URL_LIST = "ajx_cloud_replaceWebviewUrlList";
    String KEY_INIT_SCTX_CONFIG = "ajx_cloud_initSctx";
    String KEY_SCREENSHOT_TIP = "ajx_cloud_screenshot";
    String KEY_APP_SWITCH_TIP = "ajx_cloud_appSwitch";
    String KEY_NAVI_DEGRADATION_CONFIG = "ajx_cloud_naviBackConfig";
    String KEY_PULSE_TACHOMETER_CONFIG = "ajx_cloud_Tachometer_Config";

    String KEY_AJX_ESCAPE_DOMAIN_CONFIG = "escapeDomainConfigNew";
    String KEY_AJX_ESCAPE_DOMAIN_CODE_CONFIG = "ajx_cloud_escape_domain_code_config";
    String KEY_NATIVE_CLOUD = "ajx_cloud_nativeCloud";

    /**
     * These three are short bare names, unlike the ajx_cloud_ prefixed keys above.
     */
    String KEY_ENCRYPT_NET = "encrypt";
    String KEY_ENCRYPT_NET_VALID = "valid";
    String KEY_ENCRYPT_NET_LEVEL = "level";

    int ONE_HOUR_MIN = 60;  // 1小时
    /**
     * The product is computed in int before widening to long: 60 * 60 * 1000 = 3,600,000, well
     * inside int range, so no overflow occurs.
     */
    long ONE_HOUR_MILLIS = ONE_HOUR_MIN * 60 * 1000;

    /** 接口预请求*/
    String KEY_INTERFACE_PRE_REQUEST = "ajx_cloud_interface_pre_request";
}
