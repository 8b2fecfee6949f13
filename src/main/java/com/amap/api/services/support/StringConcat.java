package com.amap.api.services.support;

public final class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(StringBuilder sb, String middle, String end) {
        sb.append(middle);
        sb.append(end);
        return sb.toString();
    }
}
