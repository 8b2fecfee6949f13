/*
 * Lists result codes for a location request, each pairing a short code with a Chinese message. The
 * codes are not in ascending order: 610 and 612 sit before 101 to 106. No method looks a constant
 * up by its code. Only the code is exposed, through getCode; the message is set in the constructor
 * and stays with the constant.
 */
package com.autonavi.location;

public enum ErrorCode2 {
    OK((short) 0, "成功"),
    FAILUR((short) 61, "定位失败的的类型-无法定位"),
    READ((short) 62, "读取xml数据时出错"),
    XML_NULL((short) 63, "xml为空"),
    XML_WRONG((short) 64, "xml格式不标准，解析出错"),
    SRC_NULL((short) 65, "xml中src为空"),
    SRC_NO_IN_DB((short) 66, "数据库表中没有该src"),
    XML_WRONG_DECODE((short) 67, "解密完获取的xml格式不标准，解析出错"),
    LICENSE_WRONG((short) 68, "xml中的license和数据库表中的不一致或者 数据库中没有该license"),
    DECODE_WRONG((short) 69, "加密的数据有问题，解密时出错"),
    BLACK_LIST((short) 70, "xml中的imei或serverip被拉入黑名单"),
    WHITE_LIST((short) 71, "ip不在白名单里"),
    FORM_WRONG((short) 72, "请求格式不对，比如只能xml请求时用的json请求"),
    KEY_BLACK_LIST((short) 73, "key在黑名单里"),
    USER_BLACK_LIST((short) 74, "imei在黑名单里"),
    LOCATION_NO((short) 75, "不能进行普通定位"),
    IP_LOCATION_NO((short) 76, "不能进行ip定位"),
    WIFI_ONLY((short) 77, "无基站单wifi"),
    NO_VALUE((short) 78, "无效数据"),
    VER_WRONG((short) 79, "版本错误"),
    RESLUT_WRONG((short) 80, "定位结果不可信"),
    PRO_WRONG((short) 81, "定位失败的的类型-程序出错"),
    LICENSE_LIMIT((short) 82, "license被限流"),
    KEY_LIMIT((short) 83, "key被限流"),
    THICKLTR_MOBILEWIFI_WRONG((short) 84, "定位失败的的类型-粗定位thickltr中移动WiFi主动转失败"),
    AMAP_SCENE_LIMIT((short) 85, "高德地图场景限流"),
    ACTIVE_AP((short) 610, "定位失败的的类型-全部为活动AP错误（包括移动AP，公交AP，数据库中权重小于0.8，位置多于4个不包括4的AP）"),
    ACTIVEAP_OTHERLOSE((short) 612, "定位失败的的类型-wifi没有成功的AP，要么是活动AP，要么是数据库中没有值得AP"),
    STY_NO_LOC_FAIL((short) 101, "基站WIFI均无有效位置转失败"),
    STY_HISCTX_CONFLICT_FAIL((short) 102, "上下文冲突转失败"),
    STY_ONLY_ONE_WIFI_FAIL((short) 103, "单WIFI转失败"),
    STY_AMAP_UNFRESH_FAIL((short) 104, "amap不刷新转失败"),
    STY_LOC_FILTER_FAIL((short) 105, "规则过滤（克隆WIFI转失败)"),
    STY_RESOLVE_CONFLICT_FAIL((short) 106, "解冲突转失败");
    
    private Short code;
    private String message;
    
    /**
     * Takes a boxed Short, so each constant's (short) literal is autoboxed on the way in.
     */
    private ErrorCode2(Short shortValue, String str) {
        this.code = shortValue;
        this.message = str;
    }
    
    /**
     * Returns the boxed value, so compare it with equals or after unboxing, because == on two
     * Short objects compares references.
     */
    public Short getCode() {
        return this.code;
    }
}
