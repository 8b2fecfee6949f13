/*
 * Base for log entries: each subclass sets logType to one of the codes below and renders its own
 * fields as JSON in getDataJson.
 */
package com.cynetia.solution.alc.util;

import org.json.JSONObject;

public abstract class AbstractLogModel {

    public static final int LOG_TYPE_PUBLIC_METHOD = 101;
    public static final int LOG_TYPE_INNER_LOGIC = 102;
    public static final int LOG_TYPE_SOURCE_LOC = 103;
    public static final int LOG_TYPE_NAVI_CALL_BACK = 104;
    public static final int LOG_TYPE_REQUEST_SERVER_INTERFACE = 105;
    public static final int LOG_TYPE_RECEIVE_PUSH_MSG = 106;
    
    public int logType;
    public String des;

    public abstract JSONObject getDataJson();
}
