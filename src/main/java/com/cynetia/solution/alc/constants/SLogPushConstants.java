/*
 * String constants naming the log categories for the push channel and its websocket. TAG_ values
 * are top-level tags, SUB_ values are second-level keys and TRIPLE_ values are third-level keys.
 * All are static final String literals, so the compiler copies their values into every class that
 * reads them, and changing a value means recompiling those classes too.
 */
package com.cynetia.solution.alc.constants;

public class SLogPushConstants {

    /**
     * Top-level tag for the push group; in this class the constants up to TAG_SCTX_WEBSOCKET are
     * laid out beneath it.
     */
    public static final String TAG_SCTX_PUSH = "sctxApush";
    public static final String SUB_INIT = "init";
    public static final String SUB_CONNECT = "connect";
    public static final String SUB_DISCONNECT = "disconnect";
    public static final String SUB_RECONNECT = "reconnect";
    public static final String SUB_DESTROY = "destroy";
    public static final String SUB_TOKEN_URL = "tokenUrl";
    public static final String SUB_EXCHANGE = "exchange";
    public static final String TRIPLE_HAS_CONNECT = "hasConnect";
    public static final String TRIPLE_WS_FAIL_RESET = "wsFailReset";
    public static final String TRIPLE_WS_FAIL_TIMES = "wsFailTimes";
    public static final String TRIPLE_ID_NULL = "idNull";
    public static final String TRIPLE_ORDER_ID_NULL = "orderIdNull";
    public static final String SUB_SEND_ERROR = "sendError";
    public static final String TRIPLE_EVENT_ERROR = "eventError";

    /**
     * The logged value is "message", not the constant's name, so a log search for the name finds
     * nothing.
     */
    public static final String SUB_DRIVER_ON_EVENT = "message";
    public static final String SUB_APUSH_CALLBACK = "apushCallback";

    /*ERROR*/
    public static final String SUB_INIT_ERROR = "initError";
    public static final String SUB_CONNECT_ERROR = "connectError";
    public static final String SUB_EXCHANGE_ERROR = "exchangeError";
    public static final String SUB_APUSH_CALLBACK_ERROR = "apushCallbackError";
    public static final String SUB_RECONNECT_ERROR = "reconnectError";
    public static final String SUB_SET_ORDER_ERROR = "setOrderError";

    /*TRIPLE ERROR*/
    public static final String TRIPLE_TOKEN_PARAM_WARN = "tokenParamWarn";
    /**
     * Holds the same string as SUB_RECONNECT_ERROR, so the two levels can't be told apart by value
     * alone.
     */
    public static final String TRIPLE_RECONNECT_ERROR = "reconnectError";
    public static final String TRIPLE_ON_SEND_MSG_FAIL = "onSendMsgFail";
    public static final String TRIPLE_GIVE_UP_RECONNECT = "giveUpReconnect";

    /* 测试项 */
    public static final String SUB_CONNECT_TEST = "connectTest";
    public static final String SUB_WEBSOCKET_TEST = "websocketTest";
    public static final String SUB_DISABLE_WEBSOCKET = "disableWebsocket";
    public static final String SUB_AJX_CALL = "ajxCall";

    /**
     * Second top-level tag; the constants after it group websocket lifecycle and callback events.
     */
    public static final String TAG_SCTX_WEBSOCKET = "sctxWebsocket";
    public static final String TRIPLE_CONNECT_COMPLETED = "connectCompleted";
    public static final String TRIPLE_CONNECT_EXCEPTION = "connectException";
    public static final String TRIPLE_REAL_CONNECT_EXCEPTION = "realConnectException";
    public static final String TRIPLE_RECONNECT_EXCEPTION = "reconnectException";
    public static final String TRIPLE_ON_DISCONNECT = "onDisconnect";
    public static final String TRIPLE_ON_RECONNECT = "onReconnect";
    public static final String TRIPLE_ON_CONNECT = "onConnect";
    public static final String TRIPLE_ON_ERROR = "onError";
    public static final String SUB_WEBSOCKET_CALLBACK = "websocketCallback";
    public static final String TRIPLE_ON_EVENT = "onEvent";
}
