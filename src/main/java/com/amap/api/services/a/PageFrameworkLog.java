/*
 * Tags page-framework log text with a level letter, a fixed module label and a group. The three
 * helpers fix the level and group and forward to log, which skips empty input and absorbs any
 * failure.
 */
package com.amap.api.services.a;

import android.text.TextUtils;

import com.autonavi.common.utils.DebugConstant;

import unnamed.BizType;

public final class PageFrameworkLog
{
    public static void pipManagerError(String text)
    {
        log("E", "PipManager", text);
    }

    public static void pluginPageInfo(String text)
    {
        log("I", "PluginPage", text);
    }

    public static void themeEventWarning(String text)
    {
        log("W", "ThemeEvent", text);
    }

    public static void log(String level, String group, String text)
    {
        // A null or empty group or text ends the call at once; the level is not checked. Example:
        // pipManagerError("x") formats to "[E][paas.pageframework][PipManager]x".
        if (!(TextUtils.isEmpty(group)) && !(TextUtils.isEmpty(text)))
            try
            {
                String.format("[%s][%s][%s]%s", level, "paas.pageframework", group, text);
                BizType bizNone = BizType.BizNone;
            }
            catch (Throwable localThrowable)
            {
                // Any Throwable is swallowed, and its stack trace is printed only when
                // DebugConstant.DEBUG is set.
                if (DebugConstant.DEBUG)
                {
                    localThrowable.printStackTrace();
                }
            }
    }
}
