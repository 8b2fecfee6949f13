/*
 * Appends str, with null turned into an empty string by stringNull2Empty, then str2, and returns
 * the same builder.
 */
package com.amap.api.services.support;

import anet.channel.strategy.utils.Utils;

public final class StringAppender {
    public static StringBuilder appendNullSafe(String str, StringBuilder stringBuilder, String str2) {
        stringBuilder.append(Utils.stringNull2Empty(str));
        stringBuilder.append(str2);
        return stringBuilder;
    }
}
