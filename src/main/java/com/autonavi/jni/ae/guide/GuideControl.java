/*
 * Declares option names, option values and integer keys as constants, and forces GuideRegister to
 * initialize when this class initializes. The String constants are either option names with GC_ or
 * RC_ prefixes or values, and every value is a decimal string such as "0", "1" or "2.5". The two
 * nested interfaces give separate integer numberings for guide-control and route-control keys. No
 * code here converts between the string names and these integers.
 */
package com.autonavi.jni.ae.guide;

import com.autonavi.jni.ae.nativeregister.GuideRegister;

public class GuideControl {
    /**
     * Play-type values are the distinct strings "0" to "23". As compile-time constants they are
     * copied into each class that uses them, so changing one needs those classes recompiled.
     */
    public static final String CHANGE_PLAY_TYPE_NONE = "0";
    public static final String CHANGE_PLAY_TYPE_LZL = "1";
    public static final String CHANGE_PLAY_TYPE_GDG = "2";
    public static final String CHANGE_PLAY_TYPE_ZXX = "3";
    public static final String CHANGE_PLAY_TYPE_ZGHSY = "4";
    public static final String CHANGE_PLAY_TYPE_BBHX = "5";
    public static final String CHANGE_PLAY_TYPE_CLH = "6";
    public static final String CHANGE_PLAY_TYPE_YSCW = "7";
    public static final String CHANGE_PLAY_TYPE_YYQX = "8";
    /**
     * "9" is its own value, separate from CHANGE_PLAY_TYPE_LZL's "1" despite the shared name part.
     */
    public static final String CHANGE_PLAY_TYPE_LZL_COMMON = "9";
    public static final String CHANGE_PLAY_TYPE_XTX = "10";
    public static final String CHANGE_PLAY_TYPE_BZNZY = "11";
    public static final String CHANGE_PLAY_TYPE_HSDBH = "12";
    public static final String CHANGE_PLAY_TYPE_PSHNH = "13";
    public static final String CHANGE_PLAY_TYPE_KLHNH = "14";
    public static final String CHANGE_PLAY_TYPE_MLSCH = "15";
    public static final String CHANGE_PLAY_TYPE_TXTWH = "16";
    public static final String CHANGE_PLAY_TYPE_DGGDH = "17";
    public static final String CHANGE_PLAY_TYPE_WY = "18";
    public static final String CHANGE_PLAY_TYPE_WJK = "19";
    public static final String CHANGE_PLAY_TYPE_LYH = "20";
    public static final String CHANGE_PLAY_TYPE_GXS = "21";
    public static final String CHANGE_PLAY_TYPE_HXMNX = "22";
    public static final String CHANGE_PLAY_TYPE_HXMGZ = "23";
    /**
     * NETWORK_STATE_ values run from "0" to "4". "0" is also NONE, CLOSE, CAR and other zero
     * values, so a value only has meaning together with its option name.
     */
    public static final String GC_NETWORK_STATE = "NetworkState";
    public static final String NETWORK_STATE_NONE = "0";
    public static final String NETWORK_STATE_WIFI = "1";
    public static final String NETWORK_STATE_2G = "2";
    public static final String NETWORK_STATE_3G = "3";
    public static final String NETWORK_STATE_4G = "4";
    public static final String GC_CHANGE_PLAY_TYPE = "changePlayType";
    /**
     * GC_USERCODE ("userCode") and GC_USER_CODE ("UserCode") differ only in case, and
     * String.equals or map lookups treat them as two different names.
     */
    public static final String GC_USERCODE = "userCode";
    public static final String GC_WORKPATH = "workPath";
    public static final String GC_AIRPRESSUREGAUGE = "AirPressureGauge";
    public static final String GC_AUTO_FLAG = "AutoFlag";
    public static final String GC_USE_SCENE_FLAG = "useSceneFlag";
    public static final String GC_TRAFFIC_CAMERA_MODE = "TRCameraMode";
    public static final String TRAFFIC_CAMERA_MODE_CLOSE = "0";
    public static final String TRAFFIC_CAMERA_MODE_ELECEYE = "1";
    public static final String TRAFFIC_CAMERA_MODE_SPECIALROAD = "2";
    public static final String TRAFFIC_CAMERA_MODE_ALL = "3";
    public static final String GC_CROSS_DISPLAY_MODE = "CrossDisplayMode";
    public static final String CROSS_MODE_NONE = "0";
    public static final String CROSS_MODE_GRID = "1";
    public static final String CROSS_MODE_VECTOR = "2";
    public static final String GC_ONLINE_CROSS = "OnlineCross";
    public static final String GC_EASY3DROUTE = "Easy3droute";
    public static final String GC_ETA_RESTRICTION = "ETARestrictionOpen";
    /**
     * PLAY_STYLE_ values start at "1"; no "0" style is declared here.
     */
    public static final String GC_PLAY_STYLE = "PlayStyle";
    public static final String GC_SETNAVIMODEL = "setNaviModel";
    public static final String GC_LOCFRAMEFILTER = "LocFrameFilter";
    public static final String GC_HIGHWAY_GUARD_NUM = "HighWayGuardNum";
    public static final String GC_MOBILE_SUPPORT_FLAG = "MobileSupportFlag";
    public static final String GC_CIFA = "Cifa";
    public static final String GC_USER_CODE = "UserCode";
    public static final String GC_VEHICLE_ID = "VehicleID";
    public static final String GC_VEHICLE_TYPE = "VehicleType";
    public static final String GC_VEHICLE_HEIGHT = "VehicleHeight";
    public static final String GC_VEHICLE_LOAD = "VehicleLoad";
    public static final String GC_VEHICLE_SIZE = "VehicleSize";
    public static final String GC_VEHICLE_LENGTH = "VehicleLength";
    public static final String GC_VEHICLE_WEIGHT = "VehicleWeight";
    public static final String GC_VEHICLE_WIDTH = "VehicleWidth";
    public static final String GC_ISDAYFLAG = "IsDayFlag";
    public static final String GC_TMC = "TMCOpen";
    public static final String GC_DRIVE_ANALYSIS = "DriveAnalysis";
    public static final String GC_SOCOL_STATUS = "SocolStatus";
    public static final String GC_TMC_CONGESTION = "TMCCongestion";
    public static final String GC_ENTER_THREE_3D = "EnterThree3D";
    public static final String GC_ENTER_2DNAVI = "Enter2DNavi";
    public static final String GC_THREE_3D = "Three3D";
    public static final String GC_USERBATCH = "userBatch";
    public static final String GC_FAMILIAR_ROUTE = "FamiliarRoute";
    public static final String GC_CRUISE = "Cruise";
    public static final String GC_EMULATOR_SPEED = "EmulatorSpeed";
    public static final String GC_CAMERA_PLAY = "CameraPlay";
    public static final String GC_DEST_NAMES = "DestNames";
    public static final String GC_UUID = "UUID";
    public static final String GC_OFFLINE_3D = "Offline3D";
    public static final String GC_TRAFFIC_BROADCAST = "TROpen";
    public static final String GC_3DENGINE_VERSION = "3DEngineVersion";
    public static final String GC_OFFLINEDATAPATH = "OfflineDataPath";
    public static final String PLAY_STYLE_EXPERT = "1";
    public static final String PLAY_STYLE_NEW = "2";
    public static final String PLAY_STYLE_ENGLISH = "3";
    public static final String VEHICLE_TYPE_CAR = "0";
    public static final String VEHICLE_TYPE_TRUCK = "1";
    public static final String VEHICLE_TYPE_ELECTRIC_CAR = "2";
    public static final String VEHICLE_TYPE_ELECTRIC_TRUCK = "3";
    public static final String VEHICLE_TYPE_HYBRID_CAR = "4";
    public static final String VEHICLE_TYPE_HYBRID_TRUCK = "5";
    /**
     * Defaults are strings too, so "2.5" must be parsed as a number by its reader, and no unit is
     * stated in this class.
     */
    public static final String VEHICLE_HEIGHT_DEFAULT = "2.5";
    public static final String VEHICLE_LOAD_DEFAULT = "0";
    public static final String VALUE_OPEN = "1";
    public static final String VALUE_CLOSE = "0";
    public static final String DRIVE_NAVI_CAR_SCENE = "0";
    public static final String DRIVE_NAVI_ROUTEBOARD_SCENE = "1";
    /**
     * Every RC_ string equals a GC_ string; for example, both play-type names are
     * "changePlayType", so a name alone does not say which group it came from.
     */
    public static final String RC_CHANGE_PLAY_TYPE = "changePlayType";
    public static final String RC_VEHICLE_ID = "VehicleID";
    public static final String RC_VEHICLE_TYPE = "VehicleType";
    public static final String RC_VEHICLE_HEIGHT = "VehicleHeight";
    public static final String RC_VEHICLE_LOAD = "VehicleLoad";
    public static final String RC_VEHICLE_SIZE = "VehicleSize";
    public static final String RC_VEHICLE_LENGTH = "VehicleLength";
    public static final String RC_VEHICLE_WEIGHT = "VehicleWeight";
    public static final String RC_VEHICLE_WIDTH = "VehicleWidth";
    public static final String RC_ETA_RESTRICTION = "ETARestrictionOpen";
    public static final String RC_PLAY_STYLE = "PlayStyle";
    public static final String RC_SETNAVIMODEL = "setNaviModel";
    public static final String RC_AIRPRESSUREGAUGE = "AirPressureGauge";
    public static final String RC_MOBILE_SUPPORT_FLAG = "MobileSupportFlag";
    public static final String RC_EASY3DROUTE = "Easy3droute";

