package com.amap.api.services.a;

public final class StringBuilderConcat {
    public static String a(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
