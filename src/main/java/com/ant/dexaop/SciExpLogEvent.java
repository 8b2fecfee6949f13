/*
 * The log event sink handed to SciExp during init; its log method has an empty body, so events are
 * dropped.
 */
package com.ant.dexaop;

import android.content.Context;

import com.amap.sciexp.SciExp;

import java.util.Map;

public final class SciExpLogEvent implements SciExp.LogEventInterface {

    @Override
    public void log(Context context, String tag, String info, String metricName, double metricValue, Map<String, String> labels) {
    }
}