    static {
        try {
            Class.forName(GuideRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Route-control keys use each number from 1 to 23 once, listed out of numeric order; interface
     * fields are implicitly public static final.
     */
    public interface RouteControlKey {
        int RCKChangePlayType = 13;
        int RCKVehicleID = 1;
        int RCKVehicleType = 3;
        int RCKVehicleHeight = 4;
        int RCKVehicleLoad = 5;
        int RCKVehicleWidth = 6;
        int RCKVehicleLength = 7;
        int RCKVehicleWeight = 8;
        int RCKVehicleSize = 9;
        /**
         * Some keys, such as RCKVehicleLoadSwitch and RCKSoundAdcode, have no matching RC_ string
         * constant in this class.
         */
        int RCKVehicleLoadSwitch = 10;
        int RCKMobileSupport = 11;
        int RCKETARestriction = 2;
        int RCKPlayStyle = 12;
        int RCKNaviModel = 17;
        int RCKSoundAdcode = 14;
        int RCKEasy3dRoute = 15;
        int RCKDataPath = 18;
        int RCKAirPressureGauge = 16;
        int RCKCachePath = 19;
        int RCKResPath = 20;
        int RCKVehicleAxis = 21;
        int RCKRouteEngineType = 22;
        int RCKDriveNaviScene = 23;
    }

    /**
     * Guide-control keys are numbered apart from RouteControlKey: change play type is 45 here but
     * 13 there, and vehicle ID is 35 here but 1 there, so a key cannot be swapped for its
     * counterpart in the other set.
     */
    public interface GuideControlKey {
        /**
         * The values are unique but not consecutive: they start 0, 1, 5, 15, jump to 32, skip 41,
         * and end at 75.
         */
        int GCKTMCOpen = 0;
        int GCKTMCCongestion = 1;
        int GCKETARestrictionOpen = 42;
        int GCKDriveAnalysisOpen = 43;
        int GCKCifa = 44;
        int GCKChangePlayType = 45;
        int GCKCrossDisPlayMode = 15;
        int GCKIsDayFlag = 47;
        int GCKUseSceneOpen = 46;
        int GCKEmulatorSpeed = 34;
        int GCKEnterThree3D = 56;
        int GCKEnter2DNavi = 57;
        int GCKFamiliarRoute = 51;
        int GCKOffline3DOpen = 50;
        int GCK3DEngineVersion = 48;
        int GCKPlayOpenCamera = 32;
        int GCKCruiseOpenCamera = 33;
        int GCKMobileSupportFlag = 39;
        int GCKUserCode = 40;
        int GCKVehicleID = 35;
        int GCKVehicleType = 36;
        int GCKVehicleHeight = 37;
        int GCKVehicleLoad = 38;
        /**
         * Width, length, weight and size sit at 62 to 65, not next to the other vehicle keys at 35
         * to 38.
         */
        int GCKVehicleWidth = 62;
        int GCKVehicleLength = 63;
        int GCKVehicleWeight = 64;
        int GCKVehicleSize = 65;
        int GCKLocFrameFilter = 66;
        int GCKHighWayGuardNum = 67;
        /**
         * Keys 68 to 75 have no GC_ string name in this class.
         */
        int GCKHighWayDist = 68;
        int GCKCommonWayDist = 69;
        int GCKCalcType = 70;
        int GCKConstrainCondition = 71;
        int GCKVehicleAxis = 72;
        int GCKNaviInfoCnt = 73;
        int GCKMultiCross = 74;
        int GCKDriveNaviScene = 75;
        int GCKSocolStatus = 58;
        int GCKEasy3droute = 59;
        int GCKCachePath = 49;
        int GCKOnlineCross = 52;
        int GCKNetworkState = 53;
        /**
         * TROpen's 5 and CrossDisPlayMode's 15 are the only values between 1 and 32.
         */
        int GCKTROpen = 5;
        int GCKAirPressureGauge = 60;
        int GCKAutoFlag = 54;
        int GCKThree3DOpen = 55;
        /**
         * A new key needs a number not already listed; 41 is the only gap between 32 and 75.
         */
        int GCKSetNaviModel = 61;
    }
}
