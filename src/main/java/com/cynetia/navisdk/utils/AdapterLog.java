package com.cynetia.navisdk.utils;

import com.amap.api.services.support.BusinessLog;

/**
 * Routes debug, error and info to BusinessLog.debug, BusinessLog.error and BusinessLog.info respectively. Each call passes an empty
 * string as the middle argument.
 */
public class AdapterLog {

    /**
     * Send a debug log message
     * @param tag a name for the module where  the log is sent from
     * @param msg logged message
     */
    public static void debug(String tag, String msg) {
        BusinessLog.debug(tag, "", msg);
    }

    /**
     * Send an error log message
     * @param tag a name for the module where  the log is sent from
     * @param msg logged message
     */
    public static void error(String tag, String msg) {
        BusinessLog.error(tag, "", msg);
    }

    /**
     * Send an information log message
     * @param tag a name for the module where  the log is sent from
     * @param msg logged message
     */
    public static void info(String tag, String msg) {
        BusinessLog.info(tag, "", msg);
    }
}
