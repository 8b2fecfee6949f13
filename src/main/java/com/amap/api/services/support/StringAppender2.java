package com.amap.api.services.support;

public final class StringAppender2 {
    public static String appendTwo(StringBuilder sb, String middle, String end) {
        sb.append(middle);
        sb.append(end);
        return sb.toString();
    }
}
