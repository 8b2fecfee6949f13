/*
 * Defines the string keys, event names and tag names for SLog tracking logs about trip state,
 * waypoints and route calculation, plus four integer scene codes. The class holds only static
 * fields and no methods. Most kinds of route lookup get a request name, a response name and a
 * response-failure name, so each stage of one lookup has its own event name.
 */
package com.cynetia.navisdk.slog.constants;

/**
 * SLog 算路相关埋点常量
 */
public class SLogCoreConstants {

    /* ======================================================
     * 类型 Type
     * ====================================================== */

    /*===================关于制造sdkTrackId相关的埋点日志 start===================*/
    public static final String KEY_BIZ = "biz";
    /**
     * Event values grouped with the biz key; each names one trip stage, such as pickup, waiting or
     * onboard trip, or a timeout.
     */
    public static final String SUB_PASSENGER_ONBOARD = "trip"; //乘客上车
    public static final String SUB_WAITING_PASSENGER = "wait"; //等待乘客
    public static final String SUB_PICKUP = "pickup";          //接应乘客
    public static final String SUB_TIMEOUT = "timeout";        //超时

    /*===================关于制造sdkTrackId相关的埋点日志 end=====================*/

    /*===================sctxWayPoint  经由点相关埋点日志 start=====================*/
    public static final String KEY_FROM = "from";
    /**
     * The from and msg keys sit in the waypoint block, whose four names cover adding, removing
     * one, removing all and reaching a waypoint.
     */
    public static final String KEY_MSG = "msg";
    public static final String SUB_ADD_WAYPOINT = "addWaypoint";              //设置路线点。
    public static final String SUB_REMOVE_WAYPOINT = "removeWaypoint";        //删除路线点。
    public static final String SUB_ALL_REMOVE_WAYPOINT = "removeAllWaypoint"; //删除所有线路点。
    public static final String SUB_ARRIVE_WAYPOINT = "arriveWaypoint";        //到达经由点
    /*===================sctxWayPoint  经由点相关埋点日志 end======================*/

    /*===================算路相关埋点日志  start=====================*/
    public static final String CALCULATE_CALCULATE_ID = "sdkTraceId";
    /**
     * Keys for the trace and request identifiers; in log output the text is sdkTraceId and rid,
     * not the field names.
     */
    public static final String CALCULATE_REQUEST_ID = "rid";
    /**
     * Per the inline comments, these cover sending a command to the engine SDK, parsing startNavi,
     * fetching the HTTP route result and splicing on a continuation route.
     */
    public static final String SUB_COMMAND_CALCULATE = "calculate"; //发送命令 到 引擎SDK
    public static final String SUB_COMMAND_INIT_GUIDE = "initGuide"; // 根据协议解析出  startNavi
    public static final String SUB_COMMAND_GET_GUIDE = "getGuide"; //发起请求 HTTP下发的算路结果
    public static final String SUB_COMMAND_INSERT_GUIDE = "insertGuide"; //拼接接续路线

    /**
     * Failure counterpart of insertGuide; the three names after it mark the start, success and
     * failure of one calculation request.
     */
    public static final String SUB_COMMAND_INSERT_GUIDE_FAIL = "insertGuideFail"; //拼接接续路线Fail
    public static final String SUB_NEW_NAVI_CALCULATE = "startCalculate";               //开始请求
    public static final String SUB_ON_CALCULATE_SUCCESS = "onCalculateSuccess";           //算路成功
    public static final String SUB_ON_CALCULATE_FAILED = "onCalculateFailed";           //算路失败

    public static final String SUB_PICKUP_DRIVING_REQUEST = "pickupDrivingRequest"; //输入点找前方道路
    public static final String SUB_PICKUP_DRIVING_RESPONSE = "pickupDrivingResponse"; //输入点找前方道路 下发结果
    public static final String SUB_PICKUP_DRIVING_RESPONSE_FAIL = "pickupDrivingResponseFail"; //输入点找前方道路 回调 失败


    public static final String SUB_ROUTE_DRIVING_REQUEST= "routeDrivingRequest"; //车导航路线计算中
    /**
     * Car route is the only kind with a separate request-error name beside its response failure,
     * so it has four names instead of three.
     */
    public static final String SUB_ROUTE_DRIVING_REQUEST_ERROR = "routeDrivingRequestError"; //车导航路线计算后的异常回调
    public static final String SUB_ROUTE_DRIVING_RESPONSE = "routeDrivingResponse";      //车导航路线下发结果
    public static final String SUB_ROUTE_DRIVING_RESPONSE_FAIL = "routeDrivingResponseFail"; //车导航路线下发结果失败

    public static final String SUB_TRIP_DRIVING_REQUEST = "tripDrivingRequest";    //行程路线计算中
    public static final String SUB_TRIP_DRIVING_RESPONSE = "tripDrivingResponse";      //行程路线计算下发结果
    public static final String SUB_TRIP_DRIVING_RESPONSE_FAIL = "tripDrivingResponseFail";      //行程路线计算失败


    public static final String SUB_WALK_ROUTE_REQUEST = "walkRouteRequest"; //步行算路中
    public static final String SUB_WALK_ROUTE_RESPONSE = "walkRouteResponse"; //步行下发结果
    public static final String SUB_WALK_ROUTE_RESPONSE_FAIL = "walkRouteResponseFail"; //步行 回调 失败
    public static final String SUB_GUIDE_REQUEST = "guideRequest"; //引导路线请求
    public static final String SUB_GUIDE_RESPONSE = "guideResponse"; //引导路线下发结果
    public static final String SUB_GUIDE_RESPONSE_FAIL = "guideResponseFail"; //引导路线 回调 失败

    //算路相关埋点日志 开始=============================
    public static final String CALCULATE_SCENE = "scene";//算路场景
    /**
     * Scene codes for the scene key, numbered 2 through 5; unlike the strings they are not final,
     * so each read fetches the current field value rather than a compile-time constant.
     */
    public static int CALCROUTE_FOR_REFRESH = 0x0002; // 算路场景为刷新
    public static int CALCROUTE_FOR_PARALLELROAD = 0x0003;//算路场景为平行路
    public static int CALCROUTE_FOR_NORMAL = 0x0004;// 算路场景为普通算路
    public static int CALCROUTE_FOR_OVERHEADROAD = 0x0005;// 算路场景为上高架

    /* ======================================================
     * 子类型 Subtype
     * ====================================================== */

    /** 统计类型 */
    public static final String KEY_STATISTICS_TYPE = "statisticsType";
    /** 网络状态*/
    public static final String KEY_NET = "net";
    /** 算路 */
    public static final String TAG_CALCULATE_ROUTE = "sctxCalculate";
    /** 步行算路 */
    public static final String TAG_CALCULATE_ROUTE_WALK = "sctxCalculateWalk";
    /** 经由点管理 */
    public static final String TAG_WAYPOINT = "sctxWayPoint";
    /**国内其他用途算路入口埋点*/
    public static final String TAG_CALCULATE_ROUTE_OTHER = "sctxCalculateOther";
    /** 步行算路 */
    public static final String TAG_CALCULATE_ROUTE_WALK_OTHER = "sctxCalculateWalkOther";

    /**
     * Its value, statistic_user, does not share the sctx prefix of the tags above, so a filter on
     * that prefix misses it.
     */
    public static final String TAG_ORDER_INIT = "statistic_user";

    public static final String KEY_FIRST= "first";

}
