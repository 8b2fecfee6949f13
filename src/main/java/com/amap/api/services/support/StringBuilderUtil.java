package com.amap.api.services.support;

public final class StringBuilderUtil {
    public static String concat(StringBuilder sb, String middle, String end) {
        sb.append(middle);
        sb.append(end);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, Object middle, String end) {
        sb.append(middle);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
