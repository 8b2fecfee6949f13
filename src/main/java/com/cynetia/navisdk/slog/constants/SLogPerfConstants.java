package com.cynetia.navisdk.slog.constants;

/**
 * 性能类埋点常量定义
 */
public class SLogPerfConstants {

    /* ======================================================
     * 类型 Type
     * ====================================================== */
    /** 算路性能埋点 */
    public static final String SUB_CALCULATE_PER = "routeInfoTiming_android";



    /*
     * 子类型 Subtype
     */

    /** 算路 ： 发送算路命令     */
    public static final String TIMING_SEND_COMMAND = "发送算路命令";
    /** 算路 ： 开始算路请求     */
    public static final String TIMING_LBS_REQUEST = "开始算路请求";
    /** 算路 ： 收到服务返回     */
    public static final String TIMING_LBS_RESPONSE = "收到服务返回";
    /** 算路 ： 收到鹰巢回调     */
    public static final String TIMING_ENGINE_BACK = "收到鹰巢回调";

}
