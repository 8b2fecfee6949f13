/*
 * String constants for the SDK's log categories, covering API calls, the navigation view and its
 * callbacks, route state, cloud config, network, location, proxy and time sync. Naming follows the
 * same tiers as the other constant classes: TAG_ for top-level tags, SUB_ for second-level keys
 * and TRIPLE_ for third-level keys. A few TAG_ names hold generic words such as "success" or
 * "error". Being static final String literals, the values are compiled into every reader, so a
 * change needs those readers rebuilt.
 */
package com.cynetia.solution.alc.constants;

// SDK log公共tag
public class SLogSctxConstants {

    public static final String TAG_TRAFFIC = "sctxTraffic";

    public static final String TAG_SCTX_API = "sctxApi";
    public static final String SUB_SET_DRIVER_INFO = "setDriverInfo";
    public static final String SUB_SET_DRIVER_ID = "setDriverId";
    public static final String SUB_SET_SHOW_MODE = "setShowMode";
    public static final String SUB_LANE_INFO = "laneInfo";
    public static final String SUB_NAVIGATION_TEXT_REPLACE = "navigationTextReplace";
    public static final String SUB_TTS_REPLACE = "ttsReplace";
    /**
     * The value keeps the callback-style "on" prefix while the constant name drops it.
     */
    public static final String SUB_SELECT_ROUTE_ID = "onSelectRouteId";

    public static final String TAG_SCTX_NAVI_VIEW = "sctxNaviView";
    /**
     * Named as a tag, yet its value lacks the "sctx" prefix most tags here share, so a prefix
     * filter on logs would skip it.
     */
    public static final String TAG_NAVI_VIEW_CALLBACK = "naviViewCallback";
    public static final String SUB_MODE_CROSS = "modeCross";

    public static final String TAG_DRIVER_ROUTE_CONTROLLER = "sctxRouteController";
    public static final String SUB_SET_STATE_ONLINE = "setDriverStateOnline";
    public static final String SUB_SET_STATE_OFFLINE = "setDriverStateOffline";

    public static final String TAG_NAVI_API = "sctxNaviApi";
    public static final String TAG_NAVI_CALLBACK = "naviCallback";
    public static final String SUB_ON_UPDATE_NAVI_SPEED_LIMIT_SECTION = "onUpdateNaviSpeedLimitSection";
    public static final String SUB_ON_NAVI_ROUTE_NOTIFY = "onNaviRouteNotify";
    public static final String SUB_SUGGEST_CHANGE_PATH = "onSuggestChangePath";
    public static final String SUB_RECALCULATE_ROUTE = "onReCalculateRouteForYaw";
    public static final String SUB_ARRIVED_WAY_POINT = "onArrivedWayPoint";
    public static final String SUB_UPDATE_GPS_SIGNAL_STRENGTH = "onUpdateGpsSignalStrength";
    public static final String SUB_ON_GPS_SIGNAL_WEAK = "onGpsSignalWeak";
    public static final String SUB_ON_START_NAVI = "onStartNavi";
    public static final String SUB_ON_STOP_NAVI = "onStopNavi";
    public static final String SUB_NAVI_INFO_UPDATE = "onNaviInfoUpdate";
    public static final String SUB_ON_INIT_NAVI = "onInitNavi";
    public static final String SUB_END_EMULATOR_NAVI = "onEndEmulatorNavi";
    public static final String SUB_ARRIVE_DESTINATION = "onArriveDestination";
    public static final String SUB_UPDATE_NAVI_PATH = "onUpdateNaviPath";
    public static final String SUB_TRAFFIC_STATUS_UPDATE = "onTrafficStatusUpdate";
    public static final String SUB_GET_NAVIGATION_TEXT = "onGetNavigationText";
    public static final String SUB_GPS_OPEN = "onGpsOpenStatus";

    public static final String TAG_PLAY_TTS = "sctxPlayTTS";

