package com.amap.api.services.support;

public final class StringBuilderConcat {
    public static StringBuilder newBuilder(String start, Object value, String end) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        sb.append(value);
        sb.append(end);
        return sb;
    }

    public static StringBuilder newBuilder(String first, Object value1, String second, Object value2, String end) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(value1);
        sb.append(second);
        sb.append(value2);
        sb.append(end);
        return sb;
    }
}
