package com.amap.api.services.support;

public final class CharEndAppender {
    public static String append(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