    /**
     * Although listed after TAG_PLAY_TTS, these values concern cloud config, crossings and route
     * calculation; position in this class does not tie a key to a tag.
     */
    public static final String SUB_START_GET_CONFIG = "startGetCloudConfig";
    public static final String SUB_GET_CONFIG = "getCloudConfig";
    public static final String SUB_PARSE_CONFIG_ERROR = "parseCloudConfigError";
    public static final String SUB_GET_CONFIG_ERROR = "getCloudConfigError";
    public static final String SUB_CROSS = "cross";
    public static final String SUB_CALCULATE_ROUTE_FAIL = "calculateRouteFail";
    public static final String SUB_CALCULATE_ROUTE_SUCCESS = "calculateRouteSuccess";

    public static final String TAG_SCTX_EXCEPTION = "sctxException";
    public static final String SUB_STATE_ERROR = "stateError";
    public static final String SUB_NAVI_DESTROY = "naviDestroy";

    /**
     * Three third-level keys whose values split a state error into I/O, repeated-state and
     * state-change cases.
     */
    public static final String TRIPLE_STATE_ERROR_IO = "stateErrorIO";
    public static final String TRIPLE_STATE_ERROR_SAME = "stateErrorSame";
    public static final String TRIPLE_STATE_ERROR_CHANGE = "stateErrorChange";

    public static final String SUB_ENTER_STATE = "enterState";
    public static final String SUB_EXIT_STATE = "exitState";
    public static final String SUB_REMOVE_ROUTE = "removeRoute";

    public static final String TAG_SCTX_OVERLAY = "sctxOverlay";

    public static final String TAG_SCTX_NEW_CALCULATE = "sctxNewCal";

    /**
     * Short third-level values, "yaw" and "trafficJam", that distinguish the two route
     * recalculation cases named by the constants.
     */
    public static final String TRIPLE_RECALCULATE_ROUTE_YAW = "yaw";
    public static final String TRIPLE_RECALCULATE_ROUTE_TRAFFIC_JAM = "trafficJam";

    /**
     * Distinct from TAG_CLOUD_CONFIG_NET further down, which carries its own "sctxCloudConfigNet"
     * value.
     */
    public static final String TAG_CLOUD_CONFIG = "sctxCloudConfig";
    public static final String TRIPLE_DEFAULT_CONFIG = "defaultConfig";
    public static final String TRIPLE_CACHE_CONFIG = "cacheConfig";


    public static final String TAG_SCTX_NET = "sctxNet";
    public static final String SUB_UPDATE_BACKUP_PATH = "updateBackupPath";
    public static final String TRIPLE_UPDATE_SUCCESS = "updateSuccess";
    public static final String TRIPLE_UPDATE_FAIL = "updateFail";
    public static final String TRIPLE_UPDATE_BACKUP_PATH_SUCCESS = "updateBackupPathSuccess";
    public static final String TRIPLE_UPDATE_BACKUP_PATH_FAIL = "updateBackupPathFail";

    /**
     * These and TAG_ERROR hold plain words with no "sctx" prefix, so their values are not unique
     * to this SDK's categories.
     */
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_FAIL = "fail";
    public static final String TAG_ROUTE = "sctxRoute";
    public static final String TAG_DRIVER_STATUS = "driverStatus";

    public static final String TAG_SCTX_LOCATION = "sctxLocationClient";

    public static final String TAG_ERROR = "error";

    public static final String TAG_SCTX_PROXY = "sctxProxy";

    /**
     * Values differ from the constant names ("mapSdk", "naviSdk"), so log searches must use the
     * values.
     */
    public static final String TAG_MAP_LOG_CALLBACK = "mapSdk";

    public static final String TAG_NAVI_LOG_CALLBACK = "naviSdk";

    public static final String TAG_CLOUD_CONFIG_NET = "sctxCloudConfigNet";

    public static final String TAG_SCTX_SET_CONFIG = "sctxConfig";

    public static final String TAG_SCTX_TIME_SYNC = "sctxTimeSync";
}
