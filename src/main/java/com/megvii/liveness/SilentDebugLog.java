/*
 * Both methods join tag and message with " === " into a local string that is then dropped, so
 * calls produce no output.
 */
package com.megvii.liveness;

public class SilentDebugLog {
    public static void logInfo(String tag, String msg)
    {
         String message = tag + " === " + msg;
    }

    public static void logDebug(String tag, String msg)
    {
         String message = tag + " === " + msg;
    }
}
