package com.amap.api.services.support;

public final class ej {
    public static StringBuilder a(String start, Object value, String end) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        sb.append(value);
        sb.append(end);
        return sb;
    }
}
